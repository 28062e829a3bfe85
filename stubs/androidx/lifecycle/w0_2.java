// Stand-in for lifecycle's ViewModelStoreOwner.
package androidx.lifecycle;

public interface w0_2 {
    v0_2 getViewModelStore();
}

// Stand-in for the fragment library's animation-cancelled callback.
package androidx.fragment.app;

public interface i_2 {
    void a();
}

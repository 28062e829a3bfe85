// Stand-in for Vungle's repository load callback.
package storage;

public interface ResultListener {
    void onSizeChanged(Object loaded);
}

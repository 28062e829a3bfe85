// Stand-in for Vungle's request-finished callback.
package storage;

public interface CompletionListener {
    void onFinished();

    void onEmpty();
}

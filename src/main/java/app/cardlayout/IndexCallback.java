/*
 * Callback that passes a single int index to its implementer.
 */
package app.cardlayout;

public interface IndexCallback {
    void onIndex(int index);
}

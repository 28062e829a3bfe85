// Stand-in for BidMachine's init callback.
package io.bidmachine;

public interface InitializationCallback {
    void onInitialized();
}

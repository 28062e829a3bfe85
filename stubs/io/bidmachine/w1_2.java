// Stand-in for BidMachine's ad base under its optimised name.
package io.bidmachine;

public interface w1_2 {
    Object getAuctionResult();
}

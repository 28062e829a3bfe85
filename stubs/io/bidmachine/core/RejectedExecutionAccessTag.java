// Stands in for the BidMachine SDK's accessor marker for DiscardRejectedExecutionHandler's constructor.
package io.bidmachine.core;

public abstract class RejectedExecutionAccessTag {
}

/*
 * Reports a loaded VastRequest, while failures arrive through the inherited onVastError.
 */
package vast;

import com.explorestack.iab.vast.VastRequest;

public interface VastLoadListener extends VastErrorListener {
    void onVastLoaded(VastRequest vastRequest);
}

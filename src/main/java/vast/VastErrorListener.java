/*
 * Receives a failed VastRequest as an integer error code, with a Context.
 */
package vast;

import android.content.Context;

import com.explorestack.iab.vast.VastRequest;

public interface VastErrorListener {
    void onVastError(Context context, VastRequest vastRequest, int error);
}

/*
 * Callbacks for VAST playback in a VastActivity: a click with its callback and URL, shown,
 * completed, and dismissed with whether playback finished, while errors come through onVastError.
 */
package vast;

import com.explorestack.iab.vast.VastRequest;
import com.explorestack.iab.vast.activity.VastActivity;

import click.ClickCallback;

public interface VastActionListener extends VastErrorListener {
    void onVastClick(VastActivity vastActivity, VastRequest vastRequest, ClickCallback clickCallback, String clickUrl);

    void onVastComplete(VastActivity vastActivity, VastRequest vastRequest);

    void onVastDismiss(VastActivity vastActivity, VastRequest vastRequest,
                       boolean isCompleted);

    void onVastShown(VastActivity vastActivity, VastRequest vastRequest);
}

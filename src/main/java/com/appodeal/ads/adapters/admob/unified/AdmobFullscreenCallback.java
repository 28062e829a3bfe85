/*
 * Forwards Google Mobile Ads full-screen events to a target chosen by kind. Kind 0 goes to a
 * UnifiedFullscreenAdCallback, kind 1 to an InterstitialAdHolder's callback, and kind 2 to a
 * RewardedAdHolder's callback. Other values go to app-level handlers instead. Each handler casts
 * target according to kind, so the two must match, or a ClassCastException is thrown when the
 * event arrives.
 */
package com.appodeal.ads.adapters.admob.unified;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import holders.AdInstanceHolder;
import holders.InterstitialAdHolder;
import holders.RewardedAdHolder;

import app.cardlayout.AdsState;
import app.cardlayout.DurakHelper;

public final class AdmobFullscreenCallback
    extends FullScreenContentCallback
{
    /**
     * Its runtime type must match kind: a UnifiedFullscreenAdCallback, an InterstitialAdHolder, a
     * RewardedAdHolder, or an AdInstanceHolder for the other kinds.
     */
    public final Object target;
    public final int kind;

    public AdmobFullscreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This shortcut always selects kind 0.
     */
    public AdmobFullscreenCallback(UnifiedFullscreenAdCallback fullscreenCallback) {
        super();
        kind = 0;
        this.target = fullscreenCallback;
    }

    @Override
    public void onAdClicked() {
        // Only kind 0 passes the click on; every other kind just calls the base method.
        switch(kind) {
            default:
                super.onAdClicked();
                break;
            case 2:
                super.onAdClicked();
                break;
            case 1:
                super.onAdClicked();
                break;
            case 0:
                super.onAdClicked();
                ((UnifiedFullscreenAdCallback) target).onAdClicked();
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch(kind) {
            case 2:
                super.onAdDismissedFullScreenContent();
                ((RewardedAdHolder)target).callback.onRewardedAdClosed();
                break;
            case 1:
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdHolder)target).callback.onAdClosed();
                break;
            case 0:
                super.onAdDismissedFullScreenContent();
                (((UnifiedFullscreenAdCallback)target)).onAdClosed();
                break;
            // For unlisted kinds the base method is not called, and the shared
            // AdsState.interstitial is cleared.
            default:
                AdsState.interstitial=null;
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        switch(kind) {
            case 2:
                super.onAdFailedToShowFullScreenContent(error);
                ((RewardedAdHolder)target).callback.onRewardedAdFailedToShow(error.getCode(), error.toString());
                break;
            case 1:
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialAdHolder)target).callback.onAdFailedToShow(error.getCode(), error.toString());
                break;
            case 0:
                super.onAdFailedToShowFullScreenContent(error);
                // Kind 0 logs the message and code only when an error object is present, but it
                // always reports the show failure afterwards.
                if (error != null) {
                    ((UnifiedFullscreenAdCallback) target).printError(error.getMessage(), error.getCode());
                }

                ((UnifiedFullscreenAdCallback) target).onAdShowFailed();
                break;
            default:
                // The failure text is the prefix, the error message and the holder's ad unit id;
                // target must be an AdInstanceHolder.
                AdsState.onAdmobFailed("am20_1 "+error.getMessage()+" "+ ((AdInstanceHolder)target).adUnitId);
        }

    }

    @Override
    public void onAdImpression() {
        switch(kind) {
            case 2:
                super.onAdImpression();
                ((RewardedAdHolder)this.target).callback.onAdImpression();
                break;
            case 1:
                super.onAdImpression();
                ((InterstitialAdHolder)this.target).callback.onAdImpression();
                break;
            // Kind 0 and unlisted kinds forward no impression and only call the base method.
            default:
                super.onAdImpression();
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch(kind) {
            case 2:
                super.onAdShowedFullScreenContent();
                ((RewardedAdHolder)target).callback.onRewardedAdOpened();
                break;
            case 1:
                super.onAdShowedFullScreenContent();
                ((InterstitialAdHolder)target).callback.onAdOpened();
                break;
            case 0:
                super.onAdShowedFullScreenContent();
                ((UnifiedFullscreenAdCallback)this.target).onAdShown();
                break;
            default:
                // Unlisted kinds log success through DurakHelper and skip the base method.
                DurakHelper.logAdvert("am20","OK");

        }

    }
}

package com.ogury.ed.internal;

import android.app.Activity;

import com.appodeal.ads.adapters.admob.unified.AdmobFullscreenCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.cardlayout.AdInitListener;
import app.cardlayout.AdsState;
import app.cardlayout.DurakHelper;
import holders.AdInstanceHolder;
import que.gam.ch.Game;

/**
 * Table steps posted to the main looper, chosen by kind: 1 at the end of a game, before the next
 * one is dealt; 2 and 3 retire the table that MainActivity.openGame replaces; 4 after a won game;
 * 5 loads the AdMob interstitial and shows it.
 */
public final class TableStep implements Runnable {
    public final int kind;

    public TableStep(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Read once; every kind needs a shown table, and without one the step does nothing.
        Game game = DurakHelper.game;
        if (game == null) {
            return;
        }
        try {
            switch (kind) {
                case 1:
                    // The dialogs of the finished game go before the next one is dealt.
                    game.closeDialogs();
                    break;
                case 2:
                    // The old table stops playing and takes no more touches.
                    game.locked = true;
                    game.canInteract = false;
                    break;
                case 3:
                    // Its open dialog slides out before the new table replaces it.
                    game.closeDialogs();
                    break;
                case 4:
                    // A won game shows the player's statistics: after a game with other phones the
                    // compact form, whose rows are the counts of those games.
                    game.showStats(DurakHelper.playMode != 0);
                    break;
                case 5:
                    // AdMob is the first network when useAppodeal is set, else the second. Its
                    // load failure counts as the first failure of the chain only when it is first.
                    final Activity activity = (Activity) game.getContext();
                    final String unitId = "YOUR_ADMOB_INTERSTITIAL_ID";
                    // Runs each time a kind 5 step is posted.
                    MobileAds.initialize(activity, new AdInitListener());
                    InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The loaded ad is kept in AdsState and shown at once.
                            AdsState.interstitial = ad;
                            ad.setFullScreenContentCallback(new AdmobFullscreenCallback(new AdInstanceHolder(unitId), 3));
                            ad.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            if (AdsState.useAppodeal) {
                                DurakHelper.adStatus = 1;
                            }
                            AdsState.onAdmobFailed("am20_0 " + error.getMessage() + " " + unitId);
                        }
                    });
                    break;
            }
        } catch (Throwable th) {
            // The tag names the kind that failed; no failure leaves the posted run.
            DurakHelper.logException("g0_" + kind, th);
        }
    }
}

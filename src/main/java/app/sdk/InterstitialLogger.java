/*
 * Handles interstitial ad callbacks from the Appodeal SDK through the game's static state. Load
 * and show failures are reported to AdsState tagged with the stored value, a loaded ad is shown on
 * the game's context, and a shown ad is logged as a success. Clicks, closes and expiry are
 * ignored. A static MD5 hex helper and a toString that depends on kind sit alongside.
 */
package app.sdk;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import app.cardlayout.AdsState;
import app.cardlayout.DurakHelper;

import java.security.MessageDigest;

public final class InterstitialLogger implements InterstitialCallbacks {
    public final String value;
    public final int kind;

    public InterstitialLogger(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Tries c_2.a first. If that throws, it computes the MD5 of the string's default-charset bytes
     * as lowercase hex, and returns "" if that fails too.
     */
    public static String md5Hex(String str) {
        String md5Hex;
        try {
            md5Hex = com.ironsource.sdk.utils.c_2.a(str);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(str.getBytes());
                byte[] digest = messageDigest.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff". A
                    // byte of 10 gives "a", padded below to "0a", so each byte takes two
                    // characters and the 16-byte digest gives 32.
                    String hexString = Integer.toHexString(b & 0xff);
                    if (hexString.length() < 2) {
                        hexString = '0' + hexString;
                    }
                    sb.append(hexString);
                }
                md5Hex = sb.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }
        return md5Hex;
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialClicked() {
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialClosed() {
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialExpired() {
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialFailedToLoad() {
        // adStatus is reset only when useAppodeal is false. The failure is reported either way.
        if (!AdsState.useAppodeal) {
            DurakHelper.adStatus = 1;
        }
        AdsState.onAppodealFailed("apde_3 " + this.value);
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialLoaded(boolean isPrecache) {
        // The chain asks for an ad when it wants one shown, so a loaded ad is shown at once.
        Appodeal.show((Activity) DurakHelper.game.getContext(), Appodeal.INTERSTITIAL);
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialShowFailed() {
        AdsState.onAppodealFailed("apde_4 " + this.value);
    }

    @Override // com.appodeal.ads.InterstitialCallbacks
    public final void onInterstitialShown() {
        DurakHelper.logAdvert("apde", "OK");
    }

    @Override
    public final String toString() {
        // Only kind 2 has its own form, wrapping value in angle brackets as "<x>". Any other kind
        // falls back to Object's default.
        switch (this.kind) {
            case 2:
                return "<" + this.value + ">";
            default:
                return super.toString();
        }
    }
}

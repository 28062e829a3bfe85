/*
 * Loads native ads through the default AdMob loader against a test AdLoader whose static fill
 * field decides the result and whose lastLoaded field exposes the loader it built. The callback
 * records each loaded ad or load error in got, so the tests check both the request the loader sent
 * and the outcome reported back.
 */
package com.appodeal.ads.adapters.admob.native_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.Native;
import com.appodeal.ads.adapters.admob.unified.AdmobRequestParams;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeLoaderTest {
    private final List<Object> got = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AdRequest request = new AdRequest.Builder().build();
    /**
     * Only load success and failure are recorded; clicks, expiry and auction info are ignored.
     */
    private final UnifiedNativeCallback callback = new UnifiedNativeCallback() {
        @Override
        public void onAdLoaded(Object ad) {
            got.add(ad);
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdExpired() {
        }

        @Override
        public void onAdInfoRequested(Object auctionInfo) {
        }

        @Override
        public void onAdLoadFailed(LoadingError error) {
            got.add(error);
        }
    };

    private void load(Native.NativeAdType type, Boolean startMuted, NativeAd fill) {
        // Sets the ad the stub returns; null means no fill.
        AdLoader.fill = fill;
        // The lambda supplies only the requested native type; the params carry the request, the
        // unit id and the mute flag.
        new AdmobNativeLoaderDefault().load(activity, (UnifiedNativeParams) () -> type, new AdmobRequestParams(request, "unit-1", startMuted, false, true), callback);
    }

    @Test
    public void requestParametersReachTheAdLoader() {
        load(Native.NativeAdType.Video, true, null);
        AdLoader sent = AdLoader.lastLoaded;
        assertEquals("unit-1", sent.adUnitId);
        assertSame(request, sent.request);
        assertTrue(sent.nativeAdOptions.videoOptions.startMuted);
        // No ad was set, so the load fails with NoFill.
        assertEquals(List.of(LoadingError.NoFill), got);
        load(Native.NativeAdType.NoVideo, null, null);
        // For NoVideo with no mute flag, no video options are set.
        assertNull(AdLoader.lastLoaded.nativeAdOptions.videoOptions);
    }

    @Test
    public void adIsAcceptedOnlyWithAllItsAssets() {
        NativeAd.Image image = new NativeAd.Image(Uri.parse("http://127.0.0.1/image.png"));
        NativeAd.Image icon = new NativeAd.Image(Uri.parse("http://127.0.0.1/icon.png"));
        load(Native.NativeAdType.Auto, false, new NativeAd("Title", "Body", List.of(image), icon, "Install"));
        AdmobNativeAd ad = (AdmobNativeAd) got.get(0);
        // The icon and main image URLs are copied from the ad's image assets.
        assertEquals("http://127.0.0.1/icon.png", ad.iconUrl);
        assertEquals("http://127.0.0.1/image.png", ad.imageUrl);
        // The same ad without an icon is rejected as IncorrectCreative.
        load(Native.NativeAdType.Auto, false, new NativeAd("Title", "Body", List.of(image), null, "Install"));
        assertEquals(LoadingError.IncorrectCreative, got.get(1));
    }
}

/*
 * A concrete subclass with no body, so AdmobNativeLoader can be instantiated.
 */
package com.appodeal.ads.adapters.admob.native_ad;

public final class AdmobNativeLoaderDefault
    extends AdmobNativeLoader
{
}

/*
 * Finds the script subtag of a Locale by a route chosen from the API level. The static initializer
 * looks up hidden libcore.icu.ICU methods through reflection once, and scriptForLocale reads them:
 * from API 24 it delegates to LocaleScriptHelper, on 21 to 23 it calls the Locale form of
 * addLikelySubtags, and below 21 it calls the String forms of addLikelySubtags and getScript.
 */
package compat;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Resolves the script subtag of a locale, reaching the platform ICU class through reflection
 * on older API levels.
 */
public abstract class IcuCompat {

    /**
     * Set only below API 24: it takes a String below 21 and a Locale on 21 to 23, and it stays
     * null from 24 on.
     */
    public static Method addLikelySubtagsMethod;
    /**
     * Resolved only below API 21; null on later levels or when lookup fails.
     */
    public static Method getScriptMethod;

    static {
        if (Build.VERSION.SDK_INT < 21) {
            try {
                Class<?> icuClass = Class.forName("libcore.icu.ICU");
                getScriptMethod = icuClass.getMethod("getScript", String.class);
                addLikelySubtagsMethod = icuClass.getMethod("addLikelySubtags", String.class);
            } catch (Exception e) {
                // A failed lookup below API 21 is only logged, so scriptForLocale later returns
                // null there.
                getScriptMethod = null;
                addLikelySubtagsMethod = null;
                Log.w("ICUCompat", e);
            }
        } else if (Build.VERSION.SDK_INT < 24) {
            try {
                Class<?> icuClass = Class.forName("libcore.icu.ICU");
                addLikelySubtagsMethod = icuClass.getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String scriptForLocale(Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(LocaleScriptHelper.forLocale(locale)));
        } else if (Build.VERSION.SDK_INT >= 21) {
            try {
                Locale likelySubtagsLocale = (Locale) addLikelySubtagsMethod.invoke(null, locale);
                return LocaleIcuHelper.getScript(likelySubtagsLocale);
            } catch (InvocationTargetException e) {
                Log.w("ICUCompat", e);
            } catch (IllegalAccessException e) {
                Log.w("ICUCompat", e);
            }
            return LocaleIcuHelper.getScript(locale);
        } else {
            String scriptSubtag = null;
            String localeWithSubtags = locale.toString();
            if (addLikelySubtagsMethod != null) {
                try {
                    // On failure localeWithSubtags keeps the plain locale.toString() form.
                    localeWithSubtags = (String) addLikelySubtagsMethod.invoke(null, localeWithSubtags);
                } catch (IllegalAccessException e) {
                    Log.w("ICUCompat", e);
                } catch (InvocationTargetException e) {
                    Log.w("ICUCompat", e);
                }
            }
            if (localeWithSubtags != null) {
                try {
                    if (getScriptMethod != null) {
                        scriptSubtag = (String) getScriptMethod.invoke(null, localeWithSubtags);
                    }
                } catch (IllegalAccessException e) {
                    Log.w("ICUCompat", e);
                } catch (InvocationTargetException e) {
                    Log.w("ICUCompat", e);
                }
            }
            // Null when either reflective method is missing or its call fails.
            return scriptSubtag;
        }
    }

}

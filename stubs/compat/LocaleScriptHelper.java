// Stands in for androidx.core's ICUCompat.Api24Impl (not public): the ULocale calls of API 24 and later.
package compat;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleScriptHelper {
    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(ULocale locale) {
        return ULocale.addLikelySubtags(locale);
    }

    public static String getScript(ULocale locale) {
        return locale.getScript();
    }
}

// Stands in for androidx.core's ICUCompat.Api21Impl (not public): Locale.getScript of API 21 and later.
package compat;

import java.util.Locale;

public final class LocaleIcuHelper {
    public static String getScript(Locale locale) {
        return locale.getScript();
    }
}

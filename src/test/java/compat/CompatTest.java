/*
 * Tests the compat helpers: the ICU script of a locale, and how TextPaintParams compares and
 * hashes. The comparison covers the paint's text settings, the direction heuristic, break strategy
 * and hyphenation frequency, and the last two count only from API 23.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Build;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void scriptOfALocale() {
        // Russian maps to Cyrillic and US English to Latin script codes.
        assertEquals("Cyrl", IcuCompat.scriptForLocale(new Locale("ru")));
        assertEquals("Latn", IcuCompat.scriptForLocale(Locale.US));
    }

    @Test
    public void textParamsComparedAndHashed() {
        TextPaint paint = new TextPaint();
        TextPaint copy = new TextPaint();
        paint.setTextSize(20);
        copy.setTextSize(20);
        // The last two arguments are break strategy and hyphenation frequency.
        TextPaintParams a = new TextPaintParams(paint, TextDirectionHeuristics.LTR, 1, 0);
        TextPaintParams b = new TextPaintParams(copy, TextDirectionHeuristics.LTR, 1, 0);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A different break strategy or direction heuristic makes the params unequal.
        assertNotEquals(a, new TextPaintParams(copy, TextDirectionHeuristics.LTR, 2, 0));
        assertNotEquals(a, new TextPaintParams(copy, TextDirectionHeuristics.RTL, 1, 0));
        // Changing the paint after construction makes a and b unequal, so the comparison reads the
        // live paint.
        copy.setTextSize(21);
        assertNotEquals(a, b);
    }

    @Test
    public void paramsThatHashApartAreNotEqual() {
        TextPaint paint = new TextPaint();
        // The host's paint keeps no elegant text height of its own, so this one reports the other.
        TextPaint elegant = new TextPaint() {
            @Override
            public boolean isElegantTextHeight() {
                return !super.isElegantTextHeight();
            }
        };
        // Elegant text height alone is enough to make the params unequal.
        assertNotEquals(new TextPaintParams(paint, TextDirectionHeuristics.LTR, 1, 0),
                new TextPaintParams(elegant, TextDirectionHeuristics.LTR, 1, 0));
        int sdk = Build.VERSION.SDK_INT;
        // Forces the reported API level to 22 by reflection; finally restores it so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            // Below API 23 break strategy and hyphenation frequency count for neither.
            TextPaintParams a = new TextPaintParams(paint, TextDirectionHeuristics.LTR, 1, 0);
            TextPaintParams b = new TextPaintParams(paint, TextDirectionHeuristics.LTR, 2, 1);
            assertEquals(a, b);
            assertEquals(a.hashCode(), b.hashCode());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

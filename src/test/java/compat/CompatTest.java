package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void scriptOfALocale() {
        assertEquals("Cyrl", IcuCompat.scriptForLocale(new Locale("ru")));
        assertEquals("Latn", IcuCompat.scriptForLocale(Locale.US));
    }

    @Test
    public void textParamsComparedAndHashed() {
        TextPaint paint = new TextPaint();
        TextPaint copy = new TextPaint();
        paint.setTextSize(20);
        copy.setTextSize(20);
        TextPaintParams a = new TextPaintParams(paint, TextDirectionHeuristics.LTR, 1, 0);
        TextPaintParams b = new TextPaintParams(copy, TextDirectionHeuristics.LTR, 1, 0);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new TextPaintParams(copy, TextDirectionHeuristics.LTR, 2, 0));
        assertNotEquals(a, new TextPaintParams(copy, TextDirectionHeuristics.RTL, 1, 0));
        copy.setTextSize(21);
        assertNotEquals(a, b);
    }
}

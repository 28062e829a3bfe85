/*
 * Value object for text layout parameters: a TextPaint, a direction heuristic, a break strategy
 * and a hyphenation frequency. It is built from separate values or copied out of a
 * PrecomputedText.Params. equals, hashCode and toString read the paint's attributes one at a time
 * and gate each one on the API level, so only attributes the running platform exposes are read.
 */
package compat;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextPaintParams {

    /**
     * Holds the caller's paint by reference, so changing that paint later changes equals and
     * hashCode for this object.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    /**
     * Counted by equals only from API 23.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextPaintParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy,
                                    int hyphenationFrequency) {

        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(direction)
                    .build();
        }

        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads all four values from params, which must be non-null.
     */
    public TextPaintParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(other instanceof TextPaintParams)) {
            return false;
        }

        final boolean equals;
        // Below API 23 break strategy and hyphenation frequency are ignored. For example,
        // breakStrategy 0 and 1 with otherwise identical paints compare equal on API 22.
        if (Build.VERSION.SDK_INT >= 23) {
            equals = (breakStrategy == ((TextPaintParams) other).breakStrategy)
                    && (hyphenationFrequency == ((TextPaintParams) other).hyphenationFrequency);
        } else {
            equals = true;
        }
        // Float attributes are compared with ==, so a NaN value never matches, even against
        // itself. Letter spacing, elegant text height and font feature settings count only from
        // API 21; from API 24 whole locale lists are compared, earlier only the single text
        // locale. Typefaces match when both are null or equal.
        return equals
                && (textPaint.getTextSize() == ((TextPaintParams) other).textPaint.getTextSize())
                && (textPaint.getTextScaleX() == ((TextPaintParams) other).textPaint.getTextScaleX())
                && (textPaint.getTextSkewX() == ((TextPaintParams) other).textPaint.getTextSkewX())
                && (Build.VERSION.SDK_INT < 21
                || textPaint.getLetterSpacing() == ((TextPaintParams) other).textPaint.getLetterSpacing()
                && textPaint.isElegantTextHeight() == ((TextPaintParams) other).textPaint.isElegantTextHeight()
                && TextUtils.equals(
                textPaint.getFontFeatureSettings(),
                ((TextPaintParams) other).textPaint.getFontFeatureSettings()))
                && (textPaint.getFlags() == ((TextPaintParams) other).textPaint.getFlags())
                && (Build.VERSION.SDK_INT >= 24
                ? androidx.core.util.ObjectsCompat.equals(((TextPaintParams) other).textPaint.getTextLocales(), textPaint.getTextLocales())
                : textPaint.getTextLocale().equals(((TextPaintParams) other).textPaint.getTextLocale()))
                && (textPaint.getTypeface() == null
                ? (((TextPaintParams) other).textPaint.getTypeface() == null)
                : textPaint.getTypeface().equals(((TextPaintParams) other).textPaint.getTypeface()))
                && (textDirection == ((TextPaintParams) other).textDirection);
    }

    /**
     * Hashes attributes that equals also compares, chosen by API level. Font feature settings
     * appear in no branch, so paints that differ only there share a hash.
     */
    @Override public final int hashCode() {
        int hash;
        if (Build.VERSION.SDK_INT >= 24) {
            hash = androidx.core.util.ObjectsCompat.hash(
                    textPaint.getTextSize(),
                    textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(),
                    textPaint.getLetterSpacing(),
                    textPaint.getFlags(),
                    textPaint.getTextLocales(),
                    textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(),
                    textDirection,
                    breakStrategy,
                    hyphenationFrequency);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and 22 the two layout ints are replaced by 0, which matches equals
            // ignoring them below 23.
            hash = androidx.core.util.ObjectsCompat.hash(
                    textPaint.getTextSize(),
                    textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(),
                    textPaint.getLetterSpacing(),
                    textPaint.getFlags(),
                    textPaint.getTextLocale(),
                    textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(),
                    textDirection,
                    Build.VERSION.SDK_INT >= 23 ? breakStrategy : 0,
                    Build.VERSION.SDK_INT >= 23 ? hyphenationFrequency : 0);
        } else {
            // Below API 21 letter spacing and elegant text height are left out, and below 23, as
            // in equals, break strategy and hyphenation frequency.
            hash = androidx.core.util.ObjectsCompat.hash(
                    textPaint.getTextSize(),
                    textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(),
                    textPaint.getFlags(),
                    textPaint.getTextLocale(),
                    textPaint.getTypeface(),
                    textDirection);
        }

        return hash;
    }

    /**
     * Builds a string such as "{textSize=..., ...}". Letter spacing and elegant height appear from
     * API 21. The textLocale entry shows the whole locale list from 24 and the single locale
     * before that.
     */
    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("textSize=" + textPaint.getTextSize());
        builder.append(", textScaleX=" + textPaint.getTextScaleX());
        builder.append(", textSkewX=" + textPaint.getTextSkewX());
        if (Build.VERSION.SDK_INT >= 21) {
            builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
            builder.append(", elegantTextHeight="+ textPaint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            builder.append(", textLocale=" + textPaint.getTextLocales());
        } else {
            builder.append(", textLocale=" + textPaint.getTextLocale());
        }
        builder.append(", typeface=" + textPaint.getTypeface());
        // Variation settings are printed here only and play no part in equals or hashCode.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

}

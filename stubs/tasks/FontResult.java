// Stand-in for core's FontRequestWorker.TypefaceResult.
package tasks;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface value;
    public final int status;

    public FontResult(Typeface value, int status) {
        this.value = value;
        this.status = status;
    }
}

// Stand-in for core's InputContentInfoCompat API 25 implementation.
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoApi25 {
    public final InputContentInfo info;

    public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}

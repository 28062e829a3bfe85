// Stand-in for core's ContentInfoCompat.Compat interface.
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ClipData getClip();

    int getFlags2();

    int getSource();

    ContentInfo getContentInfo();
}

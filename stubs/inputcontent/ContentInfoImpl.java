// Stand-in for core's InputContentInfoCompat implementation interface.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoImpl {
    Uri getUri();

    ClipDescription getDescription();

    Uri getFallbackUri();

    void onReset();

    Object getDefaultValue();
}

// Stand-in for the MRAID SDK's list of supported commands.
package mraid;

import java.util.Arrays;
import java.util.List;

public final class MraidCommands {
    public static final List<String> supportedCommands = Arrays.asList("close", "expand", "open", "playVideo",
            "resize", "setOrientationProperties", "setResizeProperties", "useCustomClose", "unload");
}

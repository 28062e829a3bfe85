// Stand-in for an ad bridge's allowed native commands.
package bridge;

import java.util.Arrays;
import java.util.List;

public final class BridgeCommands {
    public static final List<String> allowed = Arrays.asList("writeFile", "writeDefaults", "readFile", "readDefaults");
}

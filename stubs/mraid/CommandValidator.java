// Stand-in for the MRAID SDK's command checker.
package mraid;

import java.util.HashMap;

public interface CommandValidator {
    boolean b(String command);

    String c(String url);

    boolean d(String command, HashMap params);
}

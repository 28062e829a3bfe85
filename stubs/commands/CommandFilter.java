// Stand-in for an ad bridge's command filter.
package commands;

import java.util.HashMap;

public interface CommandFilter {
    boolean isWhitelisted(String command);

    String stripPrefix(String url);

    boolean isValidCommand(String command, HashMap params);
}

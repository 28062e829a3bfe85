// Stands in for Appodeal's waterfall ordering: networks named in keys before all others.
package sorting;

import java.util.Comparator;
import java.util.Set;

import org.json.JSONObject;

public final class KeyPriorityComparator implements Comparator<JSONObject> {
    private final Set<String> keys;

    public KeyPriorityComparator(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public int compare(JSONObject first, JSONObject second) {
        return Boolean.compare(!keys.contains(name(first)), !keys.contains(name(second)));
    }

    // A network is named by "name", or by "status" where it has no name.
    private static String name(JSONObject network) {
        String name = network.optString("name", null);
        return name == null || name.isEmpty() ? network.optString("status", null) : name;
    }
}

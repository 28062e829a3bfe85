package androidx.appcompat.widget;

import java.util.HashMap;

// Stands in for the SDK's single-entry map helper that the optimiser merged under this name (not AndroidX).
public final class SingleEntryMaps {
    public static <K, V> HashMap<K, V> create(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

// Stands in for the Vungle SDK's stored setting (cookie) model: named values saved in its repository.
package com.vungle.warren.model;

import java.util.HashMap;
import java.util.Map;

public class SettingEntry {
    public final String id;
    public final Map<String, Object> values = new HashMap<>();

    public SettingEntry(String id) {
        this.id = id;
    }

    public void put(Object value, String key) {
        values.put(key, value);
    }
}

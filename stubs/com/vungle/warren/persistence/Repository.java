// Stands in for the Vungle SDK's Repository (its database): saved settings kept in memory by id.
package com.vungle.warren.persistence;

import com.vungle.warren.model.SettingEntry;

import java.util.concurrent.ConcurrentHashMap;

public class Repository {
    private final ConcurrentHashMap<String, SettingEntry> settings = new ConcurrentHashMap<>();

    public void save(SettingEntry entry) {
        settings.put(entry.id, entry);
    }
}

// Stands in for the Vungle SDK's Repository (its database): saved settings kept in memory by id.
package com.vungle.warren.persistence;

import com.vungle.warren.model.SettingEntry;

import java.util.concurrent.ConcurrentHashMap;

public class Repository {
    private final ConcurrentHashMap<String, SettingEntry> settings = new ConcurrentHashMap<>();

    public void save(SettingEntry entry) {
        settings.put(entry.id, entry);
    }

    private final ConcurrentHashMap<String, Object> models = new ConcurrentHashMap<>();

    /** Loads a stored model of the given type by id; the future holds null when there is none. */
    public <T> Loaded<T> p(Class<T> type, String id) {
        Object model = models.get(type.getName() + ":" + id);
        return new Loaded<>(type.isInstance(model) ? type.cast(model) : null);
    }

    /** Stand-in for the SDK's already-finished load result. */
    public static final class Loaded<T> {
        private final T value;

        Loaded(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }

    /** Stores a model under its type and id (a report is stored under its type alone). */
    public void x(Object model, Object callback, boolean async) {
        // Ignores callback and async; the SDK may save in the background, then call back.
        models.put(model.getClass().getName() + ":" + idOf(model), model);
    }

    public void put(String id, Object model) {
        models.put(model.getClass().getName() + ":" + id, model);
    }

    private static String idOf(Object model) {
        return model instanceof com.vungle.warren.model.h_2 ? ((com.vungle.warren.model.h_2) model).id : "";
    }
}

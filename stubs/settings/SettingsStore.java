// Stand-in for an SDK settings store.
package settings;

public class SettingsStore {
}

package appsettings;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Stands in for the device's app-settings helper (not served by any registry): the values live in
 * the system settings table, read and written through android.provider.Settings.System. Writing
 * needs the WRITE_SETTINGS grant; without it the platform throws and the caller answers a failure.
 */
public final class AppSettings {
    private AppSettings() {
    }

    public static final class SettingsHelper {
        private SettingsHelper() {
        }

        public static String getValue(ContentResolver resolver, String key) {
            return Settings.System.getString(resolver, key);
        }

        public static boolean putValue(ContentResolver resolver, String key, String value) {
            return Settings.System.putString(resolver, key, value);
        }
    }
}

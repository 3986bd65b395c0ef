/*
 * Stands in for the device maker's system feature checker (feature.FeatureChecker), which no registry
 * serves: it asks the platform's package manager whether the device declares the feature.
 */
package feature;

import android.app.Application;

public final class FeatureChecker {

    private FeatureChecker() {
    }

    public static boolean hasFeature(String name) {
        Application app = currentApplication();
        return app != null && app.getPackageManager().hasSystemFeature(name);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

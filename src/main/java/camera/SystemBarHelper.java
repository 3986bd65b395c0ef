package camera;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** System-bar setup of the full-screen camera pages (the scan screen). */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /** Lays the content out behind transparent status and navigation bars. */
    public static void applyEdgeToEdge(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}

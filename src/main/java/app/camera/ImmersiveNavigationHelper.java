/*
 * Adjusts a window for gesture navigation. The work is done only when Version.hasS() and
 * NavigationUtils report gesture mode. In that case applyGestureNavLayout immerses the navigation
 * bar, turns off fitsSystemWindows on the given views, and sets the light system-bar flags from
 * McDisplayUtil's dark/light status.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NavigationUtils;

public abstract class ImmersiveNavigationHelper {
    private static void applyImmersiveNavigation(Activity activity) {
        NavigationUtils.immerseNavigation(activity);
    }

    /**
     * 判断底部导航栏是否处于全面屏模式。
     */
    public static boolean isGestureNavigationActive(Context context) {
        return Version.hasS() && NavigationUtils.isGestureNavMode(context);
    }

    /**
     * 当检测到全面屏导航栏时，应用沉浸式导航栏。
     * 同时关闭系统的 fitsSystemWindows，避免内容区域额外留白。
     */
    public static void applyGestureNavLayout(Activity activity, View... views) {
        if (isGestureNavigationActive(activity)) {
            applyImmersiveNavigation(activity);
            // Without this, the views would still inset their content and leave extra empty space
            // under the immersed bar.
            disableFitsSystemWindows(views);
            applyDarkLightStatus(activity);
        }
    }

    private static void disableFitsSystemWindows(View... views) {
        // Null views, and a null array, are skipped.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
        }
    }

    public static void setLightSystemBars(Window window, boolean light) {
        if (!Version.hasL_MR1()) {
            return;
        }

        // Starts from the current visibility bits so other flags are kept.
        int flags = window.getDecorView().getSystemUiVisibility();

        if (Version.hasL()) {
            window.addFlags(Integer.MIN_VALUE);
        }

        if (Version.hasM()) {
            if (light) {
                flags |= 8192;
            } else {
                // -8193 is the bitwise complement of 8192, so this clears only the bit the light
                // branch sets. Likewise, -17 below clears only bit 16.
                flags &= -8193;
            }
        } else if (Version.hasKitKat()) {
            if (light) {
                flags |= 16;
            } else {
                flags &= -17;
            }
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static void applyDarkLightStatus(Activity activity) {
        // The value is passed straight through as the light argument of setLightSystemBars.
        boolean isNightMode = McDisplayUtil.getDarkLightStatus(activity);
        setLightSystemBars(activity.getWindow(), isNightMode);
    }
}

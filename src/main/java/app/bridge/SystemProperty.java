/*
 * Reads Android system properties by reflection and checks whether the vendor OS version is new
 * enough for its wrapper API. isVersionAtLeast loads the major and sub version from
 * OplusBuild.VERSION and caches them. getProperty uses that check to try the wrapper's get method
 * first, then falls back to android.os.SystemProperties.get, whose Method is cached after the
 * first lookup. getDisplayId chains several property keys and ends at Build.DISPLAY.
 */
package app.bridge;

import android.os.Build;
import android.text.TextUtils;

import com.heytap.store.platform.tools.LogUtils;
import com.oplus.os.OplusBuild;
import com.oplus.wrapper.os.SystemProperties;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class SystemProperty {

   /**
    * Filled under double-checked locking; volatile makes the assigned Method visible to other
    * threads.
    */
   private static volatile Method getMethod;

   private static int sdkSubVersion;

   private static int sdkVersion;

   /**
    * Set only after both version fields are read. If reflection fails it stays false, so later
    * calls retry initVersion and keep returning false.
    */
   private static boolean versionReady;

   public static boolean isVersionAtLeast(int targetMajor, int targetMinor) {
      // Below API 33 the vendor fields are never read and the answer is false.
      if (Build.VERSION.SDK_INT < 33) { // Android 13
         return false;
      }
      try {
         initVersion();
         if (versionReady) {
            // Major is compared first, then minor. With version 30.2, (30,1) is true, (29,9) is
            // true and (31,0) is false.
            if (sdkVersion > targetMajor) {
               return true;
            }
            if (sdkVersion == targetMajor) {
               return sdkSubVersion >= targetMinor;
            }
         }
      } catch (Throwable throwable) {
         LogUtils.INSTANCE.e("SystemPropertyUtils", throwable.toString());
      }
      return false;
   }

   public static String getProperty(String key, String defaultValue) {
      // 高版本，调用 com.oplus.wrapper.os.SystemProperties 的属性查询方法
      if (isVersionAtLeast(30, 1)) {
         try {
            // This uses a local method, so the shared field below keeps the platform lookup.
            Method wrapperMethod = SystemProperties.class.getDeclaredMethod("get", String.class, String.class);
            return (String) wrapperMethod.invoke(null, key, defaultValue);
         } catch (Throwable throwable) {
            String msgAddon = "addon：" + throwable;
            LogUtils.INSTANCE.e("SystemPropertyUtils", msgAddon);
         }
      }
      // 调用原生属性查询方法
      try {
         if (getMethod == null) {
            synchronized (SystemProperty.class) {
               if (getMethod == null) {
                  Class cls = Class.forName("android.os.SystemProperties");
                  getMethod = cls.getDeclaredMethod("get", String.class, String.class);
               }
            }
         }
         // Any failure, including a missing class or method, is logged and the default is
         // returned.
         return (String) getMethod.invoke(null, key, defaultValue);
      } catch (Throwable throwable) {
         LogUtils.INSTANCE.e("SystemPropertyUtils", throwable.toString());
      }
      return defaultValue;
   }

   private static void initVersion() {
      if (!versionReady) {
         try {
            Field versionField = OplusBuild.class.getDeclaredField("VERSION");
            versionField.setAccessible(true);
            // The VERSION object is used only to reach its class; the SDK fields are then read as
            // statics.
            Object versionObj = versionField.get(null);

            // 关键：通过反射获取对象的 Class（即 OplusBuild.VERSION 的 Class）
            Class<?> versionClass = versionObj.getClass();

            // 获取 SDK_VERSION 与 SDK_SUB_VERSION 字段
            Field sdkVField = versionClass.getDeclaredField("SDK_VERSION");
            Field sdkSubVField = versionClass.getDeclaredField("SDK_SUB_VERSION");

            // 读取静态字段值，obj 传 null
            sdkVersion = (int) sdkVField.get(null);
            sdkSubVersion = (int) sdkSubVField.get(null);
            versionReady = true;
         } catch (Exception e) {
            LogUtils.INSTANCE.e("SystemPropertyUtils", "Failed to get SDK_SUB_VERSION via reflection: " + e.getMessage());
         }
      }
   }

   public static String getDisplayId() {
      String displayId = "";
      try {
         // 依次尝试多个属性，都为空时回退到 Build.DISPLAY
         displayId = SystemProperty.getProperty("ro.build.time.fix", "");
         // Each key that gives an empty or null result moves on to the next one.
         if (TextUtils.isEmpty(displayId)) {
            displayId = SystemProperty.getProperty("sys.build.display.full_id", "");
         }
         if (TextUtils.isEmpty(displayId)) {
            displayId = SystemProperty.getProperty("ro.build.display.id", "");
         }
         if (TextUtils.isEmpty(displayId)) {
            displayId = SystemProperty.getProperty("ro.build.display.id", "");
         }
         if (TextUtils.isEmpty(displayId)) {
            displayId = Build.DISPLAY;
         }
      } catch (Exception e) {
         // Any exception yields an empty string instead of a partly resolved value.
         return "";
      }
      return displayId;
   }
}

/*
 * Supplies the fallback platform package name, typed as Object.
 */
package platform;

/**
 * 默认平台包名。
 */
public abstract class DefaultPackages {

    /**
     * 获取默认平台包名。
     */
    public static Object getFallbackPackage() {
        return "com.heytap.appplatform";
    }
}

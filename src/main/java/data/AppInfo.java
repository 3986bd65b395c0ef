/*
 * Plain mutable record describing one app; status starts at 1.
 */
package data;

/**
 * 应用信息数据类。
 */
public class AppInfo {
    public String appId;
    public String appName;
    public String versionName;
    public String packageName;
    public String signature;

    public int status = 1;
}

package appinfo

/**
 * The web container's app identity: set once by WebViewInitializer.initialize (the store passes
 * its package name and app id), read by the JS bridges.
 */
object AppInfo {
    @JvmField
    var PACKAGE_NAME: String = ""

    @JvmField
    var APP_ID: String = ""

    @JvmStatic
    fun set(appName: String, appId: String) {
        PACKAGE_NAME = appName
        APP_ID = appId
    }
}

// Stand-in for the app-level mapper that the data-binding compiler generates in androidx.databinding
// (not served): it merges the app module's mapper, which brings in the library modules' mappers through
// collectDependencies. The module mappers are also added by name, so that each one that is in the build
// works while the app module's mapper (or another module's) is not; a mapper not in the build is skipped.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("com.platform.usercenter.oplus.member.DataBinderMapperImpl");
        String[] modules = {
                "com.heytap.store", "com.heytap.store.base.core", "com.heytap.store.base.statistic",
                "com.heytap.store.base.widget", "com.heytap.store.business.component",
                "com.heytap.store.business.personal.sdk", "com.heytap.store.business.reserve",
                "com.heytap.store.business.webbrowser.service", "com.heytap.store.home",
                "com.heytap.store.platform.androidplayer", "com.heytap.store.platform.barcode",
                "com.heytap.store.platform.share_domestic", "com.heytap.store.platform.videoplayer", "com.heytap.store.product",
                "com.heytap.store.product_support", "com.heytap.store.sdk", "com.oppo.store.web.browser",
                "com.oppo.store.webview", "com.platform.usercenter.shop", "com.platform.usercenter.shop.common",
                "com.platform.usercenter.store.home", "com.platform.usercenter.store.me", "com.store.tool.preview"};
        for (String module : modules) {
            addMapper(module + ".DataBinderMapperImpl");
        }
    }
}

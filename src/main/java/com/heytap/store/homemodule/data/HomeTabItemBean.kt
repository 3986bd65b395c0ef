package com.heytap.store.homemodule.data

import java.io.Serializable

/**
 * One tab of the store home page. contentType 1 is a native page (nativePageId is its advert
 * code), 2 a web page (link). A tab shows imageUrl when it is an http picture, else name.
 * Equal tabs keep their pages when the tab list comes again.
 */
data class HomeTabItemBean(
    var id: String? = null,
    var name: String? = null,
    var link: String? = null,
    var contentType: Int = CONTENT_TYPE_NATIVE,
    var nativePageId: String? = null,
    var navigateThemePic: String? = null,
    var columnColor: String? = null,
    var navigateStyle: Int? = null,
    var imageUrl: String? = null,
    var selectImageUrl: String? = null,
    var isUseFilterColor: Boolean = false
) : Serializable {

    companion object {
        const val CONTENT_TYPE_NATIVE = 1
        const val CONTENT_TYPE_WEB = 2

        /** The home page codes of the app and of the SDK (as HomeMainModel asks for them). */
        const val MAIN_PAGE_CODE = "210001"
        const val SDK_MAIN_PAGE_CODE = "200"

        /** The main tab alone (the SDK shows no other). */
        @JvmStatic
        fun createMainItemTab(sdkEnv: Boolean): HomeTabItemBean {
            val code = if (sdkEnv) SDK_MAIN_PAGE_CODE else MAIN_PAGE_CODE
            return HomeTabItemBean(id = code, contentType = CONTENT_TYPE_NATIVE, nativePageId = code)
        }
    }
}

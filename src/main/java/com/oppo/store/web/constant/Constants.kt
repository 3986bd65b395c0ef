/*
 * String constants used as keys and values: a new-browser flag, window display modes (transparent,
 * full screen, system windows, progress bar) and a service path.
 */
package com.oppo.store.web.constant

class Constants {
    companion object {
        /**
         * 是否使用新浏览器跳转
         */
        const val KEY_NEED_OPEN_BY_NEW_BROWSER = "url_need_open_by_new_browser"
        const val TRANSPARENT = "transparent"
        const val FULL_SCREEN_TRANSPARENT = "fullScreenTransparent"
        const val FIT_SYSTEM_WINDOWS = "fitSystemWindows"
        const val SHOW_PROGRESS_BAR = "showProgressBar"

        const val SERVICE_PATH = "/webcomponent/webservice"
    }
}

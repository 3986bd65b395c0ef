/*
 * Optional theme callbacks for view holders; every method has a default body, so implementers
 * override only the hooks they need.
 */
package com.heytap.store.homemodule.adapter.delegate

interface  OnThemeChangedListener {

    /**
     * 主题文字颜色ThemeInfo?.pageTextColor
     */
    fun onTextColorChanged (color: String?) {

    }

    /**
     * 获取默认文字颜色
     */
    fun getDefaultTextColor (): String {
        return "#000000"
    }

    /**
     * 主题图标样式
     */
    fun onIconStyleChanged (style: String) {

    }
}

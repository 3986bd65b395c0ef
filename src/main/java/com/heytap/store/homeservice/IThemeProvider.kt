package com.heytap.store.homeservice

/** A home page that themes the top bar: light or dark icons, the tab colours and its scroll/pull state. */
interface IThemeProvider {
    fun useLightIcon(): Boolean

    /** The tab colours [normal, selected] the page asks for; none by default. */
    fun getTabColorArray(): Array<String> = emptyArray()

    fun getThemeSate(): FragmentThemeState = FragmentThemeState()
}

package com.heytap.store.platform.tools

/** The store's settings-page helper; it is base.core.util.GotoSettingsUtil. */
typealias GotoSettingsUtil = com.heytap.store.base.core.util.GotoSettingsUtil

package com.heytap.store.base.core.util

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider

/**
 * The store's XOR-8 helper for its hidden host texts. Like McCommonXor8Provider it hands back its
 * argument unchanged: this build decodes none of them, so the texts are empty.
 */
object CommonXor8Provider {

    @JvmStatic
    fun getNormalStrByDecryptXOR8(text: String): String = McCommonXor8Provider.getNormalStrByDecryptXOR8(text)

    @JvmStatic
    val onePlusInText: String
        get() = getNormalStrByDecryptXOR8("")

    @JvmStatic
    val onePlusComText: String
        get() = getNormalStrByDecryptXOR8("")
}

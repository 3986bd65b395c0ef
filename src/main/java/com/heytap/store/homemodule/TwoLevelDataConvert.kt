package com.heytap.store.homemodule

import com.google.gson.Gson
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.twolevel.TwoLevelBean

/**
 * The second floor ("two level") of a home tab as the 8316 module's first entry configures it:
 * like the other config modules, the entry carries its settings as JSON (jsonValue, TwoLevelBean's
 * field names). Without that JSON the entry's own id, picture, background colour and link stand.
 */
fun HomeItemDetail.convertToTwoLevel(): TwoLevelBean {
    val fromJson = if (jsonValue.isBlank()) null else try {
        Gson().fromJson(jsonValue, TwoLevelBean::class.java)
    } catch (e: Exception) {
        null
    }
    return fromJson ?: TwoLevelBean(id = id.toString(), adPic = pic, backgroundColor = backgroundColor, url = link)
}

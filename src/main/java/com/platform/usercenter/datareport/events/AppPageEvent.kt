/*
 * Reports the app-launch analytics event. appLaunch takes the UTM source, medium and campaign from
 * a jump link, turns nulls into empty strings, and sends them with the shared device parameters
 * through AnalyticsHelper. The link is URL-decoded before it is parsed, so an encoded '#' inside a
 * UTM value becomes a fragment marker. mergeFragmentIfBelongs then joins the fragment back onto
 * the UTM value that the '#' ended.
 */
package com.platform.usercenter.datareport.events

import android.net.Uri
import com.platform.usercenter.datareport.analytics.AnalyticsHelper
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object AppPageEvent {

    private const val EVENT_BROWSE = "myoppo_app_starts"

    @JvmStatic
    fun appLaunch(level:String? = "", isRemind:Boolean? = false, reason:String? = "", jumpToMiscreen:String?, trace:String?) {

        // A null or blank link gives three nulls, which are sent as empty strings; a null isRemind
        // is sent as the text "null".
        val (src, med, camp) = parseUtmParamsWithFragment(jumpToMiscreen)
        AnalyticsHelper.onEvent(
            EVENT_BROWSE,
            homePageGeneralParameters(
                "level" to (level ?: ""),
                "status" to isRemind.toString(),
                "reason" to (reason ?: ""),
                "utm_source" to (src ?: ""),
                "utm_medium" to (med ?: ""),
                "utm_campaign" to (camp ?: ""),
                "code" to (trace ?: "")
            )
        )
    }

    /**
     * The shared device parameters go in first, so a caller's key with the same name replaces
     * them.
     */
    private fun homePageGeneralParameters(vararg params: Pair<String, Any?>) = hashMapOf<String, Any?>().apply {
        putAll(FbEventManager.generalParameters())
        params.forEach {
            put(it.first, it.second)
        }
    }

    // Appends the fragment to the value when the '#' directly follows this parameter's value in the query
    private fun mergeFragmentIfBelongs(full: String, key: String, value: String?, fragment: String?): String? {
        if (value.isNullOrEmpty() || fragment.isNullOrEmpty()) return value
        if (value.contains('#')) return value
        val q = full.indexOf('?')
        if (q == -1) return value
        val pos = full.indexOf("$key=", q)
        if (pos == -1) return value
        // vStart is the first character after "key=". The fragment belongs to this value only when
        // the '#' comes before the next '&'.
        val vStart = pos + key.length + 1
        val nextAmp = full.indexOf('&', vStart)
        val fragPos = full.indexOf('#', vStart)
        return if (fragPos != -1 && (nextAmp == -1 || fragPos < nextAmp)) {
            "$value#$fragment"
        } else {
            value
        }
    }

    private fun parseUtmParamsWithFragment(url: String?): Triple<String?, String?, String?> {
        if (url.isNullOrBlank()) {
            return Triple(null, null, null)
        }

        // If decoding fails, for example on a bad percent escape, the link is used as given.
        val decoded = runCatching {
            URLDecoder.decode(url, StandardCharsets.UTF_8.name())
        }.getOrDefault(url)

        val uri = Uri.parse(decoded)

        val rawSrc = uri.getQueryParameter("utm_source")
        val rawMed = uri.getQueryParameter("utm_medium")
        val rawCamp = uri.getQueryParameter("utm_campaign")
        val fragment = uri.fragment

        val utmSource = mergeFragmentIfBelongs(decoded, "utm_source", rawSrc, fragment)
        val utmMedium = mergeFragmentIfBelongs(decoded, "utm_medium", rawMed, fragment)
        val utmCampaign = mergeFragmentIfBelongs(decoded, "utm_campaign", rawCamp, fragment)

        return Triple(utmSource, utmMedium, utmCampaign)
    }
}

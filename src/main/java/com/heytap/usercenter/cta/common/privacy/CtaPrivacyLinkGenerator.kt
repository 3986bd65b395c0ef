/*
 * Resolves the web addresses of the app's legal and privacy documents, choosing for each between a
 * remote config value and a built-in default. When the object is first used, IS_MEMBER_PKG is set
 * from the running package name, and every default URL is built once from getUrlDomain plus a path
 * from McCommonXor8Provider. Each getter picks a config key and a default by IS_MEMBER_PKG and
 * McRuntimeEnvironment.isOrange. Some getters also check the netWorkCloudData switch. The chosen
 * string then goes through handleUrlPath, which fills any %s placeholders with a country path from
 * remote config and the device language tag.
 */
package com.heytap.usercenter.cta.common.privacy

import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.support.network.CommonUrlConstants
import org.json.JSONObject
import java.util.Locale

object CtaPrivacyLinkGenerator {
    private const val TAG = "CtaPrivacyLinkGenerator"

    //国家码 CN
    private const val CN = "CN"

    //国家码 EU
    private const val EU = "EU"

    //国家码 OTHER
    private const val OTHER = "OTHER"

    private const val EUROPE = "europe/"
    const val CTA_USER_TERM_URL_KEY = "userTermUrl"
    const val CTA_PRIVACY_POLICY_TERM_URL_KEY = "privacyPolicyTermUrl2"
    const val CTA_ACCOUNT_PRIVACY_TERM_URL_KEY = "userTermUrl2"
    const val CTA_PRIVACY_POLICY_MEMBER_EXP = "privacyPolicyTermMemberExp"
    const val CTA_PRIVACY_POLICY_MEMBER_ORANGE = "privacyPolicyTermOrangeUrl2"
    const val CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY = "privacyPolicySummaryTermUrl2"
    const val CTA_CREDIT_MARKET_PRIVACY_URL_KEY = "creditMarketPrivacyUrl2"
    const val CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY = "personalInfoListPrivacyUrl2"
    const val CTA_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL_KEY = "accountInfoListPrivacyUrl2"
    const val CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY = "thirdInfoListPrivacyUrl2"
    const val CTA_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY = "accountThirdInfoListPrivacyUrl2"
    const val CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY = "appPermissionAndUsePrivacyUrl2"
    const val CTA_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY =
        "accountAppPermissionAndUsePrivacyUrl2"
    private const val CTA_URL_COUNTRY_PATH_KEY = "urlCountryPath"

    /**
     * True only when the package name equals one of the three member package names from
     * McCommonXor8Provider. It is a public var, so other code can change it later, and every
     * getter reads it at call time.
     */
    var IS_MEMBER_PKG: Boolean

    /**
     * Object initializers run in textual order, so this runs before the default URLs below are
     * built. A null package name matches none of the three names and leaves the flag false.
     */
    init {
        val packageName: String? = McApkInfoHelper.getPackageName(McBaseApp.getContext())
        IS_MEMBER_PKG = packageName == McCommonXor8Provider.getPkOneMember()
                || packageName == McCommonXor8Provider.getPkOpMember()
                || packageName == McCommonXor8Provider.getPkHtMember()
    }

    /**
     * Each default is computed only once, when the object is initialized, so a later change to the
     * doc-server prefix is not picked up. Several member and non-member defaults pass the same
     * path argument and therefore hold equal strings.
     */
    private val DEFAULT_ACCOUNT_PRIVACY_TERM_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'xza~ikq%xgdakq'ikkg}f|'eiafdifl'~:8::8<9;'aflmp&`|ed7difo}iom5-{")
    private val DEFAULT_PRIVACY_POLICY_TERM_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
    private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
    private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_EXP_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
    private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
    private val DEFAULT_CREDIT_MARKET_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'xza~ikq%xgdakq'kzmla|'eiafdifl'~:8::8<9;'aflmp&`|ed7difo}iom5-{")
    private val DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWXGDAKQ")
    private val DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWXGDAKQ")
    private val DEFAULT_PERSONAL_INFO_LIST_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'afng%da{|'lmni}d|'eiafdifl'~:8:;8=91'aflmp&`|ed7difo}iom5-{")
    private val DEFAULT_PERSONAL_INFO_LIST_PRIVACY_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'afng%da{|'lmni}d|'zmeg~ijdm'~:8:;8=91'aflmp&`|ed7difo}iom5-{")
    private val DEFAULT_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'afngzei|agfDa{|'afngzei|agfDa{|W-{&`|ed")
    private val DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5\\@AZLXIZ\\QWAFNGZEI\\AGF")
    private val DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5\\@AZLXIZ\\QWAFNGZEI\\AGF")
    private val DEFAULT_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'{`izmlDa{|'{`izmlDa{|W-{&`|ed")
    private val DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5IXXDAKI\\AGFWXMZEA[[AGF")
    private val DEFAULT_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'{`izmlDa{|'ixxXmzea{{agfW-{&`|ed")
    private val DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5IXXDAKI\\AGFWXMZEA[[AGF")
    private val DEFAULT_USER_TERM_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{zmoa{|zi|agf'zmoa{|mzW-{&`|ed")

    /**
     * Public fixed URLs for the privacy list page. privacyListUrl chooses between them, and
     * nothing here passes them through handleUrlPath.
     */
    val PRIVACY_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("eq%gxxg'xza~ikq%xgdakq%da{|'aflmp&`|ed")
    val PRIVACY_MEMBER_URL =
        getUrlDomain() + McCommonXor8Provider.getNormalStrByDecryptXOR8("eq%gxxg'zmeg~ijdm%xgdakq%da{|'aflmp&`|ed")

    @JvmField
    val LOG_OFF_URL =
        McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''al&`mq|ix&kge'") + "static/userdata_index.html"

    /**
     * Evaluated on every access, so a change to IS_MEMBER_PKG takes effect at once. Both possible
     * values were fixed at object init.
     */
    val privacyListUrl: String
        get() = if (IS_MEMBER_PKG) PRIVACY_MEMBER_URL else PRIVACY_URL

    /**
     * 计算subStr在str中出现的次数
     */
    private fun countSubstring(str: String, subStr: String): Int {
        // Counts matches without overlap and with case respected. For "a%sb%s", matches are found
        // at index 1 and then index 4, because the search resumes at 1+2=3, so the count is 2.
        var count = 0
        var index = 0
        while (true) {
            index = str.indexOf(subStr, index, false)
            if (index == -1) {
                break
            }
            count++
            index += subStr.length
        }
        return count
    }

    /**
     * The shared host prefix for every default built from it in this object.
     */
    private fun getUrlDomain(): String = CommonUrlConstants.getUserCenterDocServerPre()

    /**
     * Reads the remote switch with false as the fallback. When the switch is false, userTerm,
     * privacyPolicyTerm, memberPrivacyPolicyTerm, creditMarketPrivacy and greenPrivacyPolicyTerm
     * use their built-in defaults.
     */
    private fun isRemoteData(): Boolean {
        return UcConfigManager.getInstance()
            .getValue("netWorkCloudData", false, Boolean::class.java)
    }

    /**
      终端用户许可协议
     */
    @JvmStatic
    val userTerm: String
        get() {
            // renew is false here, so the URL is always formatted with the country path followed
            // by the language tag.
            val userTerm: String =
                if (isRemoteData()) UcConfigManager.getInstance()
                    .getValue(CTA_USER_TERM_URL_KEY, DEFAULT_USER_TERM_URL, String::class.java)
                else DEFAULT_USER_TERM_URL
            return handleUrlPath(userTerm, false)
        }

    /**
        隐私政策
     */
    @JvmStatic
    val privacyPolicyTerm: String
        get() {
            // Member packages never use the non-member keys below and go through the
            // member-specific keys and defaults instead.
            if (IS_MEMBER_PKG) {
                return memberPrivacyPolicyTerm
            }
            // When isOrange is set, the key and default both change, to userTerm2 and the account
            // default. Otherwise the privacy policy key and default are used.
            val privacyPolicyTerm: String = if (isRemoteData()) {
                if (McRuntimeEnvironment.isOrange) {
                    UcConfigManager.getInstance().getValue(
                        CTA_ACCOUNT_PRIVACY_TERM_URL_KEY,
                        DEFAULT_ACCOUNT_PRIVACY_TERM_URL,
                        String::class.java
                    )
                } else {
                    UcConfigManager.getInstance().getValue(
                        CTA_PRIVACY_POLICY_TERM_URL_KEY,
                        DEFAULT_PRIVACY_POLICY_TERM_URL,
                        String::class.java
                    )
                }
            } else {
                if (McRuntimeEnvironment.isOrange) DEFAULT_ACCOUNT_PRIVACY_TERM_URL
                else DEFAULT_PRIVACY_POLICY_TERM_URL
            }
            return handleUrlPath(privacyPolicyTerm, true)
        }

    /**
     * 会员包的隐私权政策
     */
    private val memberPrivacyPolicyTerm: String
        get() {
            // In the non-orange case the key is the same one non-members use, and only the
            // fallback differs. So a configured value overrides both.
            val memberPrivacyPolicyTerm = if (isRemoteData()) {
                if (McRuntimeEnvironment.isOrange) {
                    UcConfigManager.getInstance().getValue(
                        CTA_PRIVACY_POLICY_MEMBER_ORANGE,
                        DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL,
                        String::class.java
                    )
                } else {
                    UcConfigManager.getInstance().getValue(
                        CTA_PRIVACY_POLICY_TERM_URL_KEY,
                        DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL,
                        String::class.java
                    )
                }
            } else {
                if (McRuntimeEnvironment.isOrange) DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL
                else DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL
            }
            return handleUrlPath(memberPrivacyPolicyTerm, true)
        }

    /**
     * CTA 信用市场隐私政策
     * */
    @JvmStatic
    val creditMarketPrivacy: String
        get() {
            // Uses the same remote or default choice as userTerm, but with renew true, so a URL
            // with no %s comes back unchanged.
            val creditCarketPrivacy: String =
                if (isRemoteData()) UcConfigManager.getInstance().getValue(
                    CTA_CREDIT_MARKET_PRIVACY_URL_KEY,
                    DEFAULT_CREDIT_MARKET_PRIVACY_URL,
                    String::class.java
                )
                else DEFAULT_CREDIT_MARKET_PRIVACY_URL
            return handleUrlPath(creditCarketPrivacy, true)
        }

    /**
     * 隐私政策摘要
     */
    @JvmStatic
    val privacyPolicySummaryTerm: String
        get() {
            // Unlike the getters above, this one reads config directly without checking
            // isRemoteData. Both branches read the same key, and only the fallback default depends
            // on IS_MEMBER_PKG.
            if (IS_MEMBER_PKG) {
                val memberPrivacyPolicySummaryTerm: String = UcConfigManager.getInstance().getValue(
                    CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY,
                    DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_MEMBER_URL,
                    String::class.java
                )
                return handleUrlPath(memberPrivacyPolicySummaryTerm, true)
            }
            val privacyPolicySummaryTerm: String = UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY,
                DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_URL,
                String::class.java
            )
            return handleUrlPath(privacyPolicySummaryTerm, true)
        }

    /**
     * 隐私政策
     */
    @JvmStatic
    val greenPrivacyPolicyTerm: String
        get() {
            // Ignores both IS_MEMBER_PKG and isOrange. It always resolves the non-member privacy
            // policy key or default.
            val privacyPolicyTerm: String = if (isRemoteData()) {
                UcConfigManager.getInstance().getValue(
                    CTA_PRIVACY_POLICY_TERM_URL_KEY,
                    DEFAULT_PRIVACY_POLICY_TERM_URL,
                    String::class.java
                )
            } else {
                DEFAULT_PRIVACY_POLICY_TERM_URL
            }
            return handleUrlPath(privacyPolicyTerm, true)
        }

    /**
     * 个人信息清单
     */
    fun getPersonalInfoListPrivacy(): String {
        val personalInfoListPrivacy: String
        if (IS_MEMBER_PKG) {
            personalInfoListPrivacy = UcConfigManager.getInstance().getValue(
                CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_PERSONAL_INFO_LIST_PRIVACY_MEMBER_URL,
                String::class.java
            )
            return handleUrlPath(personalInfoListPrivacy, true)
        } else {
            return getHandleUrlPath(
                key = CTA_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                value = DEFAULT_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL,
                keyBBK = CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                valueBBK = DEFAULT_PERSONAL_INFO_LIST_PRIVACY_URL
            )
        }
    }

    /**
     * 个人信息共享清单
     */
    @JvmStatic
    val thirdInfoListPrivacy: String
        get() {
            // Members read the plain third-info key with renew true. Non-members go through
            // getHandleUrlPath, where the key and the renew mode depend on isOrange.
            if (IS_MEMBER_PKG) {
                val thirdInfoListPrivacy = UcConfigManager.getInstance()
                    .getValue(
                        CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                        DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_MEMBER_URL,
                        String::class.java
                    )
                return handleUrlPath(thirdInfoListPrivacy, true)
            } else {
                return getHandleUrlPath(
                    key = CTA_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                    value = DEFAULT_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY_URL,
                    keyBBK = CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                    valueBBK = DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_URL
                )
            }
        }

    /**
     * CTA 应用权限和功能隐私声明
     */
    @JvmStatic
    val appPermissionAndUsePrivacy: String
        get() {
            // Same pattern as thirdInfoListPrivacy, with the app permission keys and defaults.
            if (IS_MEMBER_PKG) {
                val memberAppPermissionAndUsePrivacy = UcConfigManager.getInstance()
                    .getValue(
                        CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                        DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_MEMBER_URL,
                        String::class.java
                    )
                return handleUrlPath(memberAppPermissionAndUsePrivacy, true)
            } else {
                return getHandleUrlPath(
                    key = CTA_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                    value = DEFAULT_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL,
                    keyBBK = CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                    valueBBK = DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_URL
                )
            }
        }

    /**
     * 按是否 isOrange 选择配置项并处理url路径
     * @param key isOrange 时的key
     * @param value isOrange 时的默认值
     * @param keyBBK 非 isOrange 时的key
     * @param valueBBK 非 isOrange 时的默认值
     */
    private fun getHandleUrlPath(
        key: String,
        value: String,
        keyBBK: String,
        valueBBK: String
    ) = if (McRuntimeEnvironment.isOrange) {
        // In the isOrange branch, renew is false, so the URL always receives the country path and
        // then the language tag. In the other branch, renew is true, so a URL without %s is
        // returned as is.
        val appPermissionAndUsePrivacy: String =
            UcConfigManager.getInstance().getValue(key, value, String::class.java)
        handleUrlPath(appPermissionAndUsePrivacy, false)
    } else {
        val appPermissionAndUsePrivacy: String =
            UcConfigManager.getInstance().getValue(keyBBK, valueBBK, String::class.java)
        handleUrlPath(appPermissionAndUsePrivacy, true)
    }

    /**
     * 处理url的路径：renew 且不含 %s 时直接返回，
     * renew 且含一个 %s 时只填入语言标签，否则依次填入国家路径和语言标签
     * **/
    private fun handleUrlPath(originalUrl: String, renew: Boolean): String {
        // Only renew callers can skip formatting. With renew false, even a URL with no %s passes
        // through String.format, which ignores the unused arguments.
        if (renew && countSubstring(originalUrl, "%s") == 0) {
            return originalUrl
        }
        // With renew true and exactly one placeholder, only the language tag is supplied. For
        // example, "doc/%s.html" with tag "en-US" becomes "doc/en-US.html".
        return if (renew && countSubstring(originalUrl, "%s") == 1) {
            String.format(Locale.US, originalUrl, McDeviceInfoUtil.getLanguageTag())
        } else {
            // Reached when renew is false, or when renew is true with two or more placeholders.
            // Arguments fill placeholders in order, so "%s/doc_%s" with path "cn" and tag "zh-CN"
            // gives "cn/doc_zh-CN". A URL with only one %s gets the country path there, and the
            // tag is dropped.
            String.format(
                Locale.US,
                originalUrl,
                getRealCountryPath(),
                McDeviceInfoUtil.getLanguageTag()
            )
        }
    }

    /**
     * 获取远端配置中 CN 对应的国家路径，没有时返回 ""
     * */
    private fun getRealCountryPath(): String {
        // Only the "CN" entry of the urlCountryPath JSON is consulted. A missing entry yields "",
        // which leaves the first placeholder empty.
        val urlCountryPaths: JSONObject = getUrlCountryPathObject() ?: return ""
        return urlCountryPaths.optString(CN, "") ?: ""
    }

    /**
     * 获取远端配置的 urlCountryPath json，解析失败时返回空对象
     * */
    private fun getUrlCountryPathObject(): JSONObject? {
        // No fallback is passed, so an absent key yields null here.
        val urlCountryPathJson: String? =
            UcConfigManager.getInstance().getValue(CTA_URL_COUNTRY_PATH_KEY, null, String::class.java)
        var urlCountryPaths: JSONObject? = null
        try {
            urlCountryPaths = JSONObject(urlCountryPathJson)
        } catch (e: Exception) {
            McLogUtil.e(TAG, e)
        }
        // Any exception thrown while building the JSONObject is logged, and an empty object is
        // returned in its place. As shown, this method never returns null.
        return urlCountryPaths ?: JSONObject()
    }

}

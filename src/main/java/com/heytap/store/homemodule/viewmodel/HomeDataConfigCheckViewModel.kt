/*
 * Validates the home-page component list sent by the server against JSON rules stored in the
 * "home_config" config tab, and filters it. checkHomeDataForFilter first rebuilds two rule maps
 * from that tab: one keyed by modelCode, one keyed by modelCode and id. It then runs each
 * component of the "data" array through checkHomeComponentSingleRule, which calls the recursive
 * checkJsonDataIsValid and, on failure, replaceOrRemoveData. A failing component is swapped for
 * the rule's replacement JSON or dropped, while components without rules stay as they are. The
 * filtered list is written back into the same object, and the rule maps are shared object state
 * overwritten on every filter call.
 */
package com.heytap.store.homemodule.viewmodel

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.homemodule.config.HomeGlobalConfigViewModel
import com.heytap.store.homemodule.data.HomeDataCheckResult
import com.heytap.store.homemodule.data.createNotChangeResult
import com.heytap.store.platform.tools.LogUtils
import java.util.regex.Pattern
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * 描述: 首页数据校验、过滤方法,处理后台下发不可控的字段
 **/
object HomeDataConfigCheckViewModel {

    /**
     * Rules keyed by modelCode, parsed from "HOME_FLOOR_<modelCode>" config entries;
     * getHomeDataCheckRuleFromCache assigns a freshly built map here each time it gets that far.
     */
    var homeFloorTypeRule: Map<Int, JSONObject>? = null
    /**
     * Rules keyed by modelCode and then by component id, parsed from "HOME_FLOOR_<modelCode>_<id>"
     * entries; for example, key "HOME_FLOOR_12_345" lands at [12][345].
     */
    var homeFloorObjRule: Map<Int, Map<Int, JSONObject>>? = null

    /**
     * 校验 数组长度
     */
    private fun checkArrayLength(dataArray: JSONArray, ruleJson: JSONObject): String? {
        // Both bounds are read as strings and parsed. A missing or non-numeric bound is skipped
        // because runCatching swallows the parse error, while a return inside the inline lambda
        // still leaves the whole function. For example, minlength "2" with one element gives
        // "minLen:2 curLen:1".
        var minLen = 0
        var maxLen = 0
        val curLen = dataArray.length()
        if (ruleJson.has("minlength")) {
            runCatching {
                val minLenStr = ruleJson.getString("minlength")
                minLen = minLenStr.toInt()
                if (curLen < minLen) {
                    return "minLen:$minLen curLen:$curLen"
                }
            }
        }
        if (ruleJson.has("maxlength")) {
            runCatching {
                val maxLenStr = ruleJson.getString("maxlength")
                maxLen = maxLenStr.toInt()
                if (curLen > maxLen) {
                    return "maxLen:$maxLen curLen:$curLen"
                }
            }
        }
        return null
    }

    /**
     * 校验首页组件
     * @return 校验结果
     */
    private fun checkHomeComponentSingleRule(homeFloorData: JSONObject, ruleJson: JSONObject?): HomeDataCheckResult {
        // A component type with no rule passes through unchanged.
        if (ruleJson == null) {
            return createNotChangeResult(homeFloorData)
        }
        val failReason = checkJsonDataIsValid(homeFloorData, ruleJson)
        if (failReason != null) {
            // 数据校验失败了
            return replaceOrRemoveData(homeFloorData, ruleJson, failReason)
        }
        return createNotChangeResult(homeFloorData)
    }


    /**
     * 根据数据格式规则，判断数据是否合法
     * @param dataObject  原始数据
     * @param unitRuleObject 规则数据
     * @return 校验失败原因，合法时为 null
     */
    private fun checkJsonDataIsValid(dataObject: Any?, unitRuleObject: JSONObject?): String? {
        // Null data or a null rule counts as valid; during recursion this covers fields or rules
        // that are absent.
        if (dataObject == null) {
            return null
        }
        if (unitRuleObject == null) {
            return null
        }
        // Dispatches on the runtime type of the data; numbers, booleans and any other types fall
        // through and count as valid.
        try {
            //String 类型规则校验
            if (dataObject is String) {
                if (!checkStringRex(dataObject, unitRuleObject)) {
                    return "正则表达式校验失败: ${unitRuleObject} to  $dataObject"
                }
            }
            //JsonObject 类型规则校验
            else if (dataObject is JSONObject) {
                // On an object, "verify" is used only for its "necessary" list of required keys.
                val jsonVerify = unitRuleObject.optJSONObject("verify")
                if (jsonVerify != null) {
                    //检查 必要字段
                    var necessaryFailReason = checkNecessary(dataObject, jsonVerify)
                    if (necessaryFailReason != null) {
                        return "关键字段 ${jsonVerify}  出现：$necessaryFailReason"
                    }
                }
                //校验key
                val jsonKey = unitRuleObject.optJSONObject("key")
                // "key" maps each field name to a nested rule, which is checked recursively. The
                // first failing field stops the check, and each level prefixes its key, so a
                // nested failure reads "key:a key:b ...". A rule entry that is not an object makes
                // getJSONObject throw into the catch below.
                jsonKey?.let {
                    val keyIterator: Iterator<String> = it.keys()
                    if (keyIterator != null) {
                        while (keyIterator.hasNext()) {
                            val keyName = keyIterator.next()
                            // A key named in the rule but absent from the data yields null, which
                            // counts as valid for that key, and the remaining keys are still
                            // checked.
                            val checkValue = dataObject.opt(keyName)
                            val thisRule = it.getJSONObject(keyName)
                            val failReason = checkJsonDataIsValid(checkValue, thisRule)
                            if (failReason != null) {
                                return "key:$keyName $failReason"
                            }
                        }
                    }
                }
            }
            //数组 类型规则校验
            else if (dataObject is JSONArray) {
                // On an array, "verify" holds the minlength/maxlength bounds.
                val jsonArrayVerify = unitRuleObject.optJSONObject("verify")
                if (jsonArrayVerify != null) {
                    val failReason = checkArrayLength(dataObject, jsonArrayVerify)
                    if (failReason != null) {
                        return failReason
                    }
                }
                //通用数组规则校验
                val existSubverify = unitRuleObject.has("subverify")
                // subverify applies one rule to every element by wrapping it as {"verify":
                // subverify}, so each element goes through the object branch and its "necessary"
                // list. A non-object element makes getJSONObject throw, which ends in the catch
                // below with the array counted as valid.
                if (existSubverify) {
                    val jsonSubVerify = unitRuleObject.getJSONObject("subverify")
                    val jsonVerifyNew = JSONObject()
                    jsonVerifyNew.put("verify", jsonSubVerify)
                    val arrayLen = dataObject.length()
                    for (i in 0 until arrayLen) {
                        val checkValue = dataObject.getJSONObject(i)
                        val failReason = checkJsonDataIsValid(checkValue, jsonVerifyNew)
                        if (failReason != null) {
                            return "通用规则校验失败 下标：$i $failReason"
                        }
                    }
                }
                //数组规则校验
                val existKeyArrayVerify = unitRuleObject.has("keyarray")
                // keyarray gives one rule per position, and only indexes present in both arrays
                // are checked: 5 elements and 3 rules check indexes 0 to 2. Rule entries that are
                // not objects are skipped.
                if (existKeyArrayVerify) {
                    val jsonArray = unitRuleObject.getJSONArray("keyarray")
                    val loopNum = min(dataObject.length(), jsonArray.length())
                    for (i in 0 until loopNum) {
                        val checkValue = dataObject.getJSONObject(i)
                        val jsonObject = jsonArray[i]
                        if (jsonObject is JSONObject) {
                            var failReason = checkJsonDataIsValid(checkValue, jsonObject)
                            if (failReason != null) {
                                return " 数组规则校验失败 下标：$i $failReason"
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during checking is reported with the data in its message, and the
            // method then returns null, so a malformed rule or unexpected data does not fail the
            // check. The new Exception only serves to carry that message to reportExceptionEvent.
            e.printStackTrace()
            try {
                var msg = "首页 数据校验抛出异常：dataObject is $dataObject   exception is: ${e.message} "
                throw Exception(msg)
            } catch (e: Exception) {
                reportExceptionEvent(e)
            }
        }
        return null
    }

    /**
     * 检查是否包含 字段
     */
    private fun checkNecessary(dataJson: JSONObject, ruleJson: JSONObject): String? {
        // Each non-empty name must exist as a key; the first missing one is reported, and empty
        // names are ignored.
        if (ruleJson.has("necessary")) {
            val jsonArray = ruleJson.getJSONArray("necessary")
            val len = jsonArray.length()
            for (i in 0 until len) {
                val keyName = jsonArray[i].toString()
                if (keyName.isNotEmpty()) {
                    val exist = dataJson.has(keyName)
                    if (!exist) {
                        return "必要字段不存在$keyName"
                    }
                }
            }
        }
        return null
    }

    /**
     * 正则校验  数字、有固定值  ...
     */
    private fun checkStringRex(str: String, ruleJson: JSONObject): Boolean {
        // Returns true when there is no "stringrex" or the pattern fails to compile. matches()
        // needs the whole string to match, so pattern "\\d+" accepts "123" but rejects "12a".
        try {
            if (ruleJson.has("stringrex")) {
                val regex = ruleJson.getString("stringrex")
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(str)
                return matcher.matches()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Only keys starting with "HOME_FLOOR_" are used. The remainder is either "<modelCode>" or
     * "<modelCode>_<id>", and any parts after the second underscore-separated one are ignored.
     */
    private fun getHomeDataCheckRuleFromCache() {
        try {
            val homeTypeRulePrefix = "HOME_FLOOR_"
            val homeConfigMap = HomeGlobalConfigViewModel.getConfigTab("home_config")
            val typeRule: MutableMap<Int, JSONObject> = mutableMapOf()
            val objRule: MutableMap<Int, MutableMap<Int, JSONObject>> = mutableMapOf()
            homeConfigMap?.forEach { entry ->
                if (entry.key.startsWith(homeTypeRulePrefix)) {
                    // A bad entry, such as a non-numeric code or id or invalid JSON, is reported
                    // and skipped without affecting the other entries.
                    try {
                        val jsonStr = entry.value
                        if (!jsonStr.isNullOrEmpty()) {
                            val modelCodeType = entry.key.replace(homeTypeRulePrefix, "")
                            val jsonObjectRule = JSONObject(jsonStr)
                            if (modelCodeType.contains("_")) {
                                val array = modelCodeType.split("_")
                                val modelCode: Int = array[0].toInt()
                                val objID: Int = array[1].toInt()
                                // The existing inner map is reused so that several ids of one
                                // modelCode accumulate in it.
                                var objIDMap: MutableMap<Int, JSONObject>? = objRule[modelCode]
                                if (objIDMap == null) {
                                    objIDMap = mutableMapOf()
                                }
                                objIDMap[objID] = jsonObjectRule
                                objRule[modelCode] = objIDMap
                            } else {
                                val modelCode: Int = modelCodeType.toInt()
                                typeRule[modelCode] = jsonObjectRule
                            }
                        }
                    } catch (e: Exception) {
                        reportExceptionEvent(e)
                        e.printStackTrace()
                    }
                }
            }
            // If the tab is absent, both fields become empty maps rather than null; they keep
            // their earlier values only when the outer try fails before this point.
            homeFloorTypeRule = typeRule
            homeFloorObjRule = objRule
        } catch (e: Exception) {
            reportExceptionEvent(e)
            e.printStackTrace()
        }
    }

    /**
     * 数据校验失败时需要处理数据
     */
    private fun replaceOrRemoveData(dataJson: JSONObject, ruleJson: JSONObject, failReason: String): HomeDataCheckResult {
        try {
            // With revealrule.replace present, the failing component is replaced by that string
            // parsed as a new JSON object. Without it, or if the parse fails, the fallback result
            // carries the original data and the fail reason.
            if (ruleJson.has("revealrule")) {
                val revealrule = ruleJson.getJSONObject("revealrule")
                val replaceStr = revealrule.getString("replace")
                return HomeDataCheckResult(true, false, JSONObject(replaceStr), failReason)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return HomeDataCheckResult(false, true, dataJson, failReason)
    }

    /**
     * 校验数据
     * */
    fun checkHomeDataForFilter(homeJson: JSONObject) {
        // Rules are reloaded on every call, so config changes apply to the next filter run.
        getHomeDataCheckRuleFromCache()
        if (homeFloorTypeRule == null) {
            return
        }
        if (homeFloorObjRule == null) {
            return
        }
        // A missing "data" array throws out of this method; the per-component work below is
        // guarded.
        val dataList: JSONArray = homeJson.getJSONArray("data")
        val listLen = dataList.length()
        val newDataList = JSONArray()
        for (i in 0 until listLen) {
            var jsonElement = dataList.getJSONObject(i)
            var isCopy = false
            var needRemove = false
            try {
                // A missing or non-numeric modelCode or id throws into the outer catch, which
                // keeps the component.
                val modelCode = jsonElement.getInt("modelCode")
                val id = jsonElement.getInt("id")
                val modelCodeRule = homeFloorTypeRule?.get(modelCode)
                val objRule = homeFloorObjRule
                var modelCodeIDRule: JSONObject? = null
                if (objRule != null) {
                    val idRule = objRule[modelCode]
                    if (idRule != null) {
                        modelCodeIDRule = idRule[id]
                    }
                }
                // The type rule runs first. With no id rule, its result is final. With an id rule,
                // nothing is added here: a replacement becomes the input of the id pass, and an
                // unchanged element is marked needRemove but is still handed to the id pass, which
                // makes the final decision.
                val result = checkHomeComponentSingleRule(jsonElement, modelCodeRule)
                if (result.hasChange) {
                    needRemove = false
                    if (modelCodeIDRule != null) {
                        //ID 规则唯一 走id规则
                        jsonElement = result.homeComponent
                        LogUtils.i("CheckViewModel 组件被替换 校验规则 $modelCodeRule")
                        LogUtils.i("CheckViewModel 组件替换 组件 $jsonElement")
                    } else {
                        newDataList.put(result.homeComponent)
                        isCopy = true
                    }
                } else {
                    //去除模块的情况
                    if (result.isRemove || modelCodeIDRule != null) {
                        needRemove = true
                        LogUtils.i("CheckViewModel modelCode: $modelCode  id: $id 组件移除 原因：${result.failReason} 校验规则 $modelCodeRule")
                        LogUtils.i("CheckViewModel modelCode: $modelCode  id: $id 组件移除 组件 $jsonElement")
                    } else {
                        newDataList.put(jsonElement)
                        isCopy = true
                    }
                }
                //组件指定id的规则
                if (modelCodeIDRule != null) {
                    // The id pass checks the element as the type pass left it, so an id rule
                    // validates a replacement rather than the original.
                    try {
                        val idResult = checkHomeComponentSingleRule(jsonElement, modelCodeIDRule)
                        if (idResult.hasChange) {
                            newDataList.put(idResult.homeComponent)
                        } else {
                            if (idResult.isRemove) {
                                LogUtils.i("CheckViewModel modelCode: $modelCode  id: $id  组件移除 原因：${idResult.failReason} 校验规则 $modelCodeIDRule")
                                LogUtils.i("CheckViewModel modelCode: $modelCode  id: $id  组件移除 组件 $jsonElement")
                            } else {
                                newDataList.put(jsonElement)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.i("CheckViewModel 组件校验过程出异常 ${e.message}")
                        // On this path isCopy is always false, since it is set only when there is
                        // no id rule, and needRemove is false only after a replacement; so the
                        // element is re-added only when the type pass replaced it.
                        if (!isCopy && !needRemove) {
                            newDataList.put(jsonElement)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogUtils.i("CheckViewModel 组件校验过程出异常 ${e.message}")
                // 组件规则校验过程中出错时保留该组件
                newDataList.put(jsonElement)
            }
        }
        // homeJson is modified in place; the caller sees the filtered list through its own
        // reference.
        homeJson.put("data", newDataList)
    }

    /**
     * 请求首页的数据校验的rule规则
     */
    fun requestHomeDataCheckConfig() {
        // Uses the same "home_config" tab name that getHomeDataCheckRuleFromCache reads the rules
        // from.
        HomeGlobalConfigViewModel.requestData("home_config")
    }

}

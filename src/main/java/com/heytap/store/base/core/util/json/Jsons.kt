package com.heytap.store.base.core.util.json

import com.heytap.store.base.core.util.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
object Jsons {

    /**
     * Controls only whether caught JSONExceptions print a stack trace. Every getter returns its
     * default on failure regardless. The flag is shared by all callers because this is an object.
     */
    var isPrintException = true

    /**
     * 判断JSONObject是否存在key
     *
     * @param jsonObject jsonObject
     * @param key key
     * @return 若存在该键的映射则返回true
     */
    fun containsKey(jsonObject: JSONObject?, key: String?): Boolean {
        // A null object or an empty key returns false without a lookup.
        return if (jsonObject == null || Strings.isEmpty(key)) false else jsonObject.has(key)
    }

    /**
     * Returns the value mapped by `name`, or the boolean value
     * `defaultValue` if this object has no such mapping.
     */
    fun getBoolean(jsonObject: JSONObject, key: String, defaultValue: Boolean): Boolean {
        // The same pattern holds for the getters below. A key that is absent, holds JSON null or
        // holds an unconvertible type throws JSONException, which leaves result at defaultValue.
        var result = defaultValue
        if (!Strings.isEmpty(key)) {
            try {
                result = jsonObject.getBoolean(key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `name`, or the double value
     * `defaultValue` if this object has no such mapping.
     */
    fun getDouble(jsonObject: JSONObject?, key: String?, defaultValue: Double): Double {
        var result = defaultValue
        if (jsonObject != null && !Strings.isEmpty(key)) {
            try {
                result = jsonObject.getDouble(key ?: "")
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `name`, or the int value
     * `defaultValue` if this object has no such mapping.
     */
    fun getInt(jsonObject: JSONObject, key: String, defaultValue: Int): Int {
        var result = defaultValue
        if (!Strings.isEmpty(key)) {
            try {
                // org.json coerces numbers and numeric strings, so a stored 3.9 gives 3 here
                // rather than the default.
                result = jsonObject.getInt(key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `name`, or the JSONArray value
     * `defaultValue` if this object has no such mapping.
     */
    fun getJSONArray(jsonObject: JSONObject, key: String, defaultValue: JSONArray): JSONArray {
        var result = defaultValue
        if (!Strings.isEmpty(key)) {
            try {
                result = jsonObject.getJSONArray(key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `name` in the specified `jsonObject`, or the JSONObject value
     * `defaultValue` if this jsonObject has no such mapping.
     */
    fun getJSONObject(jsonObject: JSONObject, key: String, defaultValue: JSONObject): JSONObject {
        var result = defaultValue
        if (!Strings.isEmpty(key)) {
            try {
                result = jsonObject.getJSONObject(key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `keys`, or the JSONObject value
     * `defaultValue` if this jsonObject has no such mapping.
     */
    fun getJSONObjectCascade(
        jsonObject: JSONObject,
        defaultValue: JSONObject,
        vararg keyArray: String
    ): JSONObject {
        // With no keys the default is returned, not jsonObject itself.
        if (keyArray.isEmpty()) {
            return defaultValue
        }
        var result = jsonObject
        // Each key descends one level, e.g. keys a, b on {"a":{"b":{}}} yield the inner {}. When a
        // level is missing, result becomes defaultValue and the remaining keys are looked up
        // inside defaultValue.
        for (key in keyArray) {
            result = getJSONObject(result, key, defaultValue)
        }
        return result
    }

    /**
     * Returns the value mapped by `name`, or the long value
     * `defaultValue` if this object has no such mapping.
     */
    fun getLong(jsonObject: JSONObject?, key: String?, defaultValue: Long): Long {
        var result = defaultValue
        if (jsonObject != null && !Strings.isEmpty(key)) {
            try {
                result = jsonObject.getLong(key ?: "")
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the [JSONObject] value mapped by `name`, to `Map`
     */
    fun getMap(jsonObject: JSONObject?, key: String?): Map<String, String?>? {
        // The value is read as text through getString and parsed again. Only a nested JSON object
        // produces a map. A missing key or a non-object value such as 5 gives null.
        return parseKeyAndValueToMap(getString(jsonObject, key, null))
    }

    /**
     * Returns the value mapped by `name`, or the String value
     * `defaultValue` if this object has no such mapping.
     */
    fun getString(jsonObject: JSONObject?, key: String?, defaultValue: String?): String? {
        var result: String? = defaultValue
        if (jsonObject != null && !Strings.isEmpty(key)) {
            try {
                // getString turns non-string values into text, e.g. 12 becomes "12" and a nested
                // object becomes its JSON text. getMap and both cascades rely on this.
                if (jsonObject.opt(key ?: "") !== JSONObject.NULL) {
                    result = jsonObject.getString(key ?: "")
                }
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the [JSONArray] value mapped by `name`, to `Array`
     */
    fun getStringArray(
        jsonObject: JSONObject,
        key: String,
        defaultValue: Array<String>
    ): Array<String> {
        var result = defaultValue
        if (!Strings.isEmpty(*arrayOf(key))) {
            try {
                val jsonArray = jsonObject.getJSONArray(key)
                // Every slot is assigned before requireNoNulls, so that check holds once the loop
                // completes. A JSONException midway discards the partial array and keeps
                // defaultValue.
                val nums = arrayOfNulls<String>(jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    nums[i] = jsonArray.getString(i)
                }
                result = nums.requireNoNulls()
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the value mapped by `keys`, or the String value
     * `defaultValue` if this jsonObject has no such mapping.
     */
    fun getStringCascade(
        jsonObject: JSONObject,
        defaultValue: String,
        vararg keyArray: String
    ): String? {
        if (keyArray.isEmpty()) {
            return defaultValue
        }
        // Each level works on JSON text. The object is serialized once, then each key is applied
        // to the text returned for the previous key.
        var result = jsonObject.toString()
        for (key in keyArray) {
            // result ?: "" is a String, so this resolves to the String overload with a single key,
            // not to this method.
            result = getStringCascade(result ?: "", defaultValue, key)
            if (result == null) {
                return defaultValue
            }
        }
        return result
    }

    /**
     * Returns the [JSONArray] value mapped by `name`, to `List`
     */
    fun getStringList(
        jsonObject: JSONObject,
        key: String,
        defaultValue: List<String>
    ): List<String> {
        var result = defaultValue
        if (!Strings.isEmpty(*arrayOf(key))) {
            try {
                val jsonArray = jsonObject.getJSONArray(key)
                // A new list is built on each call, while defaultValue is returned as it was
                // passed.
                val nums: MutableList<String> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val value = jsonArray.getString(i)
                    nums.add(value)
                }
                result = nums
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 解析 json 的所有 key,value
     * @param sourceObj json 对象
     * @return 解析后的key-value对
     */
    fun parseKeyAndValueToMap(sourceObj: JSONObject?): Map<String, String?>? {
        if (sourceObj == null) {
            return null
        }
        // Keys come from sourceObj itself, so each lookup finds its key. Nested objects and arrays
        // are stored as their JSON text. An empty object gives an empty map, not null.
        val resultMap: MutableMap<String, String?> = HashMap()
        val keyIterator = sourceObj.keys()
        var key: String
        var value: String?
        while (keyIterator.hasNext()) {
            key = keyIterator.next()
            value = getString(sourceObj, key, "")
            resultMap[key] = value
        }
        return resultMap
    }

    fun getMap(jsonData: String?, key: String?): Map<String, String?>? {
        // A null input gives null, an empty string gives an empty map, and malformed JSON gives
        // null.
        return if (jsonData == null) {
            null
        } else if (jsonData.isEmpty()) {
            HashMap<String, String?>()
        } else {
            try {
                getMap(JSONObject(jsonData), key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * 根据客户端传递的 json 数据解析某一属性是否存在
     * @param jsonData json 数据
     * @param key key
     * @return 解析此 json 是否包含 key
     */
    fun containsKey(jsonData: String?, key: String?): Boolean {
        // Malformed jsonData counts as not containing the key.
        return if (!Strings.isEmpty(*arrayOf(jsonData))) {
            try {
                val jsonObject = JSONObject(jsonData ?: "")
                containsKey(jsonObject, key)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
                false
            }
        } else {
            false
        }
    }

    /**
     * 根据客户端传递的字符串，按照递进的方式返回对应的 jsonData
     *
     * @param jsonData     客户端传递的字符串
     * @param defaultValue 如果无法找到对应的 key 则返回此值
     * @param keyArray     按照递进的方式，传递方法所有层次结构的键
     * @return 返回解析 jsonData 后，得到的 JSONObject
     */
    fun getJSONObjectCascade(
        jsonData: String,
        defaultValue: JSONObject,
        vararg keyArray: String
    ): JSONObject {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getJSONObjectCascade(JSONObject(jsonData), defaultValue, *keyArray)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getBoolean(jsonData: String, key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                // The inner overload already catches lookup failures. This catch therefore only
                // sees malformed jsonData rejected by the JSONObject constructor. The same holds
                // for the String overloads below.
                result = getBoolean(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getDouble(jsonData: String, key: String, defaultValue: Double): Double {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getDouble(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getInt(jsonData: String, key: String, defaultValue: Int): Int {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getInt(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getLong(jsonData: String, key: String, defaultValue: Long): Long {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getLong(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getString(jsonData: String, key: String, defaultValue: String): String? {
        var result: String? = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getString(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 根据客户端传递的字符串，按照递进的方式返回对应的 value
     *
     * @param jsonData     客户端传递的字符串
     * @param defaultValue 如果无法找到对应的 key 则返回此值
     * @param keyArray     按照递进的方式，传递方法所有层次结构的键
     * @return 返回解析 jsonData 后，得到的字符串值
     */
    fun getStringCascade(jsonData: String, defaultValue: String, vararg keyArray: String): String {
        var result: String = jsonData
        // Unlike the JSONObject cascade, passing no keys returns jsonData itself unchanged.
        if (Strings.isEmpty(*arrayOf(result))) {
            return defaultValue
        }
        for (key in keyArray) {
            // Each step parses the previous value as JSON, e.g. {"a":{"b":"x"}} with keys a, b
            // gives the text {"b":"x"} and then x. Once a key is missing, result is defaultValue
            // and later keys are looked up in it. If that is not JSON object text, defaultValue is
            // kept.
            result = getString(result, key, defaultValue).toString()
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getJSONArray(jsonData: String, key: String, defaultValue: JSONArray): JSONArray {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getJSONArray(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 如果无法解析至对应的 value，那么返回传递进来的 defaultValue
     *
     * @param jsonData     json
     * @param key          key
     * @param defaultValue defaultValue
     * @return value
     */
    fun getJSONObject(jsonData: String, key: String, defaultValue: JSONObject): JSONObject {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getJSONObject(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 解析 json 字符串的所有 key,value，无法解析时返回 null
     */
    fun parseKeyAndValueToMap(source: String?): Map<String, String?>? {
        // Returns null for empty input and for text that is not a JSON object, such as an array.
        if (Strings.isEmpty(source)) {
            return null
        }
        var result: Map<String, String?>? = null
        try {
            result = parseKeyAndValueToMap(JSONObject(source ?: ""))
        } catch (e: JSONException) {
            if (isPrintException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Returns the String array mapped by `name`, or
     * `defaultValue` if this jsonObject has no such mapping.
     */
    fun getStringArray(
        jsonData: String,
        key: String,
        defaultValue: Array<String>
    ): Array<String> {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getStringArray(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the String list mapped by `name`, or
     * `defaultValue` if this jsonObject has no such mapping.
     */
    fun getStringList(
        jsonData: String,
        key: String,
        defaultValue: List<String>
    ): List<String> {
        var result = defaultValue
        if (!Strings.isEmpty(jsonData)) {
            try {
                result = getStringList(JSONObject(jsonData), key, defaultValue)
            } catch (e: JSONException) {
                if (isPrintException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }
}

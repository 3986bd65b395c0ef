/*
 * Builds entity adapters for area-specific host lookups and reworks their query results before the
 * base adapter wraps them. FACTORY checks a method's return type and returns an AreaHostAdapter
 * when the element type resolves to AreaHostEntity, marking Observable return types as async. In
 * wrap, entities from the query get state 1, and any entity with an area but no host gets a host
 * spliced from the areaHost in extInfo. When the query finds nothing, one spliced entry is tried
 * from countryCode or the default value's country code. Splicing puts the lowercased area code
 * after the host's first label and keeps the result only if DNS resolves it.
 */
package com.heytap.nearx.tangramconfig.impl

import android.net.Uri
import com.heytap.nearx.tangramconfig.AreaHostEntity
import com.heytap.nearx.tangramconfig.TangramConfigCtrl
import com.heytap.nearx.tangramconfig.api.EntityAdapter
import com.heytap.nearx.tangramconfig.bean.EntityQueryParams
import com.heytap.nearx.tangramconfig.observable.Observable
import com.heytap.nearx.tangramconfig.util.getParameterUpperBound
import com.heytap.nearx.tangramconfig.util.getRawType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress
import java.util.Locale

class AreaHostAdapter<T, R> constructor(

    val cloudConfig: TangramConfigCtrl, returnType: Type,
    entityType: Type, isAsync: Boolean
) : EntitiesAdapterImpl<T, R>(cloudConfig, returnType, entityType, isAsync) {

    companion object {
        /**
         * 根据 [Type] 处理, 并构建 [EntityAdapter]
         */
        val FACTORY: EntityAdapter.Factory = object : EntityAdapter.Factory {

            /**
             * 根据 metaType 解析目标类型, metaType 为 list 类型时, 尝试解析得到泛型类型, 否则直接返回.
             */
            fun entityType(returnType: Type, metaType: Type): Type =
                if (metaType == List::class.java) {
                    // For a List, the bound of the first type argument is resolved to its raw
                    // class, so List<AreaHostEntity> yields AreaHostEntity; any other type is
                    // returned unchanged.
                    getRawType(getParameterUpperBound(0, returnType as ParameterizedType))
                } else {
                    metaType
                }

            /**
             * 根据 returnType 构建对应的 [EntityAdapter]
             */
            override fun get(
                returnType: Type, annotations: Array<out Annotation>,
                cloudConfig: TangramConfigCtrl
            ): EntityAdapter<*, *>? {
                val rawType = getRawType(returnType)

                // AreaHostEntity itself, or a List of it, gives a synchronous adapter whose entity
                // type is the raw return type (AreaHostEntity or List).
                if (entityType(returnType, rawType) == AreaHostEntity::class.java) {
                    return AreaHostAdapter<Any, Any>(cloudConfig, returnType, rawType, false)
                }

                // 取反 除去以上两种情况, 均返回 null
                if (returnType !is ParameterizedType) {
                    // From here on, only a parameterized type can match; a plain class that did
                    // not match above yields null.
                    return null
                }

                val tmpReturnType = getParameterUpperBound(0, returnType)
                val entityType0 = getRawType(tmpReturnType)
                // Example: for Observable<List<AreaHostEntity>>, the argument List<AreaHostEntity>
                // has raw type List, entityType resolves it to AreaHostEntity, and an async
                // adapter is built with entity type List; every other type returns null.
                return if (rawType == Observable::class.java && entityType(
                        tmpReturnType,
                        entityType0
                    ) == AreaHostEntity::class.java
                ) {
                    AreaHostAdapter<Any, Any>(
                        cloudConfig,
                        returnType, entityType0,
                        true
                    )
                } else null
            }
        }

    }

    private val logger = cloudConfig.logger
    /**
     * Accepts an optional scheme, a name of at least two dot-separated labels and an optional
     * tail; sourceHost must match it fully before any splicing is tried.
     */
    private val URL_REGEX =
        Regex("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?")
    private val HOST_REGEX =
        Regex("[0-9a-zA-Z]([-.\\\\w]*[0-9a-zA-Z])*(:[0-9]*)*")  // 不包含协议, 包含端口号

    private fun logDebug(message: String, code: String = "") {
        logger.d("DynamicAreaHost[$code]", message)
    }

    private fun logInfo(message: String, code: String = "") {
        logger.i("DynamicAreaHost[$code]", message)
    }

    /**
     * 拼接当前地区的域名, 未查到结果时使用
     */
    private fun spliceAreaHost(
        configCode: String,
        areaCode: String,
        sourceHost: String?,
        tag: String = ""
    ): List<T>? {
        // Returns an empty list, not null, when offline or when sourceHost is missing or not
        // URL-shaped; null comes back only when no host can be pulled out.
        if (!cloudConfig.isNetworkAvailable()) {
            logDebug("②>> 降级拼接域名失败，无可用网络", configCode)
            return emptyList()
        } else if (!sourceHost.isNullOrEmpty() && URL_REGEX.matches(sourceHost)) {
            val startMatch = HOST_REGEX.find(sourceHost.substringAfter("://"))
            // The first HOST_REGEX match after any scheme is taken as the host; the Uri host is
            // used only when the regex finds nothing.
            var currentHost = startMatch?.groupValues?.get(0) ?: Uri.parse(sourceHost).host
            if (null != currentHost) {
                val top = currentHost.split('.')[0]
                val lowerAreaCode = areaCode.toLowerCase(Locale.ROOT)
                // 使用如下策略拼接:
                // 首先在host首部截取截取top域名, 然后拼接地区码, 探测域名是否存在, 若存在, 则使用该域名;
                val host = currentHost.replaceFirst(top, "$top-$lowerAreaCode")
                val inetList = try {
                    // DNS resolution decides whether the spliced host exists; any lookup exception
                    // counts as an unknown host and gives an empty result.
                    InetAddress.getAllByName(host.substringBefore(':'))
                } catch (e: Exception) {
                    emptyArray<InetAddress>()
                }
                val result: List<T> = if (inetList.isNotEmpty()) {
                    logDebug("②>> 使用域名降级策略, 尝试拼接域名: $host", configCode)
                    // Only the host part of sourceHost is replaced, so scheme, port and path
                    // are kept. Spliced entries carry state 2, while entries from the query carry
                    // state 1.
                    arrayListOf<Any>(
                        AreaHostEntity(
                            areaCode, sourceHost.replaceFirst(currentHost, host),
                            areaCode, tag, 2
                        )
                    ) as List<T>
                } else {
                    logDebug("②>> 降级拼接域名失败，未知的域名: $host", configCode)
                    emptyList()
                }
                return result
            } else
                return null
        } else {
            logDebug("②>> 降级拼接域名失败，未知的域名: $sourceHost", configCode)
            return emptyList()
        }
    }

    override fun <ResultT, ReturnT> wrap(queryParams: EntityQueryParams, queryList: List<ResultT>?): ReturnT {
        val defaultValue = queryParams.defaultValue
        val extInfo = queryParams.extInfo
        val configCode = extInfo["config_code"]?.toString() ?: ""
        val area = extInfo["countryCode"]?.toString()
        val areaHost = extInfo["areaHost"]?.toString()
        val (defCode, defHost) = if (defaultValue is AreaHostEntity) {
            (defaultValue.countryCode ?: "") to defaultValue.host
        } else "" to ""

        // With a null or empty query, the splice uses extInfo countryCode, falling back to the
        // default value's country code, with extInfo areaHost as the source URL.
        val result: List<Any?>? = if (queryList.isNullOrEmpty()) {     // 未查询到结果
            logDebug("①>> 未查询到匹配的国家或地区码和对应域名", configCode)
            spliceAreaHost(configCode, area ?: (defCode), areaHost)
        } else {
            queryList.mapTo(arrayListOf<Any?>()) {
                when (it) {
                    is AreaHostEntity -> {
                        it.state = 1
                        if ((it.host).isNullOrEmpty() && it.area.isNotEmpty()) {
                            // An entity with an area but no host is replaced by the first spliced
                            // entry, which keeps its tag; when splicing yields nothing, null takes
                            // its place, so the result can hold nulls.
                            spliceAreaHost(configCode, it.area, areaHost, it.tag)?.firstOrNull()
                        } else {
                            it
                        }
                    }
                    else -> it
                }
            }.also {
                logDebug("①>> 查询匹配的国家或地区码和对应域名为： $queryList", configCode)
            }
        }
        return super.wrap(queryParams, result)
    }

}

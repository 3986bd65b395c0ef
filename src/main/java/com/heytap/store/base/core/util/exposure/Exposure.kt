/*
 * Holds one exposure event name with its report properties and gives it value equality, so it can
 * serve as a key in hash-based collections.
 */
package com.heytap.store.base.core.util.exposure

import org.json.JSONObject

class Exposure {
    /**
     * 曝光事件名
     */
    val exposureEvent: String

    /**
     * 曝光事件数据 用于上报
     */
    val exposureProperties: JSONObject

    constructor(exposureEvent: String, exposureProperties: JSONObject) {
        this.exposureEvent = exposureEvent
        this.exposureProperties = exposureProperties
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is Exposure) return false;
        // Properties are compared by their JSON text, so two objects count as equal only when
        // their serialized strings match exactly.
        return this.exposureEvent == other.exposureEvent && this.exposureProperties.toString()
            .equals(other.exposureProperties.toString());
    }

    override fun hashCode(): Int {
        val result = 17
        // Hashes the same two strings that equals compares, so equal objects always share a hash
        // code.
        return (result * 31 + exposureEvent.hashCode()) * 31 + exposureProperties.toString()
            .hashCode();
    }
}

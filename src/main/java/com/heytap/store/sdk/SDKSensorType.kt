/*
 * Sensor type codes as companion constants: normal is 0, push is 1 and mix is 2.
 */
package com.heytap.store.sdk

class SDKSensorType {
    companion object {
        /**
         * 传感器类型：普通
         */
        const val SENSOR_TYPE_NORMAL = 0

        /**
         * 传感器类型：推送
         */
        const val SENSOR_TYPE_PUSH = 1

        /**
         * 传感器类型: 混合
         */
        const val SENSOR_TYPE_MIX = 2
    }
}

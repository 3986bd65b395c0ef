/*
 * Options copied into the token SDK's NTESCSConfig when the controller initialises.
 */
package com.heytap.store.platform.riskcontrol

class OptionConfig(

    /**
     * 用于访问风控库的私密URL，可能包含端口号
     */
    val url: String
) {

    /**
     * 从远程拉取数据的超时时长，单位为ms，默认为5000ms
     */
    var timeOut: Int = 5000

    /**
     * 设置生成token的离线缓存时长，单位为秒，范围在30秒到120秒之间，超出范围的值被忽略
     */
    var cacheTime: Int = 0
        set(value) {
            // Setting 20 keeps the old value, so cacheTime stays 0; setting 60 stores it.
            if(value in 30..120){
                field = value
            }
        }

}

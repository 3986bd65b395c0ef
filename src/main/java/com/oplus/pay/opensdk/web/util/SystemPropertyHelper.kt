/*
 * Reads Android system properties by calling the hidden android.os.SystemProperties.get(String,
 * String) method through reflection. Both helpers swallow any Throwable from the lookup, the call
 * or the cast. Callers therefore get an empty string or their own default instead of an exception.
 */
package com.oplus.pay.opensdk.web.util

//功能：用于获取系统属性值
abstract class SystemPropertyHelper {
    companion object{
        //获取系统属性值
        @JvmStatic
        fun getSystemProperty(key:String):String{
            var property=""
            try {
                val systemProperties=Class.forName("android.os.SystemProperties")
                val get=systemProperties.getDeclaredMethod("get",String::class.java, String::class.java)
                property= get.invoke(null,key,"") as String
            }catch (e:Throwable){}
            return property
        }
        //获取系统属性值，失败时返回默认值
        @JvmStatic
        fun getSystemPropertyWithDefault(key:String,default:String):String{
            var property=default
            try {
                val systemProperties=Class.forName("android.os.SystemProperties")
                val get=systemProperties.getDeclaredMethod("get",String::class.java, String::class.java)
                // Passing default as the fallback means an unset key and a failed reflective call
                // both return the caller's default.
                property= get.invoke(null,key,default) as String
            }catch (e:Throwable){}
            return property
        }
    }
}

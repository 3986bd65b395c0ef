// Stands in for the device maker's cloud config SDK: names the config a service interface reads.
package com.heytap.nearx.tangramconfig.anotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Config(val configCode: String, val type: Int = 1)

// Stands in for the device maker's cloud config SDK: the column a config entity field reads.
package com.heytap.nearx.tangramconfig.anotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldIndex(val index: Int)

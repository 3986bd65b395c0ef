package com.heytap.store.platform.jsbridge.annotation

// 注解需要注册的JsBridge类
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY) // 保留在class文件中
annotation class JsBridge(val jsMethodName: String = "")

/*
 * Holds the package and class-name prefix of the loader classes generated from the annotation,
 * joined into one fully qualified prefix.
 */
package com.heytap.store.platform.jsbridge.annotation

object AnnotationConfig {
    //注解处理器生成的class导包信息
    const val PACKAGE_OF_GENERATE_FILE = "com.heytap.store.platform.jsbridge.jsbridges"

    //注解处理器生成的class名信息前缀
    const val PREFIX_OF_LOADER = "JsBridge\$\$Loader\$\$"

    //加载注解处理器生成的类的全路径
    const val GENERATED_LOADER_PREFIX = PACKAGE_OF_GENERATE_FILE + "." + PREFIX_OF_LOADER
}

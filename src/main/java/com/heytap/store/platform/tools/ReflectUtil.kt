package com.heytap.store.platform.tools

object ReflectUtil {

    /** The value of the field [name] of [obj] (declared in its class or a superclass), or null. */
    @JvmStatic
    fun getFieldValue(obj: Any?, name: String): Any? {
        var type: Class<*>? = obj?.javaClass ?: return null
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(obj)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}

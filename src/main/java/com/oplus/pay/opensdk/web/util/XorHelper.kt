/*
 * XORs each byte of a string's default-charset encoding with a one-byte key and decodes the bytes
 * back into a string. With the default key, ASCII text stays ASCII and round-trips when applied
 * twice.
 */
package com.oplus.pay.opensdk.web.util

object XorHelper {

    /**
     * 解密
     * @param content 待解密字符串
     */
    @JvmStatic
    fun xorWithDefaultKey(content: String): String {
        return xorWithKey(content, 0x8)
    }

    /**
     * 指定密钥解密
     * @param content 待解密字符串
     * @param key 解密密钥
     */
    @JvmStatic
    fun xorWithKey(content: String, key: Int = 0x8): String {
        // Only the low eight bits of key are used, so 0x108 acts like 0x8.
        val k = key.toByte()
        val contentByteArray = content.toByteArray()
        var i = 0
        var j = 0
        val length = contentByteArray.size
        while (i < length) {
            // Bytes are overwritten in place, and i and j advance together, so each byte keeps its
            // index.
            contentByteArray[j] = (contentByteArray[i].toInt() xor k.toInt()).toByte()
            i++
            j++
        }
        val r = String(contentByteArray)
        return r
    }

}

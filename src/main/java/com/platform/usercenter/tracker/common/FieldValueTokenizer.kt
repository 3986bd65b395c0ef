/*
 * Splits a string into consecutive segments. Each next() call consumes either one run of word
 * characters (digits, letters or characters accepted by SegmentEnum.CN) or one run of any other
 * characters, which comes back as IGNORE. The index field carries the position from call to call,
 * and hasNext() reports whether any input remains.
 */
package com.platform.usercenter.tracker.common

import com.oblefen.ssdk.constant.SegmentEnum
import com.oblefen.ssdk.core.Tokenier
import com.oblefen.ssdk.entity.SegmentInfo

class FieldValueTokenizer(private val input: String) : Tokenier {
    private var index = 0;

    /**
     * Ignores the requested type and always returns null.
     */
    override fun next(segmentType: SegmentEnum?): SegmentInfo? {
        return null
    }

    override fun next(): SegmentInfo {
        val sb = StringBuilder()
        var wordTypes = WORD_TYPE_NONE
        var start = index
        while (index < input.length) {
            val char = input[index]
            // CN is tested before isLetter, so a character that SegmentEnum.CN accepts counts as
            // CN even if it is also a letter.
            val type = when {
                char.isDigit() -> SegmentEnum.NUMBER
                SegmentEnum.CN.valid(char) -> SegmentEnum.CN
                char.isLetter() -> SegmentEnum.LETTER
                else -> SegmentEnum.IGNORE
            }
            // The first test ends an ignorable run at the first word character, and the second
            // ends a word run at the first ignorable one. So "ab 12" yields "ab" at 0, then " " at
            // 2, then "12" at 3.
            if ((type != SegmentEnum.IGNORE && wordTypes == WORD_TYPE_NONE && index > start)
                || (type == SegmentEnum.IGNORE && wordTypes > WORD_TYPE_NONE)
            ) {
                break
            }
            if (type != SegmentEnum.IGNORE) {
                wordTypes = addWordType(wordTypes, type)
            }
            index++
            sb.append(char)
        }
        // On exhausted input the loop is skipped and an empty IGNORE segment at the current offset
        // comes back.
        return if (wordTypes == WORD_TYPE_NONE) {
            SegmentInfo(SegmentEnum.IGNORE, sb.toString(), start)
        } else {
            val type = mutableListOf<SegmentEnum>()
            // Adds every type whose bits all lie in wordTypes, in map order: "a1" gives 0x03, so
            // LETTER, NUMBER and ALPHANUMERIC.
            for ((t, v) in MAP_TYPE_ENUM) {
                if ((wordTypes and v) == v) {
                    type.add(t)
                }
            }
            SegmentInfo(type, sb.toString(), start)

        }
    }

    private fun addWordType(wordTypes: Int, type: SegmentEnum): Int {
        var res = wordTypes
        val t = MAP_TYPE_ENUM[type] ?: 0
        if (res and t == WORD_TYPE_NONE) {
            res = res or t
        }
        return res
    }

    override fun hasNext(): Boolean {
        return input.isNotEmpty() && index < input.length
    }

    companion object {
        // Letter, number and CN are single bits; the mixed types are their combinations
        private val WORD_TYPE_NONE = 0
        private val WORD_TYPE_L: Int = 0x01
        private val WORD_TYPE_N: Int = 0x02
        private val WORD_TYPE_LN = 0x03
        private val WORD_TYPE_CN = 0x04
        private val WORD_TYPE_CN_L = 0x05
        private val WORD_TYPE_CN_N = 0x06

        /**
         * mapOf keeps insertion order, and that order sets the order of the types next() returns.
         */
        private val MAP_TYPE_ENUM = mapOf(
            SegmentEnum.LETTER to WORD_TYPE_L,
            SegmentEnum.NUMBER to WORD_TYPE_N,
            SegmentEnum.ALPHANUMERIC to WORD_TYPE_LN,
            SegmentEnum.CN to WORD_TYPE_CN,
            SegmentEnum.CN_ALPHANUMERIC to WORD_TYPE_CN_L,
            SegmentEnum.CN_NUMBER to WORD_TYPE_CN_N,
        )
    }
}

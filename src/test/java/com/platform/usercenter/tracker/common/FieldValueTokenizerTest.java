/*
 * Steps a FieldValueTokenizer through short values using next and hasNext, checking each segment's
 * text, start offset and kinds. For "ab1, x", the segments are ab1 at 0, the comma and space as
 * one ignored run, and x at 5.
 */
package com.platform.usercenter.tracker.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.SegmentInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** A field value splits into alternating word and ignored runs; a word lists every kind its characters make up. */
public class FieldValueTokenizerTest {

    @Test
    public void splitsWordsAndIgnoredRunsWithTheirKindsAndOffsets() {
        FieldValueTokenizer tokenizer = new FieldValueTokenizer("ab1, x");

        SegmentInfo word = tokenizer.next();
        assertEquals("ab1", word.getWord());
        assertEquals(0, word.getStartIndex());
        // A mixed word lists its letter kind and its number kind, then ALPHANUMERIC, in that
        // order.
        assertEquals(Arrays.asList(SegmentEnum.LETTER, SegmentEnum.NUMBER, SegmentEnum.ALPHANUMERIC),
                word.getWordTypes());

        SegmentInfo ignored = tokenizer.next();
        // Comma and space together form one ignored run, not two segments.
        assertEquals(", ", ignored.getWord());
        assertEquals(Collections.singletonList(SegmentEnum.IGNORE), ignored.getWordTypes());

        SegmentInfo last = tokenizer.next();
        assertEquals("x", last.getWord());
        // x starts at 5: three word characters and two ignored ones come before it.
        assertEquals(5, last.getStartIndex());
        assertEquals(Collections.singletonList(SegmentEnum.LETTER), last.getWordTypes());
        // No trailing empty segment follows the last word.
        assertFalse(tokenizer.hasNext());
    }

    @Test
    public void chineseIdeographsAreReportedAsCn() {
        // Two escaped ideographs come back as a single word whose only kind is CN.
        SegmentInfo word = new FieldValueTokenizer("\u5317\u4eac").next();
        assertEquals("\u5317\u4eac", word.getWord());
        assertEquals(Collections.singletonList(SegmentEnum.CN), word.getWordTypes());
    }
}

package com.oblefen.ssdk.entity;

import com.oblefen.ssdk.constant.SegmentEnum;

import java.util.Collections;
import java.util.List;

/**
 * One run of a tokenized text: its kinds, its characters and where it starts in the text.
 */
public class SegmentInfo {

    private final List<SegmentEnum> wordTypes;
    private final String word;
    private final int startIndex;

    public SegmentInfo(SegmentEnum wordType, String word, int startIndex) {
        this(Collections.singletonList(wordType), word, startIndex);
    }

    public SegmentInfo(List<SegmentEnum> wordTypes, String word, int startIndex) {
        this.wordTypes = wordTypes;
        this.word = word;
        this.startIndex = startIndex;
    }

    public List<SegmentEnum> getWordTypes() {
        return wordTypes;
    }

    public String getWord() {
        return word;
    }

    public int getStartIndex() {
        return startIndex;
    }
}

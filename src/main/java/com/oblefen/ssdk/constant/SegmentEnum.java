package com.oblefen.ssdk.constant;

/**
 * The kinds of text run a tokenizer hands out. LETTER, NUMBER and CN are single character classes;
 * the others are their mixes, and IGNORE is everything else (spaces, punctuation).
 */
public enum SegmentEnum {
    IGNORE,
    NUMBER,
    LETTER,
    ALPHANUMERIC,
    CN,
    CN_ALPHANUMERIC,
    CN_NUMBER;

    /**
     * Whether the character belongs to this kind: NUMBER takes ASCII digits, LETTER ASCII letters,
     * CN the common CJK ideographs, a mix any of its parts, IGNORE whatever no other kind takes.
     */
    public boolean valid(char c) {
        boolean number = c >= '0' && c <= '9';
        boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        boolean cn = c >= '\u4e00' && c <= '\u9fa5';
        switch (this) {
            case NUMBER:
                return number;
            case LETTER:
                return letter;
            case ALPHANUMERIC:
                return letter || number;
            case CN:
                return cn;
            case CN_ALPHANUMERIC:
                return cn || letter || number;
            case CN_NUMBER:
                return cn || number;
            default:
                return !(number || letter || cn);
        }
    }
}

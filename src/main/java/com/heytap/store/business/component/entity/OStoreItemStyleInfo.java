/*
 * A mutable description of how a floor looks, filled by setters and compared by value over all
 * nine fields in equals and hashCode. Colours and the background picture are kept as the strings
 * given, and the counts, style and size as ints. Nothing here parses or checks them, so whoever
 * reads a colour has to turn it into an int and handle a bad string itself.
 */
package com.heytap.store.business.component.entity;

import java.util.Objects;

/** How a component floor is drawn: background, items per line and lines, style, indicator colours, picture size. */
public class OStoreItemStyleInfo {
    private String backgroundColor;
    private String backgroundPic;
    /**
     * Like the other int fields, this stays 0 when never set, so a reader that divides by it or
     * sizes a grid from it must handle 0.
     */
    private int fieldNumPerLine;
    private int fieldShowLine;
    private int fieldMaxNum;
    private int lanternStyle;
    private String indicatorColor;
    private String indicatorPageColor;
    /**
     * Unlike the boxed picSize of OStoreItemDetail, this is a primitive int, so an unset size
     * reads as 0 rather than null.
     */
    private int picSize;

    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
    public String getBackgroundPic() { return backgroundPic; }
    public void setBackgroundPic(String backgroundPic) { this.backgroundPic = backgroundPic; }
    public int getFieldNumPerLine() { return fieldNumPerLine; }
    public void setFieldNumPerLine(int fieldNumPerLine) { this.fieldNumPerLine = fieldNumPerLine; }
    public int getFieldShowLine() { return fieldShowLine; }
    public void setFieldShowLine(int fieldShowLine) { this.fieldShowLine = fieldShowLine; }
    public int getFieldMaxNum() { return fieldMaxNum; }
    public void setFieldMaxNum(int fieldMaxNum) { this.fieldMaxNum = fieldMaxNum; }
    public int getLanternStyle() { return lanternStyle; }
    public void setLanternStyle(int lanternStyle) { this.lanternStyle = lanternStyle; }
    public String getIndicatorColor() { return indicatorColor; }
    public void setIndicatorColor(String indicatorColor) { this.indicatorColor = indicatorColor; }
    public String getIndicatorPageColor() { return indicatorPageColor; }
    public void setIndicatorPageColor(String indicatorPageColor) { this.indicatorPageColor = indicatorPageColor; }
    public int getPicSize() { return picSize; }
    public void setPicSize(int picSize) { this.picSize = picSize; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OStoreItemStyleInfo)) return false;
        OStoreItemStyleInfo that = (OStoreItemStyleInfo) o;
        // Primitives are compared with == and strings with Objects.equals, which treats two nulls
        // as equal and a null and a value as different.
        return fieldNumPerLine == that.fieldNumPerLine && fieldShowLine == that.fieldShowLine
                && fieldMaxNum == that.fieldMaxNum && lanternStyle == that.lanternStyle && picSize == that.picSize
                && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(backgroundPic, that.backgroundPic)
                && Objects.equals(indicatorColor, that.indicatorColor) && Objects.equals(indicatorPageColor, that.indicatorPageColor);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the equals and hashCode contract.
        // A new field must be added to both methods.
        return Objects.hash(backgroundColor, backgroundPic, fieldNumPerLine, fieldShowLine, fieldMaxNum, lanternStyle,
                indicatorColor, indicatorPageColor, picSize);
    }
}

/*
 * A plain mutable data holder describing a privacy-change dialog: type, priority, version and
 * title, a content block, a list of buttons, a list of checkbox entries and an optional nested
 * dialog of the same shape. Link carries display text, selection and tips flags, alternate text
 * for the unselected state and a list of LinkedText pairs of display text and URL. Buttons pairs
 * an action code with a label and a jump link. No method validates or converts anything, so each
 * value reads back exactly as it was last set.
 */
package com.platform.usercenter.vip.db.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PrivacyChangeDialogBean {

    private int type;
    private int priority;
    private String version;
    private String title;
    private Link content;
    private List<Buttons> buttons;
    private List<Link> checkBoxes;
    /**
     * Has the same type as the enclosing bean, so a dialog can nest another complete dialog; the
     * chain ends wherever this is null, its default.
     */
    private PrivacyChangeDialogBean retainPopup;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Link getContent() {
        return content;
    }

    public void setContent(Link content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean; it is null until set.
     */
    public List<Buttons> getButtons() {
        return buttons;
    }

    public void setButtons(List<Buttons> buttons) {
        this.buttons = buttons;
    }

    public List<Link> getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(List<Link> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public PrivacyChangeDialogBean getRetainPopup() {
        return retainPopup;
    }

    public void setRetainPopup(PrivacyChangeDialogBean retainPopup) {
        this.retainPopup = retainPopup;
    }

    @Keep
    public static class Link {

        private String text;
        /**
         * Both flags default to false. They, the strings and the list are set independently;
         * nothing here ties select to unSelectedText.
         */
        private boolean select;
        private boolean isShowTips;
        private String unSelectedText;
        private List<LinkedText> linkedText;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<LinkedText> getLinkedText() {
            return linkedText;
        }

        public void setLinkedText(List<LinkedText> linkedText) {
            this.linkedText = linkedText;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowTips() {
            return isShowTips;
        }

        public void setShowTips(boolean showTips) {
            isShowTips = showTips;
        }

        public String getUnSelectedText() {
            return unSelectedText;
        }

        public void setUnSelectedText(String unSelectedText) {
            this.unSelectedText = unSelectedText;
        }
    }

    @Keep
    public static class LinkedText {

        private String displayText;
        private String url;

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static class Buttons {

        /**
         * Stored as a raw int. This class defines no named values for it, and an unset action
         * reads as 0.
         */
        private int action;
        private String text;
        private String jumpLink;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }


}

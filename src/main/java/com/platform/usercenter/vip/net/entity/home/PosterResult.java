/*
 * Holds a poster message whose content comes as a JSON string. getMessageContent parses that
 * string into a MessageContent tree of two PosterInfo lists, and each Value item pairs a link with
 * an image whose bottom-image value holds the image link.
 */
package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.tools.json.JsonUtil;

import java.util.List;

@Keep
public class PosterResult {

    /** JSON 字符串，读取时解析为 MessageContent */
    private String messageContent;
    private String messageId;
    private String style;

    public MessageContent getMessageContent() {
        // Each call parses the stored string again and returns a new object; the string itself is
        // never changed.
        return JsonUtil.stringToClass(messageContent, MessageContent.class);
    }


    public String getMessageId() {
        return messageId;
    }

    public String getStyle() {
        return style;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Keep
    public static class BottomImage {
        /** 图片链接 */
        private String value;

        public String getValue() {
            return value;
        }
    }

    @Keep
    public static class ImageValue {
        private BottomImage ditu;

        public BottomImage getDitu() {
            return ditu;
        }
    }

    @Keep
    public static class Value {
        private LinkDataAccount link;
        private ImageValue value;

        public LinkDataAccount getLink() {
            return link;
        }

        public ImageValue getValue() {
            return value;
        }
    }

    /**
     * This class and MessageContent are inner (non-static) classes, unlike the other nested types,
     * so their instances belong to an enclosing PosterResult.
     */
    @Keep
    public class PosterInfo {
        private List<Value> value;

        public List<Value> getValue() {
            return value;
        }
    }

    @Keep
    public class MessageContent {
        private PosterInfo banping;
        private PosterInfo quanping;

        public PosterInfo getBanping() {
            return banping;
        }

        public PosterInfo getQuanping() {
            return quanping;
        }
    }

}

package com.platform.usercenter.reddot.model;

/**
 * One red dot: the node it sits on, the id of the campaign behind it, whether it shows, and how.
 */
public class RedDotNode {

    public String nodeId;
    public String redDotId;
    public RedDotState redDotState = RedDotState.HIDE;
    public RedDotInfo redDotInfo = new RedDotInfo();

    public RedDotNode(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * How the dot looks. displayStyle: 1 plain dot, 2 text, 3 number, 4 image (content is the URL).
     */
    public static class RedDotInfo {
        public int displayStyle = 1;
        public String content;
        public String color;
        public String backgroudColor;
        public String fontSize;
        public int count;
    }
}

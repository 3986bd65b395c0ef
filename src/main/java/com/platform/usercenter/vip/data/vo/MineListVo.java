package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Cards of the mine page. Each card type keeps its items in a list of its own Contents type; the
 * repository picks the card class from the card's "cardCode".
 */
@Keep
public class MineListVo {
    private List<MineBean> mineBeans;

    public List<MineBean> getMineBeans() {
        return mineBeans;
    }

    public void setMineBeans(List<MineBean> mineBeans) {
        this.mineBeans = mineBeans;
    }

    /**
     * One card; the page also adds bare MineBeans of its own (e.g. the footer).
     */
    @Keep
    public static class MineBean {
        public String cardCode;
        public int pos;
    }

    /**
     * Fields an item of any card may carry; linkInfo is the JSON of the item's jump link.
     */
    @Keep
    public static class BaseContents {
        public String title;
        public String subTitle;
        public String imageUrl;
        public String iconUrl;
        public String linkInfo;
        public String assetValue;
        public String btnText;
    }

    /**
     * A card whose items are a list of its own Contents type.
     */
    @Keep
    public static class ContentsBean<C extends BaseContents> extends MineBean {
        private List<C> contents;

        public List<C> getContents() {
            return contents;
        }

        public void setContents(List<C> contents) {
            this.contents = contents;
        }
    }

    /**
     * Card "VIP_CARD".
     */
    @Keep
    public static class VipCardBean extends ContentsBean<VipCardBean.Contents> {
        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "ASSET_ALLOCATION".
     */
    @Keep
    public static class AssetAllocationBean extends ContentsBean<AssetAllocationBean.Contents> {
        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "COULD_CARD".
     */
    @Keep
    public static class CloudCardBean extends ContentsBean<CloudCardBean.Contents> {
        public String title;
        /**
         * 1 manage the cloud storage, 2 upgrade it.
         */
        public int buttonType;
        public String buttonState;
        public boolean isRed;
        private CloudMessage cloudMessage;

        public CloudMessage getCloudMessage() {
            return cloudMessage;
        }

        @Keep
        public static class CloudMessage {
            public String usedCapacity;
            public String totalCapacity;
            public long used;
            public long total;
            public String cloudLinkinfo;
            public String manageLinkinfo;
            public String gradeLinkinfo;
        }

        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "UNSLIDE".
     */
    @Keep
    public static class UnSlideBean extends ContentsBean<UnSlideBean.Contents> {
        public String title;
        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "SIGN_BUTTON".
     */
    @Keep
    public static class SignButtonBean extends ContentsBean<SignButtonBean.Contents> {
        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "TOP_ENTRANCE".
     */
    @Keep
    public static class TopEntranceBean extends ContentsBean<TopEntranceBean.Contents> {
        @Keep
        public static class Contents extends BaseContents {
        }
    }

    /**
     * Card "RESOURCE_SWIPER".
     */
    @Keep
    public static class ResourceSwiperBean extends ContentsBean<ResourceSwiperBean.Contents> {
        @Keep
        public static class Contents extends BaseContents {
        }
    }
}

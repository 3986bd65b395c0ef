/*
 * Nested types form the member home list model: HomeDto is the root of every row, CardDto adds the
 * fields most cards share, and each card class adds a contents list whose items extend
 * BaseContent. Items keep their jump link as raw JSON text and parse it only when
 * getLinkDataAccount is called. Each parse2Object reads a single card from a JsonObject through
 * the one shared PLAIN_GSON.
 */
package com.platform.usercenter.vip.data.vo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cards of the member home page. Every card is a HomeDto named by its "cardCode"; HomeDataResult
 * picks the class from that code. The parse2Object methods read a card from its JSON with a plain
 * Gson, so the card deserializers that call them don't call themselves again.
 */
@Keep
public class VipHomeDto {
    /**
     * Built with no adapters or settings, so it maps JSON keys to fields by name, drops unknown
     * keys and calls no card deserializer. A Gson instance can be used from several threads, so
     * one static copy serves every parse2Object.
     */
    private static final Gson PLAIN_GSON = new Gson();

    /**
     * Fields every card and item may carry; linkInfo is the JSON of the jump link.
     */
    @Keep
    public static class BaseContent {
        public long id;
        public String title;
        public String subTitle;
        public String btnText;
        public String imageUrl;
        public String linkInfo;
        public String label;

        /**
         * Parses linkInfo again on every call and caches nothing, so code that binds the same item
         * often repeats the parse; the result for null or malformed text is whatever
         * JsonUtil.stringToClass returns.
         */
        public LinkDataAccount getLinkDataAccount() {
            return JsonUtil.stringToClass(linkInfo, LinkDataAccount.class);
        }
    }

    /**
     * What every card of the home list has. The offline-store, feature-task and product cards declare their own title,
     * link and position, so those stay out of here: Gson refuses a class that declares a JSON field twice.
     */
    @Keep
    public static class HomeDto {
        public long id;
        public String cardCode;
        public String name;
    }

    /**
     * A card with the title, texts, picture, link and position the other cards share.
     */
    @Keep
    public static class CardDto extends HomeDto {
        public String title;
        public String subTitle;
        public String btnText;
        public String imageUrl;
        public String linkInfo;
        public String label;
        public int pos;
    }

    /**
     * Member info card ("OPPO_MEMBER_INFO") with the member card ("MEMBER_CARD_INFO") joined to it.
     */
    @Keep
    public static class OppoMemberInfoDto extends CardDto {
        public List<Content> contents;
        public boolean isCache;

        @Keep
        public static class Content extends BaseContent {
            /**
             * Each item's extConfig here is a JSON object, while OppoMemberInfoVo declares a
             * card-level extConfig as a String; a reply must send an object inside items and text
             * on the card, or Gson throws.
             */
            public ContentExtConfig extConfig;
        }

        @Keep
        public static class ContentExtConfig {
            public String displayRule;
        }

        /**
         * Type of OppoMemberInfoVo.extConfigDto; upgradeScore is an int here but text in the
         * member card classes, so here it needs a numeric value.
         */
        @Keep
        public static class OppoMemberInfoConfigDto {
            public String title;
            public String desc;
            public String button;
            public String imageUrl;
            public String iconUrl;
            public LinkDataAccount cardLinkInfo;
            public String type;
            public String level;
            public int upgradeScore;

            /**
             * Uses PLAIN_GSON, so no adapter registered on another Gson runs; a value that doesn't
             * fit its field, such as "abc" for upgradeScore, makes Gson throw JsonSyntaxException
             * instead of returning a partial object.
             */
            public static OppoMemberInfoConfigDto parse2Object(JsonObject jsonObject) {
                return PLAIN_GSON.fromJson(jsonObject, OppoMemberInfoConfigDto.class);
            }
        }
    }

    /**
     * The joined card: extConfig keeps JSON text, extConfigDto holds a typed config and memberInfo
     * holds the member card. Gson fills each field only from a key of the same name, so a reply
     * that carries only "extConfig" leaves extConfigDto null.
     */
    @Keep
    public static class OppoMemberInfoVo extends OppoMemberInfoDto {
        public String extConfig;
        public OppoMemberInfoConfigDto extConfigDto;
        public MemberCardInfoDto memberInfo;
        public boolean aloneData;

        /**
         * Fills the inherited card and contents fields too; keys missing from the JSON leave null,
         * 0 or false, e.g. no "memberInfo" key gives memberInfo == null.
         */
        public static OppoMemberInfoVo parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, OppoMemberInfoVo.class);
        }
    }

    /**
     * Holds the two member cards while a page is parsed, so they can be joined at the end.
     */
    public static class OppoMemberTmpGroup {
        /**
         * Both fields start null and stay null until set, so code that joins them has to handle
         * either one being absent.
         */
        public OppoMemberInfoVo vo;
        public MemberCardInfoDto dto;
    }

    @Keep
    public static class MemberCardInfoDto extends CardDto {
        public List<MemberCardInfoContent> contents;
        public boolean isCache;

        public List<MemberCardInfoContent> getContents() {
            return contents;
        }

        public static MemberCardInfoDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, MemberCardInfoDto.class);
        }

        @Keep
        public static class MemberCardInfoContent extends BaseContent {
            public String type;
            public String level;
            public String iconUrl;
            public String upgradeScore;
            public String exp;
            /**
             * Text here but a long in MemberCardExtConfig: Gson reads 1200 or "1200" into either
             * field, but a value like "1,200" fits only this one and makes the extConfig parse
             * throw.
             */
            public String amount;
            public String col1;
            public String col2;
            public boolean isUpdate;
            public String displayRule;
            public MemberCardExtConfig extConfig;

            public MemberCardExtConfig getExtConfig() {
                return extConfig;
            }

            @Keep
            public static class MemberCardExtConfig {
                public String type;
                public String imageUrl;
                public String iconUrl;
                public String level;
                public String upgradeScore;
                public String exp;
                public long amount;
                public String col1;
                public String col2;
                public boolean isUpdate;

                public String getType() {
                    return type;
                }

                public long getAmount() {
                    return amount;
                }

                /**
                 * The only setter in this class; Gson writes isUpdate directly and never calls it,
                 * so only code running after the parse goes through it.
                 */
                public void setUpdate(boolean update) {
                    isUpdate = update;
                }
                public String displayRule;
            }
        }
    }

    /**
     * Grid of entries ("UNSLIDE"); layoutType 1000 is one grid, 1001 a grid that scrolls sideways.
     */
    @Keep
    public static class UnSlideDto extends CardDto {
        private UnSlideExt ext;
        private List<UnSlideContent> contents;
        private int layoutType;

        /**
         * Never returns null: when the JSON had no "ext", it creates an empty UnSlideExt and keeps
         * it, so later calls get that same object and changes to it persist; both column counts
         * are then 0, e.g. getExt().getPhoneCol() gives 0 on such a card.
         */
        public UnSlideExt getExt() {
            if (ext == null) {
                ext = new UnSlideExt();
            }
            return ext;
        }

        public List<UnSlideContent> getContents() {
            return contents;
        }

        /**
         * Gives 0 when the JSON has no layoutType, a value that matches neither 1000 nor 1001.
         */
        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        /**
         * The private fields need no setters for this, because Gson writes them by reflection; if
         * ext stayed null, getExt supplies it later.
         */
        public static UnSlideDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, UnSlideDto.class);
        }

        /**
         * Columns of the grid on a phone and on a pad.
         */
        @Keep
        public static class UnSlideExt {
            private int phoneCol;
            private int padCol;

            public int getPhoneCol() {
                return phoneCol;
            }

            public void setPhoneCol(int phoneCol) {
                this.phoneCol = phoneCol;
            }

            public int getPadCol() {
                return padCol;
            }

            public void setPadCol(int padCol) {
                this.padCol = padCol;
            }
        }

        @Keep
        public static class UnSlideContent extends BaseContent {
            public String point;
        }
    }

    @Keep
    public static class RightsSlideDto extends CardDto {
        private List<RightsSlideContent> contents;

        public List<RightsSlideContent> getContents() {
            return contents;
        }

        @Keep
        public static class RightsSlideContent extends BaseContent {
        }
    }

    @Keep
    public static class SpecialAreaOneDto extends CardDto {
        private List<SpecialAreaOneContent> contents;

        public List<SpecialAreaOneContent> getContents() {
            return contents;
        }

        public static SpecialAreaOneDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, SpecialAreaOneDto.class);
        }

        @Keep
        public static class SpecialAreaOneContent extends BaseContent {
        }
    }

    /**
     * Two-level card: its contents are the halves, and each SpecialAreaTwo carries its own
     * contents of priced items, so a reply nests "contents" inside "contents"; parse2Object fills
     * both levels in one call.
     */
    @Keep
    public static class SpecialAreaTwoDto extends CardDto {
        private List<SpecialAreaTwo> contents;

        public List<SpecialAreaTwo> getContents() {
            return contents;
        }

        public static SpecialAreaTwoDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, SpecialAreaTwoDto.class);
        }

        /**
         * One of the two halves of the area, with its own items.
         */
        @Keep
        public static class SpecialAreaTwo extends BaseContent {
            private List<SpecialAreaTwoContent> contents;

            public List<SpecialAreaTwoContent> getContents() {
                return contents;
            }

            @Keep
            public static class SpecialAreaTwoContent extends BaseContent {
                /**
                 * Points and price stay text as sent, unlike the BigDecimal prices of
                 * TradeInCardDto, so any sum or comparison must parse them first.
                 */
                public String rewardsPoints;
                public String price;
            }
        }
    }

    @Keep
    public static class CustomDto extends CardDto {
        private List<CustomContent> contents;

        public List<CustomContent> getContents() {
            return contents;
        }

        @Keep
        public static class CustomContent extends BaseContent {
            public String price;
            public String originPrice;
        }
    }

    @Keep
    public static class TopEntranceDto extends CardDto {
        private List<EntranceContent> contents;

        public List<EntranceContent> getContents() {
            return contents;
        }

        public static TopEntranceDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, TopEntranceDto.class);
        }

        @Keep
        public static class EntranceContent extends BaseContent {
            public String point;

            /**
             * These getters only return public fields, inherited from BaseContent or declared
             * here, so reading a field directly gives the same value.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkInfo() {
                return linkInfo;
            }

            public String getPoint() {
                return point;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    @Keep
    public static class UserDeviceInfoDto extends CardDto {
        public List<UserDeviceInfoContent> contents;
        /**
         * Filled only from a JSON key named "extConfigVo"; Gson maps keys by field name, so a
         * config sent under "extConfig" leaves this null.
         */
        public UserDeviceExtConfig extConfigVo;

        @Keep
        public static class UserDeviceExtConfig {
            public String deviceImgUrl;
            public String deviceName;
            public EcardInfo ecardInfo;
        }

        @Keep
        public static class EcardInfo {
            public String eicCardStatus;
            public int securityDays;
        }

        public static UserDeviceInfoDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, UserDeviceInfoDto.class);
        }

        @Keep
        public static class UserDeviceInfoContent extends BaseContent {
            public String type;
            public String claimType;
            public String point;
        }
    }

    @Keep
    public static class SlideDto extends CardDto {
        /**
         * Items are plain BaseContent, so PLAIN_GSON drops any item keys beyond the shared ones; a
         * "price" on a slide item, for example, is lost.
         */
        public List<BaseContent> contents;

        public static SlideDto parse2Object(JsonObject jsonObject) {
            return PLAIN_GSON.fromJson(jsonObject, SlideDto.class);
        }
    }

    @Keep
    public static class TradeInCardDto extends CardDto {
        public String tradeInValueTitle;
        public String bgImgUrl;
        public String darkBgImgUrl;
        public List<TradeInCardContentDto> contents;

        /**
         * One product of the card: its prices in the given currency and its label types.
         */
        @Keep
        public static class TradeInCardContentDto extends BaseContent {
            public String currencySymbol;
            /**
             * BigDecimal keeps the exact decimal that Gson reads from a number or numeric text,
             * e.g. 1999.90 stays 1999.90 instead of becoming a nearby double; text that isn't a
             * number makes the parse throw.
             */
            public BigDecimal originPrice;
            public BigDecimal discountPrice;
            public List<String> labels;
        }
    }
}

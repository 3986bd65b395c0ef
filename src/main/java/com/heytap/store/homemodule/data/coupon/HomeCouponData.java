package com.heytap.store.homemodule.data.coupon;

import androidx.annotation.NonNull;

/**
 * One coupon card of a home coupon module: what it shows (amount, conditions, the action text) and
 * its state (got, actionDisable, goToLink after it was drawn), with the advert code and the list
 * tag it came in (tagOnly) so that the answer of a draw finds its list again.
 */
public class HomeCouponData {
    /** status of a coupon that can be drawn, that was drawn and that has none left. */
    public static final int STATUS_CAN_DRAW = 1;
    public static final int STATUS_DRAWN = 2;
    public static final int STATUS_NONE_LEFT = 3;

    private String code = "";
    private String tagOnly = "";
    private long couponActivityId;
    private String couponMid = "";
    private int type;
    private String amount = "";
    private String currencyTag;
    private Double discountFee;
    private String pricePrefix;
    private String priceSuffix;
    private String useCondition = "";
    private String useScope = "";
    private String memberType = "";
    private String action = "";
    private boolean actionDisable;
    private boolean goToLink;
    private Integer drawCondition;
    private Integer cashGiftNum;
    private Integer credits;
    private String link;
    private String effectUseTime = "";
    private boolean blackCardCoupon;
    public boolean got;
    public boolean blackCardChangeSuccess;

    /** The card of one coupon of the list of advert code, with its action as the coupon's status gives it. */
    @NonNull
    public static HomeCouponData fromCouponInfo(String code, String tagOnly, CouponInfo info) {
        HomeCouponData data = new HomeCouponData();
        data.code = code;
        data.tagOnly = tagOnly;
        data.couponActivityId = info.getCouponActivityId();
        data.couponMid = info.getCouponMid() == null ? "" : info.getCouponMid();
        data.type = info.getType();
        data.amount = info.getAmount() == null ? "" : info.getAmount();
        data.currencyTag = info.getCurrencyTag();
        data.discountFee = info.getDiscountFee();
        data.pricePrefix = info.getPricePrefix();
        data.priceSuffix = info.getPriceSuffix();
        data.useCondition = info.getUseCondition() == null ? "" : info.getUseCondition();
        data.useScope = info.getUseScope() == null ? "" : info.getUseScope();
        data.memberType = info.getMemberType() == null ? "" : info.getMemberType();
        data.action = info.getAction() == null ? "" : info.getAction();
        data.drawCondition = info.getDrawCondition();
        data.cashGiftNum = info.getCashGiftNum();
        data.credits = info.getCredits();
        data.link = info.getLink();
        data.effectUseTime = info.getEffectUseTime() == null ? "" : info.getEffectUseTime();
        data.blackCardCoupon = info.getBlackCardCoupon();
        data.got = info.getStatus() == STATUS_DRAWN;
        data.goToLink = data.got;
        data.actionDisable = info.getStatus() == STATUS_NONE_LEFT;
        return data;
    }

    public String getCode() { return code; }
    public String getTagOnly() { return tagOnly; }
    public long getCouponActivityId() { return couponActivityId; }
    public String getCouponMid() { return couponMid; }
    public int getType() { return type; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getCurrencyTag() { return currencyTag; }
    public Double getDiscountFee() { return discountFee; }
    public String getPricePrefix() { return pricePrefix; }
    public String getPriceSuffix() { return priceSuffix; }
    public void setPriceSuffix(String priceSuffix) { this.priceSuffix = priceSuffix; }
    public String getUseCondition() { return useCondition; }
    public String getUseScope() { return useScope; }
    public String getMemberType() { return memberType; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public boolean getActionDisable() { return actionDisable; }
    public void setActionDisable(boolean actionDisable) { this.actionDisable = actionDisable; }
    public boolean getGoToLink() { return goToLink; }
    public void setGoToLink(boolean goToLink) { this.goToLink = goToLink; }
    public Integer getDrawCondition() { return drawCondition; }
    public Integer getCashGiftNum() { return cashGiftNum; }
    public Integer getCredits() { return credits; }
    public String getLink() { return link; }
    public String getEffectUseTime() { return effectUseTime; }
    public boolean isBlackCardCoupon() { return blackCardCoupon; }
    public boolean isGot() { return got; }
    public boolean isBlackCardChangeSuccess() { return blackCardChangeSuccess; }
    public void setBlackCardChangeSuccess(boolean success) { this.blackCardChangeSuccess = success; }

    /** A drawn-out coupon shows no action. */
    public boolean isActionHidden() { return actionDisable && !got; }
}

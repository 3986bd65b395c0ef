package com.heytap.store.payment.strategy;

/**
 * The pay methods the cashier knows: the code the server names a method by (paymentCode) and the
 * name the pay button shows.
 */
public enum PayType {
    ALI_PAY("alipay", "支付宝支付"),
    WECHAT_PAY("wxpay", "微信支付"),
    HUABEI_PAY("huabei", "花呗分期"),
    HUABEI_BFQ_PAY("huabeibfq", "花呗支付"),
    GROUP_PAY("grouppay", "拼单支付"),
    CCBBANK_PAY("ccbbank", "建行分期"),
    UNIONPAY_OPPO_PAY("unionpay", "银联支付"),
    UNIONPAY_YSF_PAY("unionpayysf", "云闪付"),
    HEYTAP_FQ_PAY("heytapfq", "分期支付"),
    UP_PAY("uppay", "云闪付"),
    QMF_WECHAT_PAY("qmfwxpay", "微信支付");

    private final String payMethod;
    private final String aliasName;

    PayType(String payMethod, String aliasName) {
        this.payMethod = payMethod;
        this.aliasName = aliasName;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getAliasName() {
        return aliasName;
    }
}

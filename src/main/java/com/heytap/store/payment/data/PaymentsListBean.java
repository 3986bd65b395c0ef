package com.heytap.store.payment.data;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * The cashier's pay methods, read from the JSON of NewPaymentListResponse: per sub-order its
 * amount and time limit, and the pay methods with their instalment offers.
 */
public class PaymentsListBean {
    public Meta meta;
    public OtherParamsForm otherParams;
    public List<DetailsBean> details;

    public static class DetailsBean {
        public OrderDetailForm orderDetailForm;
        public double totalAmount;
        public double secondFee;
        public String nowTime;
        public String endTime;
        public Integer isContinuePay;
        public List<PaymentListFormBean> paymentListForm;

        public static class PaymentListFormBean {
            public String paymentCode = "";
            public String label;
            public List<FenQiParamsFormBean> fenQiParamsForm;
            public Double amount;
            public String slogan;
            public boolean enable;
            public boolean selected;
            public String jumpUrl;
            public String paymentDisplayName;
            public String paymentDisplayLogo;
            /** The wallet SDK's order form (HeytapSdkForm), handed on as JSON. */
            public JsonElement sdk;
            public Recommendation recommendation;

            public static class FenQiParamsFormBean {
                public String qiShu = "";
                public double eachFee;
                public double eachRate;
                public int isFree;
                public int fqType = 2;
                public int sxh;
                public String perDayAmount;
                public boolean selected;
            }
        }
    }
}

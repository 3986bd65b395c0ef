// Stand-in for the pay SDK's pay parameters (not served): an order with the partner's id and order number.
package com.oplus.pay.opensdk.model;

public class PayParameters extends PreOrderParameters {
    public String mPartnerId;
    public String mPartnerOrder;
}

// Stand-in for the pay SDK's order converter (not served): an order's fields copied into pay parameters.
package payutils;

import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.model.PreOrderParameters;

public final class PreOrderConverter {

    private PreOrderConverter() {
    }

    public static PayParameters convert(PreOrderParameters parameters) {
        PayParameters pay = new PayParameters();
        pay.prePayToken = parameters.prePayToken;
        pay.mCountryCode = parameters.mCountryCode;
        pay.defaultStrategy = parameters.defaultStrategy;
        pay.launchModel = parameters.launchModel;
        pay.inputParameters = parameters.inputParameters;
        pay.expandInfo = parameters.expandInfo;
        if (parameters instanceof PayParameters) {
            pay.mPartnerId = ((PayParameters) parameters).mPartnerId;
            pay.mPartnerOrder = ((PayParameters) parameters).mPartnerOrder;
        }
        return pay;
    }
}

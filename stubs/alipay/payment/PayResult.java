package payment;

/**
 * Stands in for the Alipay SDK's result of a payment taken over from a web page, under the name
 * the code uses: the address to load next and the status code.
 */
public class PayResult {
    private final String result;
    private final String resultStatus;

    public PayResult(String result, String resultStatus) {
        this.result = result;
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

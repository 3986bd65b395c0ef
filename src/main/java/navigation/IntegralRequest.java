package navigation;

/** What the credit-centre page is told after a credit report: the notification status ("1" on, "2" off) and extras. */
public class IntegralRequest {
    private String status;
    private String extra;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

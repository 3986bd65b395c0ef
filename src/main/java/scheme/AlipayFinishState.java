package scheme;

/**
 * Whether the web page should close once the Alipay app has been started for a payment
 * (set by the page that starts it, cleared by the one that acts on it).
 */
public final class AlipayFinishState {
    private static final AlipayFinishState INSTANCE = new AlipayFinishState();
    private volatile boolean finishPending;

    private AlipayFinishState() {
    }

    public static AlipayFinishState getInstance() {
        return INSTANCE;
    }

    public boolean isFinishPending() {
        return finishPending;
    }

    public void setFinishPending(boolean finishPending) {
        this.finishPending = finishPending;
    }
}

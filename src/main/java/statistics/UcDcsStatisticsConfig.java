package statistics;

import android.content.Context;

/**
 * Settings for one page-statistics channel: the app context, the channel (cota page) id and
 * whether it logs for debugging.
 */
public class UcDcsStatisticsConfig {

    public final Context context;
    public final int cotaPageId;
    public final boolean debug;

    private UcDcsStatisticsConfig(Builder builder) {
        context = builder.context;
        cotaPageId = builder.cotaPageId;
        debug = builder.debug;
    }

    public static class Builder {
        private final Context context;
        private final int cotaPageId;
        private boolean debug;

        public Builder(Context context, int cotaPageId) {
            this.context = context;
            this.cotaPageId = cotaPageId;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public UcDcsStatisticsConfig build() {
            return new UcDcsStatisticsConfig(this);
        }
    }
}

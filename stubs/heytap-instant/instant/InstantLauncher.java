/*
 * Stand-in for the instant-app platform's launcher SDK (instant.InstantLauncher), which no registry
 * serves. The platform app is not on this device: it reports itself not installed and has no
 * version, so callers never launch through it.
 */
package instant;

import android.content.Context;

import java.util.Map;

public final class InstantLauncher {
    private static volatile StatisticsProvider statisticsProvider;

    private InstantLauncher() {
    }

    public interface StatisticsProvider {
        void onStatistics(Map<String, String> record);
    }

    public static void setStatisticsProvider(StatisticsProvider provider) {
        statisticsProvider = provider;
    }

    public static boolean isPlatformInstalled(Context context) {
        return false;
    }

    /** "" while the platform is not installed. */
    public static String getVersion(Context context) {
        return "";
    }

    public static RequestBuilder requestBuilder() {
        return new RequestBuilder();
    }

    public static Builder builder(String origin, String secret) {
        return new Builder(origin, secret);
    }

    public static final class Request {
        final String url;

        Request(String url) {
            this.url = url;
        }
    }

    public static final class RequestBuilder {
        private String url;

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Request build() {
            return new Request(url);
        }
    }

    public static final class Builder {
        private final String origin;
        private final String secret;
        private Request request;
        private String pkg;
        private String from;

        Builder(String origin, String secret) {
            this.origin = origin;
            this.secret = secret;
        }

        public Builder setRequest(Request request) {
            this.request = request;
            return this;
        }

        public Builder setPackage(String pkg) {
            this.pkg = pkg;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Launcher build() {
            return new Launcher(request);
        }
    }

    public static final class Launcher {
        private final Request request;

        Launcher(Request request) {
            this.request = request;
        }

        /** @return whether the page was launched: never, without the platform */
        public boolean launch(Context context) {
            return isPlatformInstalled(context);
        }
    }
}

/*
 * Builds one OkHttp client and one Retrofit for the base URL held by a Builder on first use, then
 * returns the same instances on every later call. The module keeps the Builder itself, so its
 * settings are read only when provideOkHttpClient first runs; later changes have no effect.
 * provideNormalRetrofit builds the client if needed, and both calls share the instance lock.
 * Building the client reads McBaseApp's context, so McBaseApp.init must run before the first
 * provide call.
 */
package com.platform.usercenter.mcnetwork;

import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.mcbasic.mvvm.calladapter.McLiveDataCallAdapterFactory;
import com.platform.usercenter.mcbasic.provider.EnvManager;
import com.platform.usercenter.mcnetwork.header.IBizHeaderManager;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;
import com.platform.usercenter.mcnetwork.interceptor.HeaderInterceptor;
import com.platform.usercenter.mcnetwork.interceptor.McNetworkLoggerInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.network.UCURLProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The member app's HTTP stack for one base URL: an OkHttp client with the interceptors in this
 * order (first interceptors, the insert helpers' first ones, the member headers, the common list,
 * the insert helpers' last ones, the last interceptors, the logger) and a Retrofit on it that
 * reads scalars, JSON and LiveData&lt;ApiResponse&gt;.
 */
public class McNetworkModule {

    /**
     * Applied separately to connecting, reading and writing, each allowed up to 30 seconds.
     */
    private static final long TIMEOUT_SECONDS = 30;

    /**
     * The Builder itself, not a copy: setter calls made on it after build() still count until the
     * client is first built.
     */
    private final Builder builder;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private McNetworkModule(Builder builder) {
        this.builder = builder;
    }

    /**
     * Synchronized so two threads making the first call build only one client; the null check
     * makes each later call return the cached one.
     */
    public synchronized OkHttpClient provideOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            // OkHttp runs application interceptors in the order they were added, so each one here
            // sees the request before, and the response after, all those added below it.
            for (Interceptor interceptor : builder.firstInterceptors) {
                client.addInterceptor(interceptor);
            }
            for (InterceptorInsertHelper helper : builder.insertHelpers) {
                // interceptors() is the builder's own mutable list, so addAll appends in place
                // just as addInterceptor does; helpers are asked in the order they were added.
                client.interceptors().addAll(helper.insertFirst());
            }
            // HeaderInterceptor skips any header a request already has, so headers set by the
            // interceptors above win over the member values. McBaseApp.getContext throws
            // IllegalStateException when init has not run.
            client.addInterceptor(new HeaderInterceptor(McBaseApp.getContext(), builder.bizHeaderManager));
            client.interceptors().addAll(builder.interceptorList);
            for (InterceptorInsertHelper helper : builder.insertHelpers) {
                client.interceptors().addAll(helper.insertLast());
            }
            client.interceptors().addAll(builder.lastInterceptors);
            // Added last, so it sees the request as every other interceptor left it, and sees the
            // response before they do.
            client.addInterceptor(new McNetworkLoggerInterceptor());
            if (builder.eventListenerFactory != null) {
                client.eventListenerFactory(builder.eventListenerFactory);
            }
            okHttpClient = client.build();
        }
        return okHttpClient;
    }

    /**
     * Built once on the shared client. Scalars comes before Gson because the Gson converter
     * accepts any type and would otherwise take String and primitive bodies. Retrofit rejects a
     * base URL whose path lacks a trailing slash.
     */
    public synchronized Retrofit provideNormalRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(builder.baseUrl)
                    .client(provideOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(McLiveDataCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Adds interceptors at the start and end of the stack given by McNetworkModule's order.
     */
    public interface InterceptorInsertHelper {
        /**
         * Returns a new empty list on each call, so a helper may override only one of the two
         * methods.
         */
        default List<Interceptor> insertFirst() {
            return new ArrayList<>();
        }

        default List<Interceptor> insertLast() {
            return new ArrayList<>();
        }
    }

    public static class Builder {

        private final String baseUrl;
        private boolean isDebug;
        private IBizHeaderManager bizHeaderManager = new UCDefaultBizHeader();
        private final List<Interceptor> firstInterceptors = new ArrayList<>();
        private final List<Interceptor> interceptorList = new ArrayList<>();
        private final List<Interceptor> lastInterceptors = new ArrayList<>();
        private final List<InterceptorInsertHelper> insertHelpers = new ArrayList<>();
        private EventListener.Factory eventListenerFactory;
        private HeyConfig.Builder httpDnsConfig;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * The debug network settings of the environment service, if a debug build has them, else
         * those of the member-centre base URL setting, if it is given.
         */
        public static Reference<INetConfigProvider> getNetConfigProvider() {
            // The environment service's debug settings take precedence, and the URL provider is
            // asked only when they are absent; the result is null when neither has settings. The
            // weak reference does not keep the provider alive.
            INetConfigProvider provider = EnvManager.getInstance().getDebugNetConfig();
            if (provider == null) {
                provider = UCURLProvider.settingNetConfig();
            }
            return provider == null ? null : new WeakReference<>(provider);
        }

        public Builder setIsDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setBizHeaderManager(IBizHeaderManager bizHeaderManager) {
            if (bizHeaderManager != null) {
                this.bizHeaderManager = bizHeaderManager;
            }
            return this;
        }

        /**
         * Adds interceptors to the front of the stack, after the ones added before.
         */
        public Builder setFirstInterceptors(Interceptor... interceptors) {
            // Appends, so calls add up: setFirstInterceptors(a) then setFirstInterceptors(b, null)
            // leaves [a, b].
            firstInterceptors.addAll(nonNull(interceptors));
            return this;
        }

        public Builder setLastInterceptors(Interceptor... interceptors) {
            lastInterceptors.addAll(nonNull(interceptors));
            return this;
        }

        /**
         * Unlike the first and last lists, this replaces the common list; null leaves it empty.
         */
        public Builder setInterceptorList(List<Interceptor> interceptors) {
            interceptorList.clear();
            if (interceptors != null) {
                interceptorList.addAll(interceptors);
            }
            return this;
        }

        /**
         * Null is ignored; helpers keep insertion order for both their first and their last lists.
         */
        public Builder addInterceptorInsertHelper(InterceptorInsertHelper helper) {
            if (helper != null) {
                insertHelpers.add(helper);
            }
            return this;
        }

        public Builder eventListenerFactory(EventListener.Factory factory) {
            this.eventListenerFactory = factory;
            return this;
        }

        /**
         * Kept for the HTTP DNS service, which this build does not have.
         */
        public Builder setHttpDnsConfig(HeyConfig.Builder config) {
            this.httpDnsConfig = config;
            return this;
        }

        public McNetworkModule build() {
            return new McNetworkModule(this);
        }

        /**
         * Arrays.asList is fixed-size and would throw on removeIf, so the array is copied into an
         * ArrayList first; a null array gives an empty list.
         */
        private static List<Interceptor> nonNull(Interceptor[] interceptors) {
            if (interceptors == null) {
                return Collections.emptyList();
            }
            List<Interceptor> list = new ArrayList<>(Arrays.asList(interceptors));
            list.removeIf(i -> i == null);
            return list;
        }
    }
}

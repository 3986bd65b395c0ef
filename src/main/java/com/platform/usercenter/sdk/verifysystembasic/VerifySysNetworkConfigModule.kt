/*
 * Supplies the TLS and HTTP parts of a network client. These are a trust manager factory built on
 * the platform's default trust store, its single X509 trust manager, a TLS socket factory,
 * OkHttp's hostname verifier and a pass-through interceptor. Callers get the factory first and
 * hand it to the other two TLS providers. Each of those three logs the exception message and
 * returns null on failure instead of throwing.
 */
package com.platform.usercenter.sdk.verifysystembasic

import com.platform.usercenter.tools.log.UCLogUtil

import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor
import okhttp3.Response

import okhttp3.internal.tls.OkHostnameVerifier

class VerifySysNetworkConfigModule {
    companion object {
        private val TAG = VerifySysNetworkConfigModule::class.java.simpleName
    }

    fun provideTrustManagerFactory(): TrustManagerFactory? {
        var trustManagerFactory: TrustManagerFactory? = null
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
        } catch (e: Exception) {
            UCLogUtil.e(TAG, e.message)
            trustManagerFactory = null
        }
        return trustManagerFactory
    }

    fun provideTrustManagerForCertificates(trustManagerFactory: TrustManagerFactory): X509TrustManager? {
        var mX509TrustManager: X509TrustManager? = null
        try {
            val trustManagers = trustManagerFactory.trustManagers
            // Anything other than exactly one X509TrustManager fails check with an
            // IllegalStateException; the catch below logs it and the method returns null.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
            mX509TrustManager = trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            UCLogUtil.e(TAG, e.message)
        }
        return mX509TrustManager
    }

    fun provideSSLSocketFactory(trustManagerFactory: TrustManagerFactory, manager: X509TrustManager?): SSLSocketFactory? {
        var sSLSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Key managers are null, so no client certificate is offered; server trust comes from
            // the factory's own trust managers.
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            sSLSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            UCLogUtil.e(TAG, e.message)
        }
        return sSLSocketFactory
    }

    fun provideHostnameVerifier(): HostnameVerifier {
        return OkHostnameVerifier
    }

    fun provideLogInterceptor(): Interceptor {
        // Proceeds with the request and returns the response unchanged.
        return Interceptor { chain: Interceptor.Chain ->
            val request = chain.request()
            val response: Response = chain.proceed(request)
            response
        }
    }
}

/*
 * Adapts an OpenSSLSocketFactoryImpl to the SSLSocketFactory API. Every createSocket overload
 * forwards its arguments to the delegate and casts the result to OpenSSLSocketImpl. It then passes
 * that socket through the subclass's wrap, so subclasses decide what socket callers receive.
 * Cipher-suite queries return the delegate's answers unchanged.
 */
package org.conscrypt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

/**
 * Simple adapter to wrap a {@link OpenSSLSocketFactoryImpl}.
 */
public abstract class BaseOpenSSLSocketAdapterFactory extends SSLSocketFactory
{
    private final OpenSSLSocketFactoryImpl delegate;

    @Override
    public Socket createSocket() throws IOException
    {
        // Throws ClassCastException if the delegate returns any other socket type. An IOException
        // from wrap also reaches the caller.
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException
    {
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException
    {
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException
    {
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        // The delegate receives the existing socket together with autoClose, so closing behaviour
        // for the layered socket is set there.
        return this.wrap((OpenSSLSocketImpl) this.delegate.createSocket(socket, host, port, autoClose));
    }

    protected BaseOpenSSLSocketAdapterFactory(OpenSSLSocketFactoryImpl delegate)
    {
        // Every other method calls through this reference, so it must be usable before the first
        // call.
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Runs once per createSocket call and turns the delegate's raw socket into the one returned to
     * the caller.
     */
    protected abstract Socket wrap(OpenSSLSocketImpl socket) throws IOException;
}

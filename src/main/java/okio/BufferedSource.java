package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer a();

    Buffer c();

    /**
     * Returns true if there are no more bytes in this source.
     */
    boolean exhausted();

    /**
     * Returns when the buffer contains at least {@code byteCount} bytes.
     */
    void require(long byteCount);

    /**
     * Removes all bytes from this source, writes them to {@code sink} and returns the total number
     * of bytes written.
     */
    long readAll(Sink sink);

    /**
     * Like require, but returns false on exhaustion instead of throwing.
     */
    boolean request(long byteCount);

    /**
     * Removes a byte from this source and returns it.
     */
    byte readByte();

    /**
     * Removes two bytes from this source and returns a big-endian short.
     */
    short readShort() throws EOFException;

    /**
     * Removes two bytes from this source and returns a little-endian short.
     */
    short readShortLe() throws EOFException;

    /**
     * Removes four bytes from this source and returns a big-endian int.
     */
    int readInt();

    int S();

    long A() throws EOFException;

    long M() throws EOFException;

    long W() throws EOFException;

    void skip(long byteCount);

    /**
     * Removes {@code byteCount} bytes from this source and returns them as a byte string.
     */
    ByteString readByteString(long byteCount);

    /**
     * Removes all bytes from this source and returns them as a byte string.
     */
    ByteString readByteString();

    /**
     * Removes all bytes from this source and returns them as a byte array.
     */
    byte[] readByteArray();

    /**
     * Removes {@code byteCount} bytes from this source and returns them as a byte array.
     */
    byte[] readByteArray(long byteCount);

    long h(ByteString bytes);

    long j(ByteString bytes);

    /**
     * Returns an input stream that reads from this source.
     */
    InputStream inputStream();

    /**
     * Returns the index of the matching option, or -1 if none matches.
     */
    int select(Options options);

    /**
     * Removes all bytes from this source, decodes them with {@code charset} and returns the string.
     */
    String readString(Charset charset);

    String E(long byteCount);

    String m(long byteCount) throws EOFException;

    String u() throws EOFException;

    /**
     * Reads ahead without consuming bytes from this source.
     */
    BufferedSource peek();
}

package okio;

import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    /**
     * Returns this sink's buffer.
     */
    Buffer a();

    /**
     * Writes string {@code string} encoded as UTF-8.
     */
    BufferedSink writeUtf8(String string);

    /**
     * Writes the characters of {@code string} from {@code beginIndex} up to {@code endIndex}
     * encoded as UTF-8.
     *
     * @return this sink.
     */
    BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

    /**
     * Writes all bytes of {@code source} to this sink and returns the number of bytes written.
     */
    long writeAll(Source source);

    /**
     * Writes {@code byteString} to this sink.
     *
     * @return this sink.
     */
    BufferedSink write(ByteString byteString);

    /**
     * Writes {@code byteCount} bytes of {@code source}, starting at
     * {@code offset}, to this sink.
     *
     * @return this sink.
     */
    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink D(long value);

    BufferedSink Q(long value);

    BufferedSink f(long value);

    BufferedSink G(int value);

    BufferedSink J(int value);

    BufferedSink L(int value);

    BufferedSink e(int value);

    /**
     * Writes all buffered bytes to the underlying sink.
     */
    @Override
    void flush();

    /**
     * Writes all bytes of {@code source} to this sink.
     *
     * @return this sink.
     */
    BufferedSink write(byte[] source);

    BufferedSink d();

    BufferedSink k();
}

package decoder;

/**
 * The decoder of the web container's hidden strings (SuffixFilter). Their text is not decoded here:
 * each string is handed back as it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}

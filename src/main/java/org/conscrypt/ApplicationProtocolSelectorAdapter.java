package org.conscrypt;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;

/**
 * Implements the data type independent logic of selecting a protocol using an
 * {@link ApplicationProtocolSelector}.
 */
final class ApplicationProtocolSelectorAdapter {
    /**
     * Valid offsets are 0 or more, so -1 cannot be confused with a match.
     */
    private static final int NO_PROTOCOL_SELECTED = -1;

    /**
     * Each constructor sets exactly one of engine and socket, and the other stays null.
     */
    private final SSLEngine engine;
    private final SSLSocket socket;
    private final ApplicationProtocolSelector selector;

    ApplicationProtocolSelectorAdapter(SSLEngine engine, ApplicationProtocolSelector selector) {
        this.engine = Preconditions.checkNotNull(engine, "engine");
        this.socket = null;
        this.selector = Preconditions.checkNotNull(selector, "selector");
    }

    ApplicationProtocolSelectorAdapter(SSLSocket socket, ApplicationProtocolSelector selector) {
        this.engine = null;
        this.socket = Preconditions.checkNotNull(socket, "socket");
        this.selector = Preconditions.checkNotNull(selector, "selector");
    }

    /**
     * Invokes {@link ApplicationProtocolSelector#selectApplicationProtocol} and returns the
     * offset into data of the protocol to be negotiated.
     *
     * @param protocolList length-prefixed list of protocols.
     */
    int selectApplicationProtocol(byte[] protocolList) {
        // A null or empty list returns before the selector is ever called.
        if (protocolList == null || protocolList.length == 0) {
            return NO_PROTOCOL_SELECTED;
        }
        // Decode the list of supported protocols and pass them to the selector.
        List<String> supportedProtocols = Arrays.asList(SSLUtils.decodeProtocols(protocolList));

        String selectedProtocol =
                engine != null
                        ? selector.selectApplicationProtocol(engine, supportedProtocols)
                        : selector.selectApplicationProtocol(socket, supportedProtocols);
        // A null or empty choice from the selector means no protocol is negotiated.
        if (selectedProtocol == null || selectedProtocol.isEmpty()) {
            return NO_PROTOCOL_SELECTED;
        }

        // Find the offset of the selected protocol in the protocol list.
        int offset = 0;
        // For the list h2, http/1.1, h2 is at offset 0 and http/1.1 at offset 3, which is 2 plus 1
        // for the length prefix. Offsets add String.length(), which equals the byte length for
        // ASCII names.
        for (String protocol : supportedProtocols) {
            if (selectedProtocol.equals(protocol)) {
                // Found the offset.
                return offset;
            }
            // Add 1 for the length prefix.
            offset += (protocol.length() + 1);
        }

        // Not found.
        return NO_PROTOCOL_SELECTED;
    }
}

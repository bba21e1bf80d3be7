package com.dranero.sspsdk.network.http;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ProtocolException extends RuntimeException {

    private static final long serialVersionUID = -7288819855864183578L;
    
    /** Creates a new ProtocolException with a <tt>null</tt> detail message. */
    public ProtocolException () {
        super();
    }

    /**
     * Creates a new ProtocolException with a specified detail message.
     *
     * @param message The exception detail message
     */
    public ProtocolException (final String message) {
        super(message);
    }

}

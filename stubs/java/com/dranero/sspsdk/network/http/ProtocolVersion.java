// Stand-in for the dranero SSP ad SDK's missing parts: a protocol name and version (e.g. HTTP/1.1).
package com.dranero.sspsdk.network.http;

import java.io.Serializable;

/**
 * A protocol name with its major and minor version, e.g. HTTP/1.1.
 */
public class ProtocolVersion implements Serializable {
    private static final long serialVersionUID = 8950662842175091068L;
    protected final String protocol;
    protected final int major;
    protected final int minor;

    public ProtocolVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    /**
     * The same protocol in another version; this one when the version is the same.
     */
    public ProtocolVersion forVersion(int major, int minor) {
        if (major == this.major && minor == this.minor) {
            return this;
        }
        return new ProtocolVersion(this.protocol, major, minor);
    }
}

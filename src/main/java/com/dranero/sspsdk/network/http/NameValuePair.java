package com.dranero.sspsdk.network.http;

/**
 * Name and value pair, extended by HeaderElement and returned by HttpMessage.
 */
public interface NameValuePair {
    /**
     * Returns the name.
     * 
     * @return String name The name
     */
    String getName();

    /**
     * Returns the value.
     * 
     * @return String value The current value.
     */
    String getValue();
}

package com.dranero.sspsdk.network.http;

/**
 * Pair read by key rather than name, unlike NameValuePair.
 */
public interface StringPair {
    /**
     * Returns the name.
     * 
     * @return String name The name
     */
    String getKey();

    /**
     * Returns the value.
     * 
     * @return String value The current value.
     */
    String getValue();
}

/*
 * Message contract that exposes all of its headers as one array of name-value pairs.
 */
package com.dranero.sspsdk.network.http;

public interface HttpMessage {

    NameValuePair[] getAllHeaders();

}

package com.dranero.sspsdk.network.http;

import com.dranero.sspsdk.network.http.params.ParameterList;

/**
 * Element of an HTTP header, with its parameters.
 */
public interface HeaderElement extends NameValuePair {
	
    /**
     * Parameters attached to this element, alongside its name and value.
     */
    ParameterList getParameters();
}

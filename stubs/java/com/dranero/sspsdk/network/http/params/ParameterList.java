// Stand-in for the dranero SSP ad SDK's missing parts: a header element's parameters.
package com.dranero.sspsdk.network.http.params;

import com.dranero.sspsdk.network.http.NameValuePair;

import java.util.ArrayList;

/**
 * The parameters of a header element, as name and value pairs.
 */
public class ParameterList extends ArrayList<NameValuePair> {
}

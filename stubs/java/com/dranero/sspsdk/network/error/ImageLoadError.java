// Stand-in for the dranero SSP ad SDK's missing parts: an ad image that could not be loaded.
package com.dranero.sspsdk.network.error;

import com.android.volley.VolleyError;

/**
 * An ad image that could not be loaded, with the Volley error as its cause.
 */
public class ImageLoadError extends VolleyError {

    public ImageLoadError(VolleyError cause) {
        super(cause);
    }
}

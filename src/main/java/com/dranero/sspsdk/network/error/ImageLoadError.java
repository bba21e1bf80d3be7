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

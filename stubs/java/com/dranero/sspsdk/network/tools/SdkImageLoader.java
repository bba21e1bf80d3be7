// Stand-in for the dranero SSP ad SDK's missing parts: loads ad images through Volley's ImageLoader.
package com.dranero.sspsdk.network.tools;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dranero.sspsdk.network.core.RequestQueue;
import com.dranero.sspsdk.network.error.ImageLoadError;

/**
 * Loads ad images through Volley's ImageLoader on the SDK's queue. get must be called on the main
 * thread; the listener is called there too, at once when the image is in the cache.
 */
public class SdkImageLoader {
    private final ImageLoader imageLoader;

    public SdkImageLoader(RequestQueue requestQueue, SdkImageCache imageCache) {
        this.imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public ImageContainer get(String requestUrl, final ImageListener listener) {
        return new ImageContainer(imageLoader.get(requestUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                listener.onResponse(new ImageContainer(response), isImmediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(new ImageLoadError(error));
            }
        }));
    }

    /**
     * An image request: its bitmap, null until it is loaded.
     */
    public static class ImageContainer {
        private final ImageLoader.ImageContainer container;

        ImageContainer(ImageLoader.ImageContainer container) {
            this.container = container;
        }

        public Bitmap getBitmap() {
            return container.getBitmap();
        }

        public String getRequestUrl() {
            return container.getRequestUrl();
        }
    }

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(ImageLoadError error);
    }
}

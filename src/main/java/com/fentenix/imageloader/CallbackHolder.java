/*
 * Keeps one BitmapCallback in a final field set at construction.
 */
package com.fentenix.imageloader;

final class CallbackHolder {
	CallbackHolder(BitmapCallback callback) {
        owner = callback;
    }

    final BitmapCallback owner;
}

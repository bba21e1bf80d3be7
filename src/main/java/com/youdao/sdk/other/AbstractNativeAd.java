/*
 * Holds a native ad's content as a base class: subclasses fill the protected fields and call
 * putExtra, and readers go through final getters that subclasses cannot override. Tags and extras
 * are handed out as fresh copies, so a caller who changes the returned collection does not change
 * what is held here.
 */
package com.youdao.sdk.other;

import com.youdao.sdk.nativeads.NativeAdData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractNativeAd implements NativeAdData {
	protected final Set<String> tags = new HashSet();

	private NativeAdCallback listener;

	private final Map<String, Object> extras = new HashMap();

	private boolean clickable;

	private boolean hasVideo;

	/**
	 * Private, set to 10 here, and assigned nowhere else in this class, so getTimeout always
	 * returns 10; clickable and hasVideo likewise always read false.
	 */
	private int timeout = 10;

	protected String title;

	protected String text;

	protected String iconUrl;

	protected String imageUrl;

	protected String clickUrl;

	protected String callToAction;

	protected Double starRating;

	protected String sourceInfo;

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final String getSourceInfo() {
		return this.sourceInfo;
	}

	@Override
	public final String getText() {
		return this.text;
	}

	@Override
	public final Set<String> getTags() {
		// A new set is built on every call, so adding to or removing from the result never reaches
		// tags.
		return new HashSet(this.tags);
	}

	@Override
	public final String getIconUrl() {
		return this.iconUrl;
	}

	@Override
	public final String getImageUrl() {
		return this.imageUrl;
	}

	@Override
	public final String getClickUrl() {
		return this.clickUrl;
	}

	@Override
	public final String getCallToAction() {
		return this.callToAction;
	}

	@Override
	public final Double getStarRating() {
		return this.starRating;
	}

	@Override
	public final int getTimeout() {
		return this.timeout;
	}

	@Override
	public final Object getExtra(String key) {
		// Returns null both for a key that was never put and for a key that was put with a null
		// value.
		return this.extras.get(key);
	}

	@Override
	public final Map<String, Object> getExtras() {
		return new HashMap(this.extras);
	}

	@Override
	public final boolean isClickable() {
		return this.clickable;
	}

	@Override
	public final boolean hasVideo() {
		return this.hasVideo;
	}

	@Override
	public final void setListener(NativeAdCallback callback) {
		this.listener = callback;
	}

	/**
	 * A second put with the same key replaces the earlier value.
	 */
	protected final void putExtra(String key, Object value) {
		this.extras.put(key, value);
	}

	public static abstract interface NativeAdCallback {
	}
}

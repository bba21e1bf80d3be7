/*
 * Gson type token for a single RecommendVideoBean, used for the stuck top item; it stores its
 * creating loader.
 */
package com.braneren.rrmj.society.function.main.recommend;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;

/**
 * Subclassing TypeToken fixes the generic type at compile time, so Gson can read it at runtime.
 */
final class StickVideoType extends TypeToken<RecommendVideoBean> {
	final HiRecommendLoader loader;
	StickVideoType(HiRecommendLoader loader) {
		super();
		this.loader = loader;
	}
}

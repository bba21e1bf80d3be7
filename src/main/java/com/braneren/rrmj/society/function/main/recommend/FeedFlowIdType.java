/*
 * Gson type token for a plain String, used when HiRecommendLoader reads the feed-flow id; it
 * stores the loader it was created for.
 */
package com.braneren.rrmj.society.function.main.recommend;

import com.google.gson.reflect.TypeToken;

final class FeedFlowIdType extends TypeToken<String> {
	final HiRecommendLoader loader;
	FeedFlowIdType(HiRecommendLoader loader) {
		super();
		this.loader = loader;
	}
}

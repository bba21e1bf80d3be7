/*
 * Gson type token for an ArrayList of RecommendVideoBean, used to deserialize the interesting
 * list; it keeps the loader it was created for.
 */
package com.braneren.rrmj.society.function.main.recommend;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;

import java.util.ArrayList;

final class RecommendListType extends TypeToken<ArrayList<RecommendVideoBean>> {
	final HiRecommendLoader loader;
	/**
	 * Creates the token through the no-argument TypeToken constructor, which reads the generic
	 * type from this subclass's declaration.
	 */
	RecommendListType(HiRecommendLoader loader) {
		super();
		this.loader = loader;
	}
}

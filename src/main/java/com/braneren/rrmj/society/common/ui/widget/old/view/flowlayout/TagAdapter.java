/*
 * Holds a data list for FlowLayout tags; subclasses build each position's view through getView,
 * and the listener interface declares no methods.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Data source
 *
 */
public abstract class TagAdapter<T> {
	List<T> data;
	DataChangedListener listener;

	public TagAdapter(List<T> data) {
		this.data = data;
	}

	public abstract View getView(FlowLayout parent, int position, T t);

	interface DataChangedListener {

	}
}

/*
 * Renders the drama summary block: the brief text plus an expand/collapse toggle driven by taps on
 * the title row. setup attaches the toggle, which flips the expanded field and switches the
 * summary between 2 and 100 lines, the arrow icon between path_1 and path_2, and the area and type
 * labels between gone and visible. bind fills in the brief, always draws the collapsed look, and
 * hides the actor section. A missing item or a binding error hides the whole block.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.function.movie.adapter.DramaActorAdapter;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 剧集详情简介信息
 */
public final class DramaDetailMsgRender extends BaseItemRender<MovieDetailBean> {

	String             tag = "DramaDetailMsgRender";
	DramaActorAdapter actorAdapter;
	boolean            expanded = false; // 展开了

	/**
	 * The actor adapter starts with an empty list, no third argument and the layout manager given
	 * to this render.
	 */
	public DramaDetailMsgRender(Context context, BaseRecyclerViewAdapter adapter,RecyclerLayoutManager layoutManager) {
		super(context, R.layout.item_recycleview_tv_detail_summary, adapter);
		 actorAdapter = new DramaActorAdapter<>(context,
				 new ArrayList<>(), null,layoutManager);
	}

	@Override
	public void setup() {
		super.setup();

		holder.obtainView(R.id.ll_drama_msg_tittle, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps alternate on the expanded field. Expanding allows up to 100 summary lines
				// and shows the area and type labels, and collapsing goes back to 2 lines and
				// hides them.
				if (expanded) {
					holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_1));
					expanded = false;
					holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);
					holder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.GONE);
					holder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.GONE);
				} else {
					holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_2));
					expanded = true;
					holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(100);
					holder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.VISIBLE);
					holder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.VISIBLE);
				}

			}
		});
	}

	@Override
	public void bind(int position) {
		try {
			if (getItem(0) != null) {
				MovieDetailBean movieDetailBean = getItem(0);
				holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
				holder.obtainView(R.id.tv_summary, TextView.class).setText(movieDetailBean.getBrief());

				// bind always draws the collapsed look, with 2 lines and the path_1 icon, whatever
				// value the expanded field holds.
				holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);
				holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_1));

				// The check is made on an empty literal, so this branch always runs and the area
				// label is hidden.
				if (TextUtils.isEmpty("")){
					holder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.GONE);
				}else {
					holder.obtainView(R.id.tv_drama_area, TextView.class).setText("");
				}

				holder.obtainView(R.id.tv_drama_type, TextView.class).setText("");

				// The actor section is hidden on every bind where an item exists.
				holder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
			} else {
				holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// The report carries the tag and the adapter's data, and the block is hidden so a
			// failed bind leaves no half-filled view.
			ErrorReporter.reportError(e, tag + "-" + adapter.getData());
			holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
		}

	}


}

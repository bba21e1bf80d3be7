/*
 * Renders a ranked list of MySubscribeListParcel items in a RecyclerView, with every row in one
 * style fixed by the type given to the constructor. Data arrives through the IDataAdapter callback
 * notifyDataChanged, which either replaces or extends the internal list and then redraws every
 * row. Types 1 and 3 share a poster layout with rank badges on the first three rows and differ
 * only in the status line and the detail screen they open, while type 2 uses a wide-image layout.
 * A failure while binding is caught per row: that row is hidden and the error is reported together
 * with the whole data list.
 */
package com.braneren.rrmj.society.function.old.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RankTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<MySubscribeListParcel>> {

	/**
	 * Created empty in the constructor and changed only in place by addAll and replaceAll, so this
	 * field itself is never null.
	 */
	private List<MySubscribeListParcel> mDatas;
	private LayoutInflater inflater;
	private BaseActivity mActivity;
	/**
	 * Adapter-wide row style; getItemViewType returns it for every position.
	 */
	private int type;
	/**
	 * Range label put in front of the play count on every row; until updateRange is called it is
	 * null, and string concatenation then prints the word null.
	 */
	private String rangeText;

	public RankTopAdapter(BaseActivity activity, int type) {
		mDatas = new ArrayList<>();
		this.mActivity = activity;
		this.type = type;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Returns this so the call can be chained after construction; rows already bound keep their
	 * old text until they are bound again.
	 */
	public RankTopAdapter updateRange(final String range) {
		rangeText = range;
		return this;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		int layoutID;
		RankViewHolder holder = null;
		View view;
		// Types 1 and 3 inflate the same layout; the holder looks up ids from both layouts, and
		// those absent from the inflated one are left null.
		switch (viewType) {
		case 1:
		case 3:
			layoutID = R.layout.item_rank_dramatop_recyclerview_layout;
			view = inflater.inflate(layoutID, viewGroup, false);
			holder = new RankViewHolder(view);
			break;
		case 2:
			layoutID = R.layout.item_rank_ugctop_recyclerview_layout;
			view = inflater.inflate(layoutID, viewGroup, false);
			holder = new RankViewHolder(view);
			
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		int viewType = getItemViewType(position);
		// Reads the live list, so position must be inside mDatas when the row is bound.
		final MySubscribeListParcel model = getDataList().get(position);
		RankViewHolder holder = (RankViewHolder) viewHolder;
		try {
			switch (viewType) {
			case 1:
				holder.starLayout.setVisibility(View.INVISIBLE);
				ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, model.getCover(), holder.head, 100, 135);
				holder.name.setText(model.getTitle());
				// Finished titles show a completed label; otherwise the value of getUpInfo is
				// placed into the current-episode text, so 12 reads as updated to episode 12.
				if (model.isFinish()) {
					holder.enName.setText("已完结");
				} else {
					holder.enName.setText("更新至第" + model.getUpInfo() + "集");
				}
				// The line joins the range text, an ideographic space, the count as formatted by
				// FileSizeUtils.formatNumber and a plays suffix.
				holder.cnName.setText(rangeText + "　" + FileSizeUtils.formatNumber(model.getViewCount()) + "次播放");
				holder.actor.setText(model.getBrief());

				// Rows 0, 1 and 2 get the first, second and third badges; later rows set it
				// INVISIBLE, which also clears a badge left on a recycled holder while keeping its
				// space.
				switch (position) {
				case 0:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_1);
					break;
				case 1:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_2);
					break;
				case 2:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_3);
					break;
				default:
					holder.noImage.setVisibility(View.INVISIBLE);
					break;
				}
				holder.contentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.goTVDetailActivity(mActivity, model.getId(), false);
					}
				});
				break;
			case 3:
				holder.starLayout.setVisibility(View.INVISIBLE);
				ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, model.getCover(), holder.head, 100, 135);
				holder.name.setText(model.getTitle());
				// Movies have no episode status, so the line is removed from the layout rather
				// than filled.
				holder.enName.setVisibility(View.GONE);
				holder.cnName.setText(rangeText + "　" + FileSizeUtils.formatNumber(model.getViewCount()) + "次播放");
				holder.actor.setText(model.getBrief());
				switch (position) {
				case 0:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_1);
					break;
				case 1:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_2);
					break;
				case 2:
					holder.noImage.setVisibility(View.VISIBLE);
					holder.noImage.setImageResource(R.drawable.ic_no_3);
					break;
				default:
					holder.noImage.setVisibility(View.INVISIBLE);
					break;
				}
				// Same as the type 1 branch except that the movie detail screen is opened.
				holder.contentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityUtils.goMovieDetailActivity(mActivity, model.getId());
					}
				});
				break;
			case 2:
				ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, model.getCover(), holder.image, 130, 75);
				holder.title.setText(model.getTitle());
				holder.author.setText(rangeText + "　" + FileSizeUtils.formatNumber(model.getViewCount()) + "次播放");
				// When the author is missing a fixed uploader name is shown, so a recycled row
				// never keeps the previous item's name.
				if(model.getAuthor()!=null){
					holder.playCount.setText("UP主："+model.getAuthor().getNickName());
				}else{
					holder.playCount.setText("UP主：示例用户");
				}
				holder.mainLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ActivityUtils.goVideoDetail(mActivity, model.getId());
					}
				});
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Both null checks are needed because only one of these two containers exists in the
			// inflated layout; hiding it keeps a half-bound row off screen.
			if (holder.contentLayout != null) {
				holder.contentLayout.setVisibility(View.GONE);
			}
			if (holder.mainLayout != null) {
				holder.mainLayout.setVisibility(View.GONE);
			}
			// The report message is the position, a dash and the list's toString, for example
			// 4-[...].
			ErrorReporter.reportError(e, position + "-" + mDatas.toString());
		}
	}

	// 1: drama, 2: UGC video, 3: movie
	@Override
	public int getItemViewType(int position) {
		// Starts from the base adapter's value, which is kept for any type other than 1, 2 or 3;
		// the position plays no part in the result.
		int type_view = super.getItemViewType(position);
		switch (type) {
		case 1:
			type_view = 1;
			break;
		case 2:
			type_view = 2;
			break;
		case 3:
			type_view = 3;
			break;
		default:
			break;
		}
		return type_view;
	}

	@Override
	public int getItemCount() {

		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public List<MySubscribeListParcel> getData() {
		return getDataList();
	}

	@Override
	public void notifyDataChanged(List<MySubscribeListParcel> datas, boolean isRefresh) {
		if (isRefresh) {
			replaceAll(datas);
		} else {
			addAll(datas);
		}
	}

	/**
	 * A null list makes ArrayList.addAll throw before any notification is sent.
	 */
	public void addAll(final List<MySubscribeListParcel> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void replaceAll(final List<MySubscribeListParcel> datas) {
		mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Returns the internal list itself, not a copy, so changes made through it bypass the adapter
	 * notification.
	 */
	public List<MySubscribeListParcel> getDataList() {
		return mDatas;
	}

	@Override
	public boolean isEmpty() {
		return mDatas.isEmpty();
	}

	private final class RankViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView head;
		private SimpleDraweeView image;
		private TextView name;
		private TextView enName;
		private TextView cnName;
		private TextView actor;
		private LinearLayout starLayout;

		private TextView title, danmuCount;
		private TextView author, playCount;
		private ImageView noImage;
		private RelativeLayout contentLayout, mainLayout;

		public RankViewHolder(View view) {
			super(view);
			// Ids from the wide-image layout; on the poster layout these lookups return null, and
			// the reverse holds for the poster ids below.
			mainLayout = (RelativeLayout) view.findViewById(R.id.ll_tv_main);
			image = (SimpleDraweeView) view.findViewById(R.id.iv_item_show_image);
			danmuCount = (TextView) view.findViewById(R.id.textview_danmuCount);
			noImage = (ImageView) view.findViewById(R.id.iv_item_show_no);
			title = (TextView) view.findViewById(R.id.tv_item_show_title);
			author = (TextView) view.findViewById(R.id.textview_author);
			playCount = (TextView) view.findViewById(R.id.textview_playCount);

			contentLayout = (RelativeLayout) view.findViewById(R.id.ll_content);
			head = (SimpleDraweeView) view.findViewById(R.id.iv_arpl_head);
			name = (TextView) view.findViewById(R.id.tv_arpl_name);
			enName = (TextView) view.findViewById(R.id.tv_arpl_enname);
			cnName = (TextView) view.findViewById(R.id.tv_arpl_cnname);
			actor = (TextView) view.findViewById(R.id.tv_arpl_actor);
			starLayout = (LinearLayout) view.findViewById(R.id.llyt_star);
		}

	}
}

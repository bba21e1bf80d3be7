/*
 * Shows a season's episodes as a grid of number buttons sorted by episode number, with the
 * selected episode drawn in blue. The constructor sorts the caller's list in place, so the caller
 * sees the new order too. Tapping any other episode passes its number to the PlayerCallback's
 * count method.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.EpisodeParcelUpdate;
import com.braneren.rrmj.society.function.player.FullPlayerController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class EpisodeGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<EpisodeParcelUpdate> episodes;
	private FullPlayerController.PlayerCallback listener;
	/**
	 * Public so callers can change the selection; the change shows on the next getView, for
	 * example after notifyDataSetChanged.
	 */
	public int selectedEpisode;

	public EpisodeGridAdapter(Context context, List<EpisodeParcelUpdate> episodes, FullPlayerController.PlayerCallback listener, int selectedEpisode) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Sorts by ascending episode number, so 3, 1, 2 becomes 1, 2, 3; equal numbers compare as
		// 0 and keep no fixed order between them.
		Collections.sort(episodes, new Comparator() {

			@Override
			public int compare(Object arg0, Object arg1) {
				EpisodeParcelUpdate entity1 = (EpisodeParcelUpdate) arg0;
				EpisodeParcelUpdate entity2 = (EpisodeParcelUpdate) arg1;
				int flag = 0;
				// The loop ends on the first differing comparison; when the numbers are equal it
				// runs without changing flag, which stays 0.
				for (int i = 0; i < episodes.size(); i++) {
					if (entity1.getEpisodeNo() < entity2.getEpisodeNo()) {
						flag = -1;
						break;
					} else if (entity1.getEpisodeNo() > entity2.getEpisodeNo()) {
						flag = 1;
						break;
					}
				}
				return flag;
			}
		});
		this.episodes = episodes;
		this.listener = listener;
		this.selectedEpisode = selectedEpisode;
	}

	@Override
	public int getCount() {
		return this.episodes.size();
	}

	@Override
	public Object getItem(int position) {
		return this.episodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ButtonHolder holder;
		if (convertView == null) {
			holder = new ButtonHolder();
			convertView = inflater.inflate(R.layout.item_gridview_tv_play_count, parent, false);
			convertView.setMinimumHeight(90);
			holder.button = (Button) convertView.findViewById(R.id.btn_gridview_tv_play_count);
			convertView.setTag(holder);
		} else {
			holder = (ButtonHolder) convertView.getTag();
		}
		holder.button.setText(episodes.get(position).getEpisodeNo() + "");
		// The selected button gets no listener, and null is set explicitly so a recycled button
		// does not keep the listener from an earlier position.
		if (new Long(episodes.get(position).getEpisodeNo()).intValue() == this.selectedEpisode) {
			holder.button.setTextColor(this.context.getResources().getColor(R.color.color_ff_35_bc_fe));
			holder.button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_transparent_blue));
			holder.button.setOnClickListener(null);
		} else {
			holder.button.setTextColor(this.context.getResources().getColor(R.color.white));
			holder.button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_transparent_gray));
			holder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						// The position is captured at bind time, so the number passed is the
						// episode this view showed when it was last bound.
						listener.count((int) EpisodeGridAdapter.this.episodes.get(position).getEpisodeNo());
					}
				}
			});
		}
		return convertView;
	}
	

	public final class ButtonHolder {
		public Button button;
	}

}

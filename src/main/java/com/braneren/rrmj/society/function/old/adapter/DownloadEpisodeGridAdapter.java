/*
 * Fills a grid of episode buttons for one season, highlighting the episode equal to
 * selectedEpisode and marking each button with a download-state icon. The icons come from
 * DownloadTaskModle rows that LitePal returns for seasonId. Those rows are loaded in the
 * constructor and loaded again on every notifyDataSetChanged call, so callers refresh the icons by
 * calling that method after task states change. Tapping a button passes the episode number and the
 * download choice from AppSettings to the PlayerCallback's download method.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.EpisodeParcelUpdate;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.function.player.FullPlayerController;

import java.util.List;

import org.litepal.crud.DataSupport;

public final class DownloadEpisodeGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<EpisodeParcelUpdate> episodes;
	private FullPlayerController.PlayerCallback listener;
	private int selectedEpisode;
	private String seasonId;
	/**
	 * Snapshot of this season's task rows that getView reads; it is replaced, not merged, on each
	 * reload.
	 */
	List<DownloadTaskModle> downloadTasks;



	public DownloadEpisodeGridAdapter(Context context, List<EpisodeParcelUpdate> episodes, FullPlayerController.PlayerCallback listener, String seasonId, int selectedEpisode) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.episodes = episodes;
		this.listener = listener;
		this.seasonId =seasonId ;
		this.selectedEpisode = selectedEpisode;
		// The query runs on the calling thread when the adapter is constructed.
		downloadTasks =  DataSupport.where("seasonId = ?", seasonId).find(DownloadTaskModle.class);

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
		DownloadButtonHolder holder;
		if (convertView == null) {
			holder = new DownloadButtonHolder();
			convertView = inflater.inflate(R.layout.item_gridview_tv_play_count, parent, false);
			convertView.setMinimumHeight(90);
			holder.button = (Button) convertView.findViewById(R.id.btn_gridview_tv_play_count);
			holder.downloadIcon = (ImageView) convertView.findViewById(R.id.img_download_style);
			convertView.setTag(holder);
		} else {
			holder = (DownloadButtonHolder) convertView.getTag();
		}
		holder.button.setText(episodes.get(position).getEpisodeNo() + "");
		holder.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The episode number is a long and is narrowed to int for the callback.
					listener.download((int) episodes.get(position).getEpisodeNo(), AppSettings.getInstance().getDownloadChose());
				}
				
			}
		});
		
		// Hidden by default because a recycled view may still show the icon of the episode it held
		// before.
		holder.downloadIcon.setVisibility(View.GONE);
		if(downloadTasks!=null){
			for(int i = 0;i<downloadTasks.size();i++){
				// Tasks are matched to an episode by its sid against the task's tvkey; when
				// several tasks match, the last one in the list decides the icon.
				if(episodes.get(position).getSid().equals(downloadTasks.get(i).getTvkey())){
					switch (downloadTasks.get(i).getAction()) {
					// task still in progress
					case 170:
					case 171:
					case 172:
						holder.downloadIcon.setVisibility(View.VISIBLE);
						holder.downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.xiazaizhong));
						break;
					
					// task finished
					case 174:
						holder.downloadIcon.setVisibility(View.VISIBLE);
						holder.downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.yixiazai));
						break;
					default:
						holder.downloadIcon.setVisibility(View.GONE);
						break;
					}
					
				}
			}
		}
		
		

		
		// The long episode number is truncated to int before it is compared, so the value 5
		// selects the button labelled 5.
		if (new Long(episodes.get(position).getEpisodeNo()).intValue() == this.selectedEpisode) {
			holder.button.setTextColor(this.context.getResources().getColor(R.color.color_ff_35_bc_fe));
			holder.button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_transparent_blue));
		} else {
			holder.button.setTextColor(this.context.getResources().getColor(R.color.white));
			holder.button.setBackground(this.context.getResources().getDrawable(R.drawable.shape_transparent_gray));
			
		}
		return convertView;
	}
	

	public final class DownloadButtonHolder {
		public Button button;
		public ImageView downloadIcon;
	}

	@Override
	public void notifyDataSetChanged() {
		// Reloading before the super call means the redraw it triggers reads the fresh task rows.
		reloadDownloadTasks();
		downloadTasks.toString();
		super.notifyDataSetChanged();
	}
	
	public void reloadDownloadTasks(){
		 downloadTasks =  DataSupport.where("seasonId = ?", seasonId).find(DownloadTaskModle.class);
	}

}

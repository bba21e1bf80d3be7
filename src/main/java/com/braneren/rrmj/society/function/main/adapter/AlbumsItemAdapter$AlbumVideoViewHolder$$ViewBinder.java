package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class AlbumsItemAdapter$AlbumVideoViewHolder$$ViewBinder<T extends AlbumsItemAdapter.AlbumVideoViewHolder> implements c_2 {
	@Override
	@SuppressWarnings("unchecked")
	public final Unbinder a(final b_2 finder, Object target, Object source) {
		AlbumsItemAdapter.AlbumVideoViewHolder holder = (AlbumsItemAdapter.AlbumVideoViewHolder) target;
		return new AlbumVideoViewHolderFieldBinder<>(holder, finder, source);
	}

	protected static final class AlbumVideoViewHolderFieldBinder<T extends AlbumsItemAdapter.AlbumVideoViewHolder> implements Unbinder {
		protected T target;

		protected AlbumVideoViewHolderFieldBinder(T target, b_2 finder, Object source) {
			this.target = target;

			// The ids and field names here must stay in step with the @BindView annotations on
			// AlbumVideoViewHolder. A change there needs the same change here.
			target.detailAlbumsItem = finder.a(source, R.id.main_category_detail_albums_item, "field 'detailAlbumsItem'", RelativeLayout.class);
			target.albumImage = finder.a(source, R.id.sdv_album_image, "field 'albumImage'", SimpleDraweeView.class);
			target.albumsTitle = finder.a(source, R.id.tv_albums_title, "field 'albumsTitle'", TextView.class);
			target.upperName = finder.a(source, R.id.tv_upper_name, "field 'upperName'", TextView.class);
			target.playCount = finder.a(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
			target.time = finder.a(source, R.id.tv_time, "field 'time'", TextView.class);
			target.rlCover = finder.a(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
			target.ivBtnMenu = finder.a(source, R.id.img_btn_video_list_menu, "field 'ivBtnMenu'", ImageView.class);
		}
	}
}

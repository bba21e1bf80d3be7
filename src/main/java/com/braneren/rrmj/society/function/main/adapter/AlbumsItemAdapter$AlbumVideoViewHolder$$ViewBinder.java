/*
 * Fills the eight view fields of an AlbumVideoViewHolder from an item layout, matching each field
 * to a view id. bind casts the target to the holder and returns a field binder. The binder's
 * constructor looks up each required view, checks its type and assigns it. unbind only drops the
 * binder's reference to the holder; the holder's view fields stay set.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class AlbumsItemAdapter$AlbumVideoViewHolder$$ViewBinder<T extends AlbumsItemAdapter.AlbumVideoViewHolder> implements ViewBinder {
	@Override
	@SuppressWarnings("unchecked")
	public final Unbinder bind(final Finder finder, Object target, Object source) {
		// Casting throws ClassCastException if target is not an AlbumVideoViewHolder.
		AlbumsItemAdapter.AlbumVideoViewHolder holder = (AlbumsItemAdapter.AlbumVideoViewHolder) target;
		return new AlbumVideoViewHolderFieldBinder<>(holder, finder, source);
	}

	protected static final class AlbumVideoViewHolderFieldBinder<T extends AlbumsItemAdapter.AlbumVideoViewHolder> implements Unbinder {
		protected T target;

		@Override
		public void unbind() {
		    // Only this back reference is cleared; the views already written into the holder
		    // remain assigned.
		    target = null;
		}

		protected AlbumVideoViewHolderFieldBinder(T target, Finder finder, Object source) {
			this.target = target;

			// Each lookup is required: findRequiredViewAsType fails if the id is absent from
			// source or the view has another type, and the quoted field name is used in that
			// error.
			target.detailAlbumsItem = finder.findRequiredViewAsType(source, R.id.main_category_detail_albums_item, "field 'detailAlbumsItem'", RelativeLayout.class);
			target.albumImage = finder.findRequiredViewAsType(source, R.id.sdv_album_image, "field 'albumImage'", SimpleDraweeView.class);
			target.albumsTitle = finder.findRequiredViewAsType(source, R.id.tv_albums_title, "field 'albumsTitle'", TextView.class);
			target.upperName = finder.findRequiredViewAsType(source, R.id.tv_upper_name, "field 'upperName'", TextView.class);
			target.playCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
			target.time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
			target.rlCover = finder.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
			target.ivBtnMenu = finder.findRequiredViewAsType(source, R.id.img_btn_video_list_menu, "field 'ivBtnMenu'", ImageView.class);
		}
	}
}

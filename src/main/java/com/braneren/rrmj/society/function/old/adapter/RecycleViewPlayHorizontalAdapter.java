/*
 * Feeds a horizontal RecyclerView from one of three lists. The type fixed at construction picks
 * the list: actors for type 1, related series for type 3, picture URLs for types 2 and 4. The
 * setters only store a list reference and never call notify, so the caller supplies the list that
 * matches the type before the adapter is attached, or notifies afterwards itself. getItemCount,
 * onCreateViewHolder and onBindViewHolder each branch on the same type, so a row inflates one
 * layout and fills only the holder fields that layout has. An optional listener gets the bound
 * position when a row is tapped.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.bean.SeriesView4ActorParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

public class RecycleViewPlayHorizontalAdapter extends RecyclerView.Adapter<RecycleViewPlayHorizontalAdapter.ViewHolder> {
    private Context context;
    private List<SeriesView4ActorParcel> mSeriesView4ActorParcelList;
    private List<ActorParcel> mActorParcelList;
    private List<String> picList;
    /**
     * Callback for row taps; the argument is the position that was passed to the bind that set up
     * the row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickLitener;
    private LayoutInflater mInflater;
    /**
     * Any value outside 1 to 4 makes getItemCount return 0, so no holder is ever created or bound
     * for it.
     */
    private int type;    //1为有角色的播放页面 2和4为图片页面 3为关联作品的播放页面

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches a click handler only
     * when a listener exists at bind time.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The type cannot change afterwards, so one adapter instance serves exactly one page kind.
     */
    public RecycleViewPlayHorizontalAdapter(Context context, int type) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;

    }

    /**
     * Read only when type is 2 or 4; the other types ignore this list.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setActorParcelList(List<ActorParcel> mActorParcelList) {
        this.mActorParcelList = mActorParcelList;
    }

    public void setmSeriesView4ActorParcelList(List<SeriesView4ActorParcel> mSeriesView4ActorParcelList) {
        this.mSeriesView4ActorParcelList = mSeriesView4ActorParcelList;
    }

    @Override
    public int getItemCount() {
        // A null list for the active type counts as 0 rows. For example, type 3 with no series
        // list set yields 0, so bind never reads a list that is missing.
        int count = 0;
        if (type == 1) {
            if(mActorParcelList!=null)
                count = mActorParcelList.size();
        } else if (type == 3) {
            if(mSeriesView4ActorParcelList!=null)
                count = mSeriesView4ActorParcelList.size();
        } else if (type == 4 || type == 2) {
            if(picList!=null)
            count = picList.size();
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 1 to 4, which reports no items and so never reaches
        // this method.
        ViewHolder holder = null;
        if (type == 3) {
            View view = mInflater.inflate(
                    R.layout.item_recycleview_star_center_play, parent, false);
            holder = new ViewHolder(view);
            // Type 3 rows show the cover in a SimpleDraweeView and the title in mTxt.
            holder.mImgview = (SimpleDraweeView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            holder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        } else if (type == 4 || type == 2) {
            View view = mInflater.inflate(R.layout.item_recycleview_star_center_pic, parent, false);
            holder = new ViewHolder(view);
            holder.mImg_pic = (ImageView) view.findViewById(R.id.id_index_gallery_item_image_pic);
        } else if (type == 1) {
            View view = mInflater.inflate(R.layout.item_gridview_center_tv_actor_role, parent, false);
            holder = new ViewHolder(view);
            holder.mImg = (ImageView) view.findViewById(R.id.im_register_focus_actor);
            holder.mTxt = (TextView) view.findViewById(R.id.tv_register_focus_actor_name);
            holder.mTvAct = (TextView) view.findViewById(R.id.tv_register_focus_actor_role);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (type == 3) {
            // Series covers go through ImageLoadUtils2 with two extra size arguments, while the
            // picture and actor rows use ImageLoadUtils.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context,mSeriesView4ActorParcelList.get(position)
                    .getVerticalUrl(),holder.mImgview,115,170);
            holder.mTxt.setText(mSeriesView4ActorParcelList.get(position)
                    .getTitle());
        }
        if (type == 4 || type == 2) {
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context,
                    picList.get(position), holder.mImg_pic);
        }

        if (type == 1) {
            ImageLoadUtils.showPictureWithAvatar(context,
                    mActorParcelList.get(position).getHeadUrl(),
                    holder.mImg);
            holder.mTxt.setText(mActorParcelList.get(position).getName());
            // The role line is the name with a fixed prefix, so role "X" shows as "饰 X".
            holder.mTvAct.setText("饰 " + mActorParcelList.get(position).getRoleName());
        }
        // The handler reports the position captured in this bind, not a position looked up at tap
        // time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Fields are filled in onCreateViewHolder rather than here, and only those in the inflated
     * layout are set; for example, a type 2 holder has only mImg_pic.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImgview;
        ImageView mImg, mImg_pic;
        TextView mTxt;
        TextView mTvAct;

        public ViewHolder(View view) {
            super(view);
        }
    }

}

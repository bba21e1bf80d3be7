/*
 * Shows a paged list of community posts in a RecyclerView and picks one of several row layouts
 * based on what each post carries. getItemViewType maps each post to a type: a pinned-article type
 * for posts with neither images nor author, otherwise a type equal to the image count, with a
 * single image split into small or big by its size. onCreateViewHolder inflates one layout per
 * family of types, and onBindViewHolder fills author, role, counts and images and wires taps to
 * the detail, profile, gallery and like actions. notifyDataChanged brings in new pages, and like
 * taps update the stored list in place before refreshing.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommunityArticleListParcel;
import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.common.click.PictureGalleryClickListener;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.discovery.event.DiscoveryAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter owns the list it shows, and getData returns that same list, so changes made to it
 * from outside need a notify call before they appear.
 */
public class CommunityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CommunityArticleListParcel>> {
    /**
     * Private and never replaced, only cleared or appended to, so the like handlers that index
     * into it by position read the current list.
     */
    private List<CommunityArticleListParcel> communityParcelList = new ArrayList<>();
    /**
     * Each count type from 0 to 9 equals the number of images it stands for. The image helpers use
     * the type directly as a count, so these values must not be renumbered.
     */
    private final int TYPE_0_IMG = 0;
    private final int TYPE_1_IMG_SMALL = 1;
    private final int TYPE_2_IMG = 2;
    private final int TYPE_3_IMG = 3;
    private final int TYPE_4_IMG = 4;
    private final int TYPE_5_IMG = 5;
    private final int TYPE_6_IMG = 6;
    private final int TYPE_7_IMG = 7;
    private final int TYPE_8_IMG = 8;
    private final int TYPE_9_IMG = 9;

    /**
     * 98 and 99 lie outside the 0 to 9 counts, so they never collide with an image-count type, and
     * the image helpers are never called with them.
     */
    private final int TYPE_1_IMG_BIG = 98;

    private final int TYPE_TOP_ARTICLE = 99;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Optional: like taps still update the local state when it is null.
     */
    private LikeCallback likeCallback;

    private long enterTime;

    /**
     * Keeps the context for inflating rows, loading images and opening activities from click
     * handlers.
     */
    public CommunityListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public CommunityListAdapter setLikeCallback(LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public CommunityListAdapter setEnterTime(long enterTime){
        this.enterTime = enterTime;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as TYPE_0_IMG, so a list of more than nine images matches no case and keeps the
        // no-image layout.
        int type = TYPE_0_IMG;
        // items with neither images nor an author are pinned top articles
        if (communityParcelList.get(position).getImgList() == null&&communityParcelList.get(position).getAuthor() == null) {
            type = TYPE_TOP_ARTICLE;
        } else if (communityParcelList.get(position).getImgList() == null) {
            type = TYPE_0_IMG;
        } else
            switch (communityParcelList.get(position).getImgList().size()) {
                case 0:
                    type = TYPE_0_IMG;
                    break;
                case 1:
                    // a single image wider or taller than 92dp uses the big layout
                    type = (DisplayUtils.px2dip(context, communityParcelList.get(position).getImgList().get(0).getWidth()) > 92) || (DisplayUtils.px2dip(context, communityParcelList.get(position).getImgList().get(0).getHeight()) > 92) ? TYPE_1_IMG_BIG : TYPE_1_IMG_SMALL;
                    break;
                case 2:
                    type = TYPE_2_IMG;
                    break;
                case 3:
                    type = TYPE_3_IMG;
                    break;
                case 4:
                    type = TYPE_4_IMG;
                    break;
                case 5:
                    type = TYPE_5_IMG;
                    break;
                case 6:
                    type = TYPE_6_IMG;
                    break;
                case 7:
                    type = TYPE_7_IMG;
                    break;
                case 8:
                    type = TYPE_8_IMG;
                    break;
                case 9:
                    type = TYPE_9_IMG;
                    break;
            }
        return type;
    }

    @Override
    public void notifyDataChanged(List<CommunityArticleListParcel> feedParcelList, boolean isFirstPageData) {
        // The first page replaces everything, and later pages are appended after the rows already
        // shown. Both paths refresh the whole list rather than only the changed range.
        if (isFirstPageData) {
            this.communityParcelList.clear();
            this.communityParcelList.addAll(feedParcelList);
            notifyDataSetChanged();
        } else {
            this.communityParcelList.addAll(feedParcelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<CommunityArticleListParcel> getData() {
        return communityParcelList;
    }

    @Override
    public boolean isEmpty() {
        return communityParcelList == null || communityParcelList.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Types share layouts. Types 2 and 4 use one grid, while the small single image and types
        // 3 and 5 to 9 use another, so onBindViewHolder must cast with the same grouping.
        if (viewType ==TYPE_TOP_ARTICLE){
            View view = inflater.inflate(R.layout.layout_post_top, parent, false);
            holder = new HolderTopArticle(view);
        }else if (viewType == TYPE_0_IMG) {
            View view = inflater.inflate(R.layout.layout_post_item_0_img, parent, false);
            holder = new HolderNoImg(view);
        } else if (viewType == TYPE_1_IMG_BIG) {
            View view = inflater.inflate(R.layout.layout_post_item_1_img_big, parent, false);
            holder = new Holder_1_ImgBig(view);
        } else if (viewType == TYPE_2_IMG || viewType == TYPE_4_IMG) {
            View view = inflater.inflate(R.layout.layout_post_item_2_4_img, parent, false);
            holder = new Holder_2_4_Img(view);
        } else if (viewType == TYPE_1_IMG_SMALL || viewType == TYPE_3_IMG || viewType == TYPE_5_IMG || viewType == TYPE_6_IMG || viewType == TYPE_7_IMG || viewType == TYPE_8_IMG || viewType == TYPE_9_IMG) {
            View view = inflater.inflate(R.layout.layout_post_item_1_3_5_6_7_8_9img, parent, false);
            holder = new Holder_1_3_5_6_7_8_9_Img(view);
        } else {
            View view = inflater.inflate(R.layout.layout_post_item_0_img, parent, false);
            holder = new HolderNoImg(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is captured by the detail and profile listeners below, while the like handlers
        // re-read the list by the captured position.
        final CommunityArticleListParcel item = communityParcelList.get(position);

        // Top-article rows get only a title, a divider and a tap. Every other row is cast to
        // HolderCustom and reaches the author calls below, so a non-top post needs a non-null
        // author.
        if (getItemViewType(position) ==TYPE_TOP_ARTICLE){
            ((HolderTopArticle)holder).tvArticleTopTitle.setText(item.getTitle());
            // The divider is hidden only above the first row. It is set in both branches because
            // recycled holders keep the visibility left by an earlier position.
            if (position==0){
                ((HolderTopArticle)holder).ivLine.setVisibility(View.GONE);
            }else {
                ((HolderTopArticle)holder).ivLine.setVisibility(View.VISIBLE);
            }
            ((HolderTopArticle)holder).llytArticleTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCommunityArticleDetailActivity(context, item.getId());
                }
            });
        }else {
            ((HolderCustom) holder).tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoveryAction.addCommunityCommentDetailEvent(String.valueOf(item.getId()));
                    ActivityUtils.goCommunityArticleDetailActivity(context, item.getId());
                }
            });

            ((HolderCustom) holder).tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoveryAction.addCommunityCommentDetailEvent(String.valueOf(item.getId()));
                    ActivityUtils.goCommunityArticleDetailActivity(context, item.getId());
                }
            });

            ((HolderCustom) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoveryAction.addCommunityCommentDetailEvent(String.valueOf(item.getId()));
                    ActivityUtils.goCommunityArticleDetailActivity(context, item.getId());
                }
            });


            ((HolderCustom) holder).ivAvatar.setOnClickListener(new UserClickListener(context, item.getAuthor().getId()));
            ((HolderCustom) holder).tvName.setOnClickListener(new UserClickListener(context, item.getAuthor().getId()));

            // The like state decides both the icon and which handler is attached. Because each
            // handler rewrites the item and calls notifyDataSetChanged, the next bind swaps the
            // icon and handler to match.
            if (item.isLike()) {
                ((HolderCustom) holder).ivLike.setImageResource(R.drawable.ic_thumb_up_h);
                ((HolderCustom) holder).ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a login token, the tap only opens the login screen and changes
                        // nothing.
                        if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                            ActivityUtils.goLoginActivity(context);
                        } else {
                            if (likeCallback != null) {
                                // The callback gets the reply id, not the post id, as a string. It
                                // is called before the local update, and nothing waits for its
                                // outcome.
                                likeCallback.unlike(item.getReplyId() + "");
                            }
                            communityParcelList.get(position).setIsLike(false);
                            // The count is lowered by one but floored at zero: a stored count of 0
                            // becomes -1 and is written back as 0.
                            int likeCount = communityParcelList.get(position).getLikeCount() - 1;
                            communityParcelList.get(position).setLikeCount(likeCount > 0 ? likeCount : 0);
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                ((HolderCustom) holder).ivLike.setImageResource(R.drawable.ic_thumb_up);
                ((HolderCustom) holder).ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                            ActivityUtils.goLoginActivity(context);
                        } else {
                            if (likeCallback != null) {
                                likeCallback.like(item.getReplyId() + "");
                            }
                            communityParcelList.get(position).setIsLike(true);
                            // Liking adds one with no upper bound, so a count of 5 becomes 6.
                            int likeCount = communityParcelList.get(position).getLikeCount() + 1;
                            communityParcelList.get(position).setLikeCount(likeCount);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            ((HolderCustom) holder).tvTitle.setText(item.getTitle());

            // The author's head image is loaded into the avatar at a fixed 45 by 45 size.
            ImageLoadUtils2.showPictureWithAvatar(context, item.getAuthor().getHeadImgUrl(), ((HolderCustom) holder).ivAvatar, 45, 45);

            ((HolderCustom) holder).tvContent.setText(item.getContent());

            ((HolderCustom) holder).tvName.setText(item.getAuthor().getNickName());


            ((HolderCustom) holder).tvItemShowLevel.setLevel(item.getAuthor().getLevel());

            // The flag shows only for posts marked good. It is set in both branches because the
            // holder may be recycled.
            if (item.isGood()) {
                ((HolderCustom) holder).ivFlag.setVisibility(View.VISIBLE);
            } else {
                ((HolderCustom) holder).ivFlag.setVisibility(View.GONE);
            }

            // The role string is matched exactly, case included, against four known values, each
            // with its own icon. An empty, null or any other role hides the icon.
            if (!TextUtils.isEmpty(item.getAuthor().getRoleInfo())) {
                if (item.getAuthor().getRoleInfo().equals("admin")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_admin);
                } else if (item.getAuthor().getRoleInfo().equals("infoCreator")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_info_creator);
                } else if (item.getAuthor().getRoleInfo().equals("chiefEditor")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_chief_editor);
                } else if (item.getAuthor().getRoleInfo().equals("translator")) {
                    ((HolderCustom) holder).ivRole.setVisibility(View.VISIBLE);
                    ((HolderCustom) holder).ivRole.setBackgroundResource(R.drawable.ic_translator);
                } else {
                    ((HolderCustom) holder).ivRole.setVisibility(View.GONE);
                }
            } else {
                ((HolderCustom) holder).ivRole.setVisibility(View.GONE);
            }

            ((HolderCustom) holder).tvTime.setText(item.getCreateTimeStr());
            ((HolderCustom) holder).tvLikeCount.setText(item.getLikeCount() + "");
            ((HolderCustom) holder).tvCommentCount.setText(item.getReplyCount() + "");
            // Image filling runs after the shared fields. TYPE_0_IMG needs nothing more, and the
            // cast in each case matches the layout chosen in onCreateViewHolder.
            switch (getItemViewType(position)) {
                case TYPE_0_IMG:
                    break;
                case TYPE_1_IMG_SMALL:
                case TYPE_3_IMG:
                case TYPE_5_IMG:
                case TYPE_6_IMG:
                case TYPE_7_IMG:
                case TYPE_8_IMG:
                case TYPE_9_IMG:
                    // Visibility is set before loading, so cells left over from a recycled post
                    // with more pictures are hidden.
                    setHolder_1_3_5_6_7_8_9_ImgVisibility(getItemViewType(position), ((Holder_1_3_5_6_7_8_9_Img) holder));
                    setHolder_1_3_5_6_7_8_9_ImgResource(getItemViewType(position), item.getImgList(), ((Holder_1_3_5_6_7_8_9_Img) holder));
                    break;
                case TYPE_2_IMG:
                case TYPE_4_IMG:
                    setHolder_2_4_ImgVisibility(getItemViewType(position), ((Holder_2_4_Img) holder));
                    setHolder_2_4_ImgResource(getItemViewType(position), item.getImgList(), ((Holder_2_4_Img) holder));
                    break;
                case TYPE_1_IMG_BIG:
                    // The big single image loads at 138 by 138, like the grid cells, and tapping
                    // it opens the gallery at index 0.
                    ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, item.getImgList().get(0).getUrl(), ((Holder_1_ImgBig) holder).ivImg1, 138, 138);
                    ((Holder_1_ImgBig) holder).ivImg1.setOnClickListener(new PictureGalleryClickListener(context, item.getImgList(), 0));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return communityParcelList == null ? 0 : communityParcelList.size();
    }

    /**
     * Shows the first type-many cells and hides the rest, using the type as the image count. For
     * example, type 2 shows cells 1 and 2 and hides 3 and 4, while type 4 shows all four. Only
     * types 2 and 4 reach this method.
     */
    private void setHolder_2_4_ImgVisibility(int type, Holder_2_4_Img holder_2_3_img) {

        holder_2_3_img.ivImg1.setVisibility(type > 0 ? View.VISIBLE : View.GONE);
        holder_2_3_img.ivImg2.setVisibility(type >= 2 ? View.VISIBLE : View.GONE);
        holder_2_3_img.ivImg3.setVisibility(type >= 3 ? View.VISIBLE : View.GONE);
        holder_2_3_img.ivImg4.setVisibility(type >= 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads one URL per visible cell and gives each cell a gallery listener with the whole list
     * and that cell's index. The list must hold at least type images, which holds because
     * getItemViewType derived the type from the list's size.
     */
    private void setHolder_2_4_ImgResource(int type, List<ImgParcel> imgList, Holder_2_4_Img holder_2_4_img) {

        if (type > 0) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, imgList.get(0).getUrl(), holder_2_4_img.ivImg1, 138, 138);
            holder_2_4_img.ivImg1.setOnClickListener(new PictureGalleryClickListener(context, imgList, 0));
        }
        if (type >= 2) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, imgList.get(1).getUrl(), holder_2_4_img.ivImg2, 138, 138);
            holder_2_4_img.ivImg2.setOnClickListener(new PictureGalleryClickListener(context, imgList, 1));
        }
        if (type >= 3) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, imgList.get(2).getUrl(), holder_2_4_img.ivImg3, 138, 138);
            holder_2_4_img.ivImg3.setOnClickListener(new PictureGalleryClickListener(context, imgList, 2));
        }
        if (type >= 4) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, imgList.get(3).getUrl(), holder_2_4_img.ivImg4, 138, 138);
            holder_2_4_img.ivImg4.setOnClickListener(new PictureGalleryClickListener(context, imgList, 3));
        }
    }


    /**
     * Same rule over nine cells. For TYPE_1_IMG_SMALL only the first cell shows, and type 5 shows
     * cells 1 to 5 and hides 6 to 9.
     */
    private void setHolder_1_3_5_6_7_8_9_ImgVisibility(int type, Holder_1_3_5_6_7_8_9_Img holder_1_3_5_6_7_8_9_img) {

        holder_1_3_5_6_7_8_9_img.ivImg1.setVisibility(type > 0 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg2.setVisibility(type >= 2 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg3.setVisibility(type >= 3 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg4.setVisibility(type >= 4 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg5.setVisibility(type >= 5 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg6.setVisibility(type >= 6 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg7.setVisibility(type >= 7 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg8.setVisibility(type >= 8 ? View.VISIBLE : View.GONE);
        holder_1_3_5_6_7_8_9_img.ivImg9.setVisibility(type >= 9 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same loading as the two-and-four helper, over up to nine cells. With type 1 only index 0 is
     * read, and hidden cells keep whatever image and listener they had before.
     */
    private void setHolder_1_3_5_6_7_8_9_ImgResource(int type, List<ImgParcel> imgList, Holder_1_3_5_6_7_8_9_Img holder_1_3_5_6_7_8_9_img) {

        if (type >0){
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(0).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg1,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg1.setOnClickListener(new PictureGalleryClickListener(context,imgList,0));
        }

        if (type >= 2) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(1).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg2,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg2.setOnClickListener(new PictureGalleryClickListener(context,imgList,1));
        }
        if (type >= 3) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(2).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg3,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg3.setOnClickListener(new PictureGalleryClickListener(context,imgList,2));
        }
        if (type >= 4) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(3).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg4,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg4.setOnClickListener(new PictureGalleryClickListener(context,imgList,3));
        }
        if (type >= 5) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(4).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg5,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg5.setOnClickListener(new PictureGalleryClickListener(context,imgList,4));
        }
        if (type >= 6) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(5).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg6,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg6.setOnClickListener(new PictureGalleryClickListener(context,imgList,5));
        }
        if (type >= 7) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(6).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg7,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg7.setOnClickListener(new PictureGalleryClickListener(context,imgList,6));
        }
        if (type >= 8) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(7).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg8,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg8.setOnClickListener(new PictureGalleryClickListener(context,imgList,7));
        }
        if (type >= 9) {
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(context,
                    imgList.get(8).getUrl(),
                    holder_1_3_5_6_7_8_9_img.ivImg9,
                    138,
                    138);
            holder_1_3_5_6_7_8_9_img.ivImg9.setOnClickListener(new PictureGalleryClickListener(context,imgList,8));
        }
    }


    /**
     * Pinned-article row; its three fields are filled through the matching binder.
     */
    public class HolderTopArticle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article_top_title)
        TextView tvArticleTopTitle;
        @BindView(R.id.llyt_article_top)
        LinearLayout llytArticleTop;

        @BindView(R.id.iv_line)
        ImageView ivLine;

        public HolderTopArticle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Base holder for every post row with an author. The image holders extend it so that
     * onBindViewHolder can fill the shared fields through one cast.
     */
    public class HolderCustom extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_item_show_level)
        LevelView tvItemShowLevel;
        @BindView(R.id.iv_role)
        ImageView ivRole;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_item_top)
        RelativeLayout rlItemTop;
        @BindView(R.id.iv_Flag)
        ImageView ivFlag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.llyt_comment)
        LinearLayout llytComment;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.llyt_like)
        LinearLayout llytLike;

        public HolderCustom(View itemView) {
            super(itemView);
            // ButterKnife picks the binder by the runtime class, so for an image holder this call
            // already fills the image fields too, through that subclass's binder, whose unbinder
            // also fills these shared fields.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Adds no views; it is used for posts without images and for any unmatched type.
     */
    public class HolderNoImg extends HolderCustom {

        public HolderNoImg(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds nine cells; the helpers show only as many as the post has images.
     */
    public class Holder_1_3_5_6_7_8_9_Img extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;
        @BindView(R.id.iv_img_2)
        SimpleDraweeView ivImg2;
        @BindView(R.id.iv_img_3)
        SimpleDraweeView ivImg3;
        @BindView(R.id.iv_img_4)
        SimpleDraweeView ivImg4;
        @BindView(R.id.iv_img_5)
        SimpleDraweeView ivImg5;
        @BindView(R.id.iv_img_6)
        SimpleDraweeView ivImg6;
        @BindView(R.id.iv_img_7)
        SimpleDraweeView ivImg7;
        @BindView(R.id.iv_img_8)
        SimpleDraweeView ivImg8;
        @BindView(R.id.iv_img_9)
        SimpleDraweeView ivImg9;

        public Holder_1_3_5_6_7_8_9_Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-image holder, used when the image is larger than 92 in either dimension after
     * conversion.
     */
    public class Holder_1_ImgBig extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;

        public Holder_1_ImgBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for two or four images; for two images, cells 3 and 4 stay hidden.
     */
    public class Holder_2_4_Img extends HolderCustom {
        @BindView(R.id.iv_img_1)
        SimpleDraweeView ivImg1;
        @BindView(R.id.iv_img_2)
        SimpleDraweeView ivImg2;
        @BindView(R.id.iv_img_3)
        SimpleDraweeView ivImg3;
        @BindView(R.id.iv_img_4)
        SimpleDraweeView ivImg4;

        public Holder_2_4_Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives like and unlike taps from logged-in users, keyed by the post's reply id. The
     * adapter updates its own state right after the call, without waiting for any result.
     */
    public interface LikeCallback {
        void like(String replyId);

        void unlike(String replyId);
    }
}

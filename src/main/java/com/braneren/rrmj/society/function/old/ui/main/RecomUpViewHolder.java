/*
 * Renders one recommended user in the nested list: avatar, intro, name and verification mark. bind
 * also shows exactly one of two follow containers, chosen by isFocused. Taps on the row or the
 * avatar open that user's index screen by id. Follow and unfollow taps send a user without a token
 * to login. Otherwise they swap the two containers at once and run a SubscribeUperTask against the
 * subscribe or cancel URL. Only on success do they report the id to the SubscribeCallback given in
 * the constructor. The fail and error callbacks have empty bodies, so the swapped containers stay
 * as they are until the next bind.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommendUp;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SubscribeUperTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class RecomUpViewHolder extends BaseItemRender {
    /**
     * Receives the user id after a successful follow or unfollow request. It is held for the life
     * of the holder.
     */
    RecomUpAdapter.SubscribeCallback listener;

    public RecomUpViewHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter, RecomUpAdapter.SubscribeCallback listener) {
        super(context, R.layout.item_collection_ugc_item, parent, adapter);
        this.listener = listener;
    }

    @Override
    public void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time from the real position, so a recycled view opens
                // the user it currently shows.
                final RecommendUp data = (RecommendUp) getItem(holder.getRealItemPosition());
                ActivityUtils.goZiMuZuIndexActivity(context, data.getId());
            }
        });

        holder.obtainView(R.id.iv_poster, SimpleDraweeView.class).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                final RecommendUp data = (RecommendUp) getItem(holder.getRealItemPosition());
                ActivityUtils.goZiMuZuIndexActivity(context, data.getId());
            }
        });
        holder.obtainView(R.id.llyt_focused).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both a null and an empty token as logged out.
                if (TextUtils.isEmpty(UserConfig.getInstance().token))
                    ActivityUtils.goLoginActivity(context);
                else {
                    // A tap on the followed container switches the view to the to-follow container
                    // before the request even starts.
                    holder.obtainView(R.id.llyt_focused).setVisibility(View.GONE);
                    holder.obtainView(R.id.llyt_to_focus).setVisibility(View.VISIBLE);
                    // The item is captured as final, so the async callback reports the id of the
                    // row that was tapped even if the view is rebound meanwhile.
                    final RecommendUp up = (RecommendUp) getItem(holder.getRealItemPosition());
                    // A new Handler is created on the clicking thread for each request. The
                    // setParam call supplies the cancel URL plus the user id (as a string) and the
                    // token, and exceute starts the request.
                    new SubscribeUperTask(context, new Handler(), "UNFocus_uper_task", new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object data) {
                            listener.onUnsubscribe(up.getId());
                        }

                        @Override
                        public void onResponseFail(String resultMsg) {

                        }

                        @Override
                        public void onResponseError(Exception e) {

                        }
                    }).setParam(RrmjApiURLConstant.getCancelSubscribeURL(), RrmjApiParams.getUpdateSubscribeParam
                            (up.getId() + "", UserConfig.getInstance().token)).exceute();
                }
            }
        });
        holder.obtainView(R.id.llyt_to_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserConfig.getInstance().token))
                    ActivityUtils.goLoginActivity(context);
                else {
                    // Mirror of the unfollow handler: the view swaps to the followed container
                    // first, then the request runs.
                    holder.obtainView(R.id.llyt_focused).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.llyt_to_focus).setVisibility(View.GONE);
                    final RecommendUp up = (RecommendUp) getItem(holder.getRealItemPosition());

                    // The event carries a fixed id and the user id as a string. It is created
                    // before the request, whatever the request's outcome.
                    new ActionEvent(1010005L, up.getId() + "");

                    new SubscribeUperTask(context, new Handler(), "Focus_uper_task", new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object data) {
                            // onSubscribe runs only on a successful response, with the id of the
                            // row that was tapped.
                            listener.onSubscribe(up.getId());
                        }

                        @Override
                        public void onResponseFail(String resultMsg) {

                        }

                        @Override
                        public void onResponseError(Exception e) {

                        }
                    }).setParam(RrmjApiURLConstant.getUpdateSubscribeURL(), RrmjApiParams
                            .getUpdateSubscribeParam
                                    (up.getId() + "", UserConfig.getInstance().token)).exceute();
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        // The cast assumes a RecommendUp item. Below, the name is joined with an empty string, so
        // a null name shows as the text null instead of throwing.
        final RecommendUp data = (RecommendUp) getItem(position);
        // 封面
        ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, data.getHeadImg(), holder.obtainView(R.id
                .iv_poster, SimpleDraweeView.class), 50, 50);

        // 简介
        holder.obtainView(R.id.tv_desc, TextView.class).setText(data.getIntro());
        // 标题
        holder.obtainView(R.id.tv_name, TextView.class).setText(data.getName() + "");
        // 身份认证
        Tools.userAddV((ImageView) holder.obtainView(R.id.imageview_confirmed), data.getRoleInfo());
        // Setting both containers on every bind undoes any swap that a click left on a recycled
        // view.
        if (data.isFocused()) {
            holder.obtainView(R.id.llyt_focused).setVisibility(View.VISIBLE);
            holder.obtainView(R.id.llyt_to_focus).setVisibility(View.GONE);
        } else {
            holder.obtainView(R.id.llyt_focused).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_to_focus).setVisibility(View.VISIBLE);
        }
    }
}

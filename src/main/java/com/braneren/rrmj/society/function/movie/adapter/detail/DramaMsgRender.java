/*
 * Renders the collapsible info block of a drama detail list: the summary, an area-and-year line, a
 * category line and an actor list, all taken from the DramaDetailBean returned by getItem(0). bind
 * fills these views and sets the summary to two lines. The header tap listener from setup toggles
 * the expanded field and shows or hides the extra rows. One DramaActorAdapter is created in the
 * constructor and reused, and each bind gives it the bean's actors.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.function.movie.adapter.DramaActorAdapter;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DramaMsgRender extends BaseItemRender<DramaDetailBean> {
    String tag = "DramaDetailMsgRender";

    RecyclerView actorsView;
    List<ActorParcel> actors;
    /**
     * Tracks whether the block is expanded; only the header listener changes it.
     */
    boolean expanded = false;
    DramaActorAdapter actorAdapter;

    public DramaMsgRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager layoutManager) {
        super(context, R.layout.item_recycleview_tv_detail_summary, adapter);
        // The actor adapter starts with an empty list and a null third argument; bind fills it
        // from the bean later.
        this.actorAdapter = new DramaActorAdapter<>(context, new ArrayList<>(), null, layoutManager);
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.ll_drama_msg_tittle, LinearLayout.class)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            MovieDetailAction.addDramaDetailMSGEvent(String.valueOf(getItem(0).getId()));
                        } catch (Exception e) {
                            ErrorReporter.reportError(e,"");
                        }
                        // Each tap flips the state. Collapsing limits the summary to two lines and
                        // hides the area, type and actor rows; expanding raises the limit to 100
                        // lines and shows area and type.
                        if (expanded) {
                            expanded = false;
                            holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.path_1));
                            holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);
                            holder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.GONE);
                            holder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.GONE);
                            holder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
                        } else {
                            expanded = true;
                            holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.path_2));
                            holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(100);
                            holder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.VISIBLE);
                            // The actor row is shown on expand only when the bean has at least one
                            // actor, so a null or empty list keeps it hidden.
                            if (getItem(0).getActors() != null && getItem(0).getActors().size() > 0) {
                                holder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public final void bind(int position) {
        try {
            if (getItem(0) != null) {
                DramaDetailBean bean = getItem(0);
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                //简介
                holder.obtainView(R.id.tv_summary, TextView.class).setText(bean.getBrief());
                // Every bind sets the summary to two lines and the arrow icon to path_1.
                holder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);

                holder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_1));
                //地区年份
                String areaYear = "";

                // Area and year are joined with four spaces when both exist. With only one, the
                // line holds just that labeled part, and with neither, the placeholder string is
                // shown. For area A and year Y, the text is area label + A, four spaces, then year
                // label + Y.
                if (!(TextUtils.isEmpty(bean.getArea()))) areaYear = context.getString(R.string.drama_detail_msg_area) + bean.getArea();

                if (!TextUtils.isEmpty(bean.getYear())) {
                    if (!TextUtils.isEmpty(areaYear)) areaYear += "    " + context.getString(R.string.drama_detail_msg_year) + bean.getYear();
                    else areaYear = context.getString(R.string.drama_detail_msg_year) + bean.getYear();
                }
                if (!TextUtils.isEmpty(areaYear)) holder.obtainView(R.id.tv_drama_area, TextView.class).setText(areaYear);
                else holder.obtainView(R.id.tv_drama_area, TextView.class).setText(context.getString(R.string.drama_detail_empty));

                // An empty category falls back to the same placeholder string.
                if (!TextUtils.isEmpty(bean.getCat())) {
                    holder.obtainView(R.id.tv_drama_type, TextView.class).setText(context.getString(R.string.drama_detail_msg_cat) + bean.getCat());
                } else {
                    holder.obtainView(R.id.tv_drama_type, TextView.class).setText(context.getString(R.string.drama_detail_empty));
                }
                //始化演员列表
                actorsView = holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class);
                // Only a non-empty actor list is pushed into the reused adapter, which is then
                // notified and attached along with its layout manager; otherwise the actor row is
                // hidden.
                if (bean.getActors() != null && bean.getActors().size() > 0) {
                    actors = bean.getActors();
                    actorAdapter.setData(actors);
                    actorAdapter.notifyDataSetChanged();
                    actorsView.setLayoutManager(actorAdapter.getLayoutManager());
                    actorsView.setAdapter(actorAdapter);
                } else {
                    holder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
                }

            } else {
                // Without a bean the whole block is hidden. A later bind with a bean makes it
                // visible again.
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The report adds the adapter's data for context, and the whole block is hidden so a
            // failing bind shows nothing rather than partly filled views.
            ErrorReporter.reportError(e,tag + "-" + adapter.getData());

            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the summary page for either a film or a season. The intent flag "key_boolean" decides
 * which parcel type is read from "key_parcel". Title, year, area, category and an HTML brief are
 * filled from that parcel; for a film, year, area and category get fixed placeholder text. A
 * horizontal actor list appears only for a season with at least one actor; in every other case the
 * actor row and its divider line are hidden.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.bean.VideoDetailParcel;
import com.braneren.rrmj.society.common.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public class DramaSummaryActivity extends BaseActivity  {
    /**
     * ButterKnife.bind fills these fields in onCreate; they are package-visible so the binder can
     * assign them directly.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ibtn_sure)
    Button ibtnSure;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.ll_header_main)
    LinearLayout llHeaderMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    @BindView(R.id.rv_actor)
    RecyclerView rvActor;
    @BindView(R.id.llyt_actor)
    LinearLayout llytActor;
    @BindView(R.id.ll_item_all)
    RelativeLayout llItemAll;
    @BindView(R.id.view_actor_line)
    View viewActorLine;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    /**
     * Only one of the two parcels is set, depending on isMovie; the other one stays null.
     */
    private SeasonDetailParcel mSeasonDetailParcel;
    private ActorListAdapter adapterActor;
    private VideoDetailParcel mVideoDetailParcel;
    private boolean isMovie = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_summary);
        // bind must come after setContentView, because the binder looks up every field's view in
        // the content that is already set.
        ButterKnife.bind(this);
        // The flag defaults to false, so an intent without it is treated as a season.
        isMovie = getIntent().getBooleanExtra("key_boolean",false);
        if(isMovie){
            mVideoDetailParcel = getIntent().getParcelableExtra("key_parcel");
        }else{
            mSeasonDetailParcel = getIntent().getParcelableExtra("key_parcel");
        }
        tvHeaderTitle.setText("简介");
        if(isMovie){
            tvTitle.setText(mVideoDetailParcel.getTitle());
            tvYear.setText("年份：暂无");
            tvArea.setText("地区：暂无");
            tvCat.setText("分类：暂无");
            // The brief is parsed as HTML, and HtmlImageGetter receives the target TextView to
            // resolve any img tags in the brief.
            tvSummary.setText(Html.fromHtml(mVideoDetailParcel.getBrief(), new HtmlImageGetter(tvSummary), null));
        }else{
            tvTitle.setText(mSeasonDetailParcel.getTitle());
            tvYear.setText("年份："+mSeasonDetailParcel.getYear());
            tvArea.setText("地区："+mSeasonDetailParcel.getArea());
            tvCat.setText("分类："+mSeasonDetailParcel.getCat());
            tvSummary.setText(Html.fromHtml(mSeasonDetailParcel.getBrief(), new HtmlImageGetter(tvSummary), null));
        }
        // Actors scroll sideways. The adapter is attached in both cases, but only a season with
        // actors ever gives it data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActor.setLayoutManager(linearLayoutManager);
        adapterActor = new ActorListAdapter(mActivity);
        rvActor.setAdapter(adapterActor);
        if(isMovie){
            llytActor.setVisibility(View.GONE);
            viewActorLine.setVisibility(View.GONE);
        }else{
            // A null actor list and an empty one are handled the same way. For example, zero
            // actors hides both the row and the line, while one actor shows both and loads that
            // single entry.
            if(mSeasonDetailParcel.getActors() == null || mSeasonDetailParcel.getActors().size()==0){
                llytActor.setVisibility(View.GONE);
                viewActorLine.setVisibility(View.GONE);
            }else{
                viewActorLine.setVisibility(View.VISIBLE);
                llytActor.setVisibility(View.VISIBLE);
                adapterActor.replaceAll(mSeasonDetailParcel.getActors());
            }
        }
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

}

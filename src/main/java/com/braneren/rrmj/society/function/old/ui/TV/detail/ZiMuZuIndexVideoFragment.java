/*
 * Shows a vertical, paged list of one user's videos fetched by POST, and opens a video's detail
 * screen on tap. onCreate reads the user id and sort key from the arguments. initViews wires a
 * swipe-refresh MVC helper to the PagedLoader data source and to the adapter, then starts the
 * first load. Each request asks for ten items, and the response's results array becomes one page
 * handed back through the callback. The adapter replaces or appends its rows depending on whether
 * the helper reports a refresh, and every request shares one Volley tag so onDestroy can cancel
 * them together.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UserVideoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of a user's videos, sorted by play count or update time.
 */

public class ZiMuZuIndexVideoFragment extends BaseFragment{
    private RecyclerView rvContent;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<UserVideoParcel>> listViewHelper;
    private ZimuzuVideoAdapter mAdapter;

    /**
     * Tag put on every page request. onDestroy cancels by this tag, so a request queued under any
     * other tag would outlive the fragment.
     */
    private String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";
    /**
     * Both stay empty strings when there are no arguments. If the arguments exist but lack the
     * key, Bundle.getString returns null instead.
     */
    private String userId = "";
    private String sortType = "";

    /**
     * Sort keys a caller can pass under key_string_one; sortType is sent as-is in the request
     * parameters.
     */
    public static final String TYPE_SORT_TYPE_lastUpdate="updateTime";
    public static final String TYPE_SORT_TYPE_hotest="playCount";
    /**
     * Holds only the most recently parsed page and is overwritten by each success; the adapter
     * keeps the accumulated rows.
     */
    private List<UserVideoParcel> mTempList;



    /**
     * Works only after initViews has run, because rvContent is null before that.
     */
    public void makeListScrollToTop(){
        rvContent.smoothScrollToPosition(0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            userId = getArguments().getString("key_string");
            sortType = getArguments().getString("key_string_one");
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvContent= (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);


        srl_refresh= (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        // With auto load-more on, the helper asks mDataSource for further pages itself rather than
        // waiting for a user action.
        listViewHelper.setAutoLoadMore(true);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new ZimuzuVideoAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        // The refresh comes last, after the data source and adapter are both set, because it loads
        // page data into that adapter.
        listViewHelper.refresh();
    }
    public class ZimuzuVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<UserVideoParcel>> {
        private LayoutInflater inflater;
        private List<UserVideoParcel> dramaParcelList = new ArrayList<>();
        private Context context;

        public ZimuzuVideoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }


        @Override
        public void notifyDataChanged(List<UserVideoParcel> data, boolean isRefresh) {
            // On refresh the old rows are cleared, so page 1 replaces them. Otherwise the page is
            // appended: 10 rows plus a 10-row page gives 20. Both branches redraw the whole list.
            if (isRefresh) {
                dramaParcelList.clear();
                dramaParcelList.addAll(data);
                notifyDataSetChanged();
            } else {
                dramaParcelList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public List<UserVideoParcel> getData() {
            return dramaParcelList;
        }
        @Override
        public boolean isEmpty() {
            return dramaParcelList == null || dramaParcelList.size() == 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View itemView = inflater.inflate(R.layout.layout_zimuzu_index,parent,false);
            return new Holder1(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                final UserVideoParcel parcel= dramaParcelList.get(position);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity,parcel.getCover(),((Holder1)holder).ivItemShowImage,180,100);
                ((Holder1)holder).tvTitle.setText(parcel.getTitle());
                // The duration shows only when it is non-empty and not all zeros. For example,
                // "00:00" or "00:00:00" hide the label and "01:30" shows it. The GONE branch
                // matters because a recycled holder may still show a label from an earlier row.
                if (!TextUtils.isEmpty(parcel.getDuration())&&!parcel.getDuration().equals("00:00")&&!parcel.getDuration().equals("00:00:00")) {
                    ((Holder1)holder).tvTime.setVisibility(View.VISIBLE);
                    ((Holder1)holder).tvTime.setText(parcel.getDuration());
                }else {
                    ((Holder1)holder).tvTime.setVisibility(View.GONE);
                }
                ((Holder1)holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.goVideoDetail(mActivity,parcel.getId());
                    }
                });
        }

        @Override
        public int getItemCount() {
            return dramaParcelList == null ? 0 : dramaParcelList.size();
        }
        public class Holder1 extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_item_show_image)
            SimpleDraweeView ivItemShowImage;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            public Holder1(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initViews created the helper.
        if (listViewHelper != null) {
            listViewHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_VIDEO);
    }
    public PagedLoader<List<UserVideoParcel>> mDataSource = new PagedLoader<List<UserVideoParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<UserVideoParcel>> callback, int page) {
            VolleyResponseListener volleyResponseListener=new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String errorMsg, JsonObject json) {
                    if(isSuccess){
                        // The TypeToken lets Gson build a list of UserVideoParcel objects rather
                        // than untyped maps.
                        mTempList = new Gson().fromJson(json.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<UserVideoParcel>>() {
                                }.getType());

                        // The server's isEnd flag goes to the loader before the page itself is
                        // delivered.
                        setSingleResult(json.get("isEnd").getAsBoolean());
                        callback.sendData(mTempList);
                    } else {
                        // Server-reported failures end here, and transport errors end in
                        // onErrorCallback; either way the helper receives an error.
                        callback.sendError(new Exception(errorMsg));
                    }

                }
            };

            MyVolleyRequest getHomePagesMoreRequest = new MyVolleyRequest(mActivity,
                    Request.Method.POST, RrmjApiURLConstant.getUperVideoListURL(),
                    RrmjApiParams.getUperVideoListParam(userId, sortType, String.valueOf(page), "10"),
                    volleyResponseListener,new VolleyErrorListener(mActivity,mHandler){
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }});
            CApplication.getInstance().addToRequestQueue(getHomePagesMoreRequest, VOLLEY_TAG_GET_MY_VIDEO);

            // The application object serves as the RequestHandle returned to the helper.
            return CApplication.getInstance();
        }
    };
}

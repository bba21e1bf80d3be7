/*
 * Shows a paged grid of seasons with pull-to-refresh. onCreate sets the header and calls
 * initViews, which points a PagedLoader at the season query and attaches it to an MVCHelper built
 * on the SwipeRefreshLayout. initViews then gives the helper a grid adapter and starts the first
 * refresh. Each page load posts a Volley request, parses the "results" array with Gson, updates
 * the page counters and hands the list or an error back through the ResponseSender. The adapter
 * binds the cover, title, update text and a badge chosen by the item's mark, and tapping a cell
 * opens the detail screen for that item.
 */
package com.braneren.rrmj.society.function.old.ui.TV.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonIndexParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.GridViewLoadMoreHelper;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TypeMoreActivity extends BaseActivity {
    private static final String TAG = "TypeMoreActivity";
    private GridView gridView;
    private String requestUrl = "";
    private MVCHelper<List<SeasonIndexParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_more);
        // The intent must carry extras: getExtras() returns null when none were added, and
        // getString would then throw.
        requestUrl = getIntent().getExtras().getString("key_string");
        TextView tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText("美剧推荐");
        initViews();
    }
    private void initViews() {
        srl_refresh = ((SwipeRefreshLayout) findViewById(R.id.srl_refresh));
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // Key and parameters are set here, before the first load, because loadPage reads them
        // through getKey() and getRequestParams() on every page.
        mDataSource.setKey(RrmjApiURLConstant.getSeasonQueryURL());
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "12"));
        gridView = ((GridView) findViewById(R.id.gv_tv_main));
        gridView.setOnItemClickListener(mOnItemClickListener);
        // The data source and the adapter must both be attached before refresh() at the end starts
        // the first load.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new SeasonGridAdapter(mActivity), new GridViewLoadMoreHelper());
        mMVCHelper.refresh();

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the grid's adapter at the tapped position and is cast to
            // SeasonIndexParcel, the type that convert binds.
            SeasonIndexParcel dataListitem = (SeasonIndexParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goTVDetailActivity(mActivity, dataListitem,false);
        }
    };
    public PagedLoader<List<SeasonIndexParcel>> mDataSource = new PagedLoader<List<SeasonIndexParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<SeasonIndexParcel>> callback, int pageOffset) {
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String msg, JsonObject result) {
                    if (success) {
                        Gson gson = new Gson();
                        List<SeasonIndexParcel> tvs = gson.fromJson(result.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<SeasonIndexParcel>>() {
                                }.getType());
                        // Gson can return null here, and counts then becomes 0; a page holding 12
                        // seasons gives 12.
                        int counts = tvs == null ? 0 : tvs.size();
                        // The counters are updated before sendData, so they already reflect this
                        // page when the data is delivered.
                        updateCounts(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), counts);
                        callback.sendData(tvs);
                    } else {
                        callback.sendError(new Exception(msg));
                    }
                }
            }.setCacheData(pageOffset == 1, key, pageOffset);

            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, getKey(),
                    getRequestParams(), listener,
                    new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    }.setCacheData(pageOffset == 1 ? listener : null, key, pageOffset));
            // The request is queued under the tag "TypeMoreActivityVOLLEY_TAG_ONE".
            CApplication.getInstance().addToRequestQueue(request, TAG+"VOLLEY_TAG_ONE");
            // Every page returns the same application object as its RequestHandle, not a handle
            // for the single request.
            return CApplication.getInstance();
        }
    };
    public final class SeasonGridAdapter extends QuickListAdapter {

        public SeasonGridAdapter(Context context) {
            super(context, R.layout.item_gridview_tv_main);
        }

        @Override
        protected void convert(ListViewHolder helper, Object item) {
            SeasonIndexParcel tvShow = (SeasonIndexParcel)item;
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, tvShow.getCover(), ((ImageView) helper.getView(R.id.iv_item_show_image)));
            helper.setText(R.id.tv_item_show_name, tvShow.getTitle());
            // An upInfo of 10 shows "更新至10集".
            helper.setText(R.id.tv_item_show_update_info, "更新至" + tvShow.getUpInfo() + "集");
            // The layout's own update image is kept, so an update row shows it again after a
            // recycled row showed the new-video image.
            ImageView updateFresh = helper.getImageView(R.id.iv_item_show_image_update_fresh);
            // On the first bind of a view, the layout's drawable is saved in a one-element array
            // under the view's own id. Later binds skip this step, so the saved image survives
            // after the "fresh" case has replaced it.
            if (updateFresh.getTag(R.id.iv_item_show_image_update_fresh) == null) {
                updateFresh.setTag(R.id.iv_item_show_image_update_fresh, new Drawable[]{updateFresh.getDrawable()});
            }
            // A null or empty mark, or a value matching no case, leaves both badges as the
            // recycled cell last showed them.
            if (!TextUtils.isEmpty(tvShow.getMark())) {
                switch (tvShow.getMark()) {
                    case "HOT":
                        helper.setVisible(R.id.iv_item_show_image_hot, true);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                    case "update":
                        // The drawable saved on the first bind is restored here, undoing any
                        // earlier new_video image on this view.
                        helper.setImageDrawable(R.id.iv_item_show_image_update_fresh, ((Drawable[]) updateFresh.getTag(R.id.iv_item_show_image_update_fresh))[0]);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "fresh":
                        // This replaces the view's drawable, which is why the original is kept in
                        // the tag.
                        helper.setImageResource(R.id.iv_item_show_image_update_fresh, R.drawable.new_video);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "none":
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                }
            }
        }
    }
    /**
     * No handler messages are processed by this screen.
     */
    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }
}

/*
 * Shows the logged-in user's own second-level categories in a list whose rows can be dragged to
 * reorder them, loaded through an MVCHelper with mDataSource as its data source. When isLogin()
 * reports a user, the first load in this fragment's life asks the server through
 * GetSecondSortCategoryTask. Later loads read the locally stored CategorySecondParcel table
 * through DataSupport, and isRefreshedFromNet switches between the two paths. A login event clears
 * that table and reloads, a CategorySelectMyEvent re-reads the table straight into the adapter,
 * and each finished refresh posts CategorySelectAllEvent once a login event has set islogin.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.android.volley.VolleyError;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.common.event.CategorySelectGoEvent;
import com.braneren.rrmj.society.common.event.CategorySelectMyEvent;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.GetSecondSortCategoryTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.mvc.StateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.OnStartDragListener;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.SimpleItemTouchHelperCallback;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.category.CategorySelectMyAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectMyFragment extends BaseFragment implements OnStartDragListener {

	private static final String TAG = "CategorySelectMyFragment";

	/**
	 * Created in initView, so it and the other view fields stay null until initViews has run.
	 */
	protected RecyclerView mRecycleView;
	private SwipeRefreshLayout srl_refresh;
	protected MVCHelper<List<CategorySecondParcel>> mMVCHelper;
	private ItemTouchHelper mItemTouchHelper;
	private StateViewFactory viewFactory;

	/**
	 * Replaced, not filled, by each successful load, so it always holds the most recently
	 * delivered list.
	 */
	public List<CategorySecondParcel> mTabList = new ArrayList<>();
	private CategorySelectMyAdapter mAdapter;
	private boolean islogin = false;
	/**
	 * False until the first network request goes out, and reset to false when that request errors
	 * or fails. This makes the next refresh try the server again rather than read the local table.
	 */
	private boolean isRefreshedFromNet = false;

	/**
	 * Every call ends with exactly one sendData or sendError on the callback, which lets MVCHelper
	 * leave its loading state. The one exception is when the local-table branch throws inside its
	 * try block.
	 */
	public PagedLoader<List<CategorySecondParcel>> mDataSource = new PagedLoader<List<CategorySecondParcel>>() {
		@Override
		public RequestHandle loadPage(final ResponseSender<List<CategorySecondParcel>> callback, int page) {

			//判断是否登陆，登陆再拉分区数据
			if (isLogin()) {

				// Once a network request has gone out, later refreshes are served from the local
				// table without another request. This also holds while that first request is still
				// pending, because the flag is set as soon as the request is executed.
				if (isRefreshedFromNet) {
					// Returns whatever rows are currently stored. After a login event has cleared
					// the table, this can be an empty list.
					List<CategorySecondParcel> parcels = DataSupport.findAll(CategorySecondParcel.class);
					try {
                        mTabList = parcels;
                        // Passes true, the same value given by the network branch, so a single
                        // call delivers the whole category list.
                        setSingleResult(true);
                        callback.sendData(mTabList);
                    } catch (Exception e) {
                    }
				} else {
					new GetSecondSortCategoryTask(mActivity, mHandler, new IVolleyCallBackImp() {

						@Override
						public void onResponseSuccess(Object data) {
							// The task delivers its result as a plain Object, so it is cast to the
							// list type the helper expects.
							List<CategorySecondParcel> detailParcels = (List<CategorySecondParcel>) data;
							super.onResponseSuccess(data);
							try {
                                mTabList = detailParcels;
                                setSingleResult(true);
                                callback.sendData(mTabList);
							} catch (Exception e) {
								// Reports the exception together with the received list's text.
								// The callback gets nothing in this case.
								ErrorReporter.reportError(e, detailParcels.toString());
							}

						}

						@Override
						public void onResponseError(Exception e) {
							super.onResponseError(e);
							// Clearing the flag means the next refresh calls the server again
							// instead of reading a table that may be empty.
							isRefreshedFromNet = false;
							callback.sendError(e);
						}

						@Override
						public void onResponseFail(String errorMsg) {
							super.onResponseFail(errorMsg);
							isRefreshedFromNet = false;
							callback.sendError(new Exception(errorMsg));
						}
					}).exceute();
					// Set right after execute returns, not in onResponseSuccess, so it is already
					// true while the response is still pending.
					isRefreshedFromNet = true;
				}
			} else {
				// The error message is the USER_NO_LOGIN code turned into a string, so the
				// helper's error state is shown instead of a list.
				callback.sendError(new VolleyError(String.valueOf(StatuErrorEnum.USER_NO_LOGIN.getCode())));
			}

			// The application singleton is returned as the RequestHandle for every load, on both
			// the network and the local path.
			return CApplication.getInstance();
		}
    };

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_category_select;
	}

	@Override
	protected void initViews() {
		super.initViews();
		initView();
	}

	private void initView() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(
				R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);
		// Turns off the pull gesture, so refreshes happen only from code: the initial load,
		// becoming visible, and a login event.
		srl_refresh.setEnabled(false);
        //获取我的分区列表
		mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
		mRecycleView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(mLayoutManager);
		mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
		viewFactory = new StateViewFactory(mActivity);
		mMVCHelper.setLoadViewFactory(viewFactory);
		// The adapter receives this fragment as its OnStartDragListener. onStartDrag then hands
		// the dragged row to mItemTouchHelper, which uses the callback wrapping the same adapter.
		mAdapter = new CategorySelectMyAdapter(mActivity, this);
		SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(mAdapter);
		mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
		mItemTouchHelper.attachToRecyclerView(mRecycleView);
		mMVCHelper.setDataSource(mDataSource);
		mRecycleView.setAdapter(mAdapter);
		mMVCHelper.setAdapter(mAdapter);
		mMVCHelper.refresh();

		mMVCHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
			@Override
			public void onEndRefresh(IDataAdapter requestHandle, Object data) {
				// islogin becomes true only through a LoginOrExitEvent that reports a login, so
				// CategorySelectAllEvent is posted only after such an event.
				if (islogin) {
					EventBus.getDefault().post(new CategorySelectAllEvent());
				}
			}
		});

	}

	/**
	 * 对用户可见时刷新数据
	 *
	 * @param isVisibleToUser 是否对用户可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// This can be called before initViews has created the helper, which is why the null
			// check is needed.
			if (mMVCHelper != null) {
				mMVCHelper.refresh();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMVCHelper != null) {
			mMVCHelper.destory();
		}
		// Cancels the Volley requests queued under this tag.
		CApplication.getInstance().cancelPendingRequests("volley_get_category_second");


	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		mItemTouchHelper.startDrag(viewHolder);
	}


    /**
     * 监听事件
     */
    public void onEventMainThread(LoginOrExitEvent loginOrExitEvent) {
        if (loginOrExitEvent.isLogin()) {
            islogin = true;
            // Deletes every stored CategorySecondParcel row before refreshing, so the refresh
            // cannot show rows left from before the login.
            DataSupport.deleteAll(CategorySecondParcel.class);
            if (mMVCHelper != null) {
                mMVCHelper.refresh();
            }
        }
    }

    /**
     * 监听事件
     */
    public void onEventMainThread(CategorySelectGoEvent categoryGoEvent) {
        ((CategorySelectActivity) getActivity()).mViewPager.setCurrentItem(0);
    }

    /**
     * 监听事件
     */
    public void onEventMainThread(CategorySelectMyEvent categorySelectMyEvent) {
        // Reads the local table again and pushes it into the adapter directly, without going
        // through mDataSource.
        List<CategorySecondParcel> parcels = DataSupport.findAll(CategorySecondParcel.class);
        if (parcels.size() > 0) {
            if (mAdapter != null) {
                try {
                    mAdapter.notifyDataChanged(parcels, true);
                } catch (Exception e) {
                    ErrorReporter.reportError(e, parcels.toString());
                }
            }
        } else {
            // With an empty table, the adapter keeps its rows and the helper's load-more view
            // switches to its no-more state.
            mMVCHelper.getLoadMoreView().showNoMore();
        }
    }

}

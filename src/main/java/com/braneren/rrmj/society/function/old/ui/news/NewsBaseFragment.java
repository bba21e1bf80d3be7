/*
 * Shows a paged, pull-to-refresh list of news reports whose kind is set by iType (0 review, 1
 * rating). For ratings it also shows an auto-scrolling image carousel as the list header. An
 * MVCHelper built in initViews pulls pages from mDataSource. For ratings, loadPage first fetches
 * the carousel images and then chains into loadReportList, while for reviews it calls
 * loadReportList directly. Parsed lists go back through the ResponseSender. The first load is
 * started only by the 170 message in refreshUI, not by initViews.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.common.ui.widget.old.view.viewpagerIndicator.CirclePageIndicator;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.function.old.adapter.news.ReportNewsAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsBaseFragment extends BaseFragment {

	protected ListView mListView;
	private static final String TAG = NewsBaseFragment.class.getSimpleName();
	/**
	 * The strings name the report kind sent to the server and appended to the cache URL; the ints
	 * are the iType values subclasses assign.
	 */
	public static final String TYPE_REVIEW = "review", TYPE_RATING = "rating";
	public static final int TYPE_REVIEW_INT = 0, TYPE_RATING_INT = 1, TYPE_SCHEDULE_INT = 2;
	/**
	 * 轮播图头部
	 */
	protected LinearLayout mHeader;
	/**
	 * Shared by the carousel: loadPage replaces it on each top-image fetch, and the page listener
	 * reads titles from it by position.
	 */
	List<TopImageParcel> mTopImageList = new ArrayList<>();
	/**
	 * 自动轮播
	 */
	protected AutoScrollViewPager viewpager_content;
	/**
	 * 指示器
	 */
	protected CirclePageIndicator viewpager_indicator;
	/**
	 * 轮播图标题
	 */
	protected TextView tv_indicator_title;
	protected LinearLayout llyt_indicator;
	protected SwipeRefreshLayout srl_refresh;
	private MVCHelper<List<ReportView4ListParcel>> listViewHelper;
	/**
	 * Must be set by the subclass before initViews runs, because initViews decides on the header
	 * and adapter mode from it.
	 */
	protected int iType = 0;
	public static final String VOLLEY_TAG_DOWNLOAD_TOP = "NewsBaseFragment_VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP";


	/**
	 * Data source handed to the MVCHelper; page numbers start at 1, and page 1 is the only page
	 * whose responses are cached.
	 */
	public PagedLoader<List<ReportView4ListParcel>> mDataSource = 
			new PagedLoader<List<ReportView4ListParcel>>() {
				
				@Override
				public RequestHandle loadPage(final ResponseSender<List<ReportView4ListParcel>> callback, final int page) {
					// For ratings the list request is only sent from inside the top-image success
					// listener, so the two requests run one after the other, never in parallel.
					if (iType == TYPE_RATING_INT) {  //如果是收视率
				        VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
							@Override
							public void getResult(boolean success, String message, JsonObject res) {
								if (success == true) {
		    		    			    mTopImageList = new Gson().fromJson(res.getAsJsonArray(
		    		    			    		"results"), new TypeToken<ArrayList<TopImageParcel>>(){}.getType());
    	    			                  // Hides both the carousel and its indicator row when the
    	    			                  // server returns no images, leaving the header empty.
    	    			                  if (mTopImageList == null || mTopImageList.size() == 0) {
		    		    					  llyt_indicator.setVisibility(View.GONE);
		    		    					  viewpager_content.setVisibility(View.GONE);
    	    		    	           } else {
    	    		    	        	   viewpager_content.setVisibility(View.VISIBLE);
    	    		    	        	   llyt_indicator.setVisibility(View.VISIBLE);
    	    		    	        	   ((ImagePagerAdapter<TopImageParcel>)viewpager_content.getAdapter()).addAll(mTopImageList);
    	    		    	        	   // Sets the caption for the page already showing, since
    	    		    	        	   // onPageSelected only fires on later page changes.
    	    		    	        	   tv_indicator_title.setText(mTopImageList.get(viewpager_content.getCurrentItem()).getTitle());
    	    		    	        	   viewpager_content.startAutoScroll();
    	    		    	           }
		    		    		}
								
								// Runs whether the top-image call succeeded or not, so a failed
								// carousel still loads the list. A network error instead goes to
								// the error listener, which sends the error and loads no list.
								loadReportList(callback, page);
								
							}

						}.setCacheData(true, RrmjApiURLConstant.getConstantRatingTopURL(), 1);
				        //请求顶部的评分信息
				        MyVolleyRequest request = new MyVolleyRequest(mActivity,
		    	                Request.Method.POST,
		    	                RrmjApiURLConstant.getConstantRatingTopURL(),
		    	                RrmjApiParams.getCommonWithPRParam("1", "5"),
		    	                mListener,
		    	                new VolleyErrorListener(mActivity, mHandler) {
		    	            public void onErrorCallback(VolleyError error) {
		    	            	callback.sendError(error);
		    	            }
		    	        }.setCacheData(mListener, RrmjApiURLConstant.getConstantRatingTopURL(), 1));
		    	        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_DOWNLOAD_TOP);
			        } else if (iType ==  TYPE_REVIEW_INT) {
			        	loadReportList(callback, page);
			        }
					
					// The application object is returned as the RequestHandle the MVC library
					// keeps for this load.
					return CApplication.getInstance();
				}
			    public final void loadReportList(final ResponseSender<List<ReportView4ListParcel>> callback, int page) {
			    	// This URL is the cache key, e.g. ".../review" when iType is 0 and
			    	// ".../rating" otherwise. The request itself posts to the base URL and passes
			    	// the kind as a parameter.
			    	String url = RrmjApiURLConstant.getReportListURL() + "/" + (iType == 0? TYPE_REVIEW : TYPE_RATING);
			        VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
				    	  @Override
				    	  public void getResult(boolean success, String message, JsonObject res) {
				    		  // Stays null on failure, so the callback receives null data rather
				    		  // than an empty list.
				    		  List<ReportView4ListParcel> mList = null;
		    		           if (success == true) {
		    		        	  mList = new Gson().fromJson(res.get("results").getAsJsonArray(), 
		    		        		 new TypeToken<ArrayList<ReportView4ListParcel>>(){}.getType());
		    		        	  // Passes the server's currentPage and total plus this page's
		    		        	  // item count (0 when parsing gave null), e.g. page 2 of 35 with
		    		        	  // 10 items, so the paged loader can tell whether more pages
		    		        	  // remain.
		    		        	  updateCounts(res.get("currentPage").getAsInt(), res.get("total").getAsInt(), mList == null?0:mList.size());
		    		           }
				    		  callback.sendData(mList);
				    	  }
				      }.setCacheData(page == 1, url, page);
			        MyVolleyRequest request = new MyVolleyRequest(mActivity,
	    	                Request.Method.POST,
	    	                RrmjApiURLConstant.getReportListURL(),
	    	                RrmjApiParams.getReportListParam(String.valueOf(page), "10", (iType == 0? TYPE_REVIEW : TYPE_RATING)),
	    	                mListener,
	    	                new VolleyErrorListener(mActivity, mHandler) {
	    	            public void onErrorCallback(VolleyError error) {
				    	    callback.sendError(error);
	    	            }
	    	        }.setCacheData((page==1?mListener:null), url, page));
	    	        // Requests are queued under a tag, and that tag is what allows them to be
	    	        // cancelled as a group.
	    	        CApplication.getInstance().addToRequestQueue(request, "NewsBaseFragmentVOLLEY_TAG_ONE");
	    	        	    	        
			    }

			};
	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_list_view;
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		  @Override
	      public void onPageSelected(int position) {
			  // The position indexes mTopImageList, which must match what the pager adapter holds
			  // for the titles to line up.
			  tv_indicator_title.setText(mTopImageList.get(position).getTitle());
		  }
		  
		  @Override
	      public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		  }

		  @Override
	      public void onPageScrollStateChanged(int arg0) {
				
		  }
	}
	
	
	@Override
	protected void initViews() {
		super.initViews();
		srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
	                R.color.color_ff_00_a2_ff);
		mListView = (ListView)findViewById(R.id.id_stickynavlayout_innerscrollview);
		mListView.setOnItemClickListener(mOnItemClickListener);
		mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_header_carousel_image,null);
		mHeader.findViewById(R.id.ll_other).setVisibility(View.GONE);
		llyt_indicator = (LinearLayout)mHeader.findViewById(R.id.llyt_indicator);
		// The header is only attached for ratings, but the carousel is still built below for every
		// type so the page listener and onPause always have a non-null pager.
		if (iType == TYPE_RATING_INT) {
			mListView.addHeaderView(mHeader);
        }
		viewpager_content = (AutoScrollViewPager)mHeader.findViewById(R.id.viewpager_content);
        viewpager_content.setAdapter(new ImagePagerAdapter<TopImageParcel>(mActivity, mTopImageList).setOnClick(mClick));
        viewpager_content.setCycle(true);
        // Auto-scroll advances every 10000 ms, i.e. every 10 seconds, and cycles back to the first
        // image.
        viewpager_content.setInterval(10000);
        viewpager_content.addOnPageChangeListener(new MyOnPageChangeListener());
        viewpager_indicator = (CirclePageIndicator)mHeader.findViewById(R.id.viewpager_indicator);
        // The dots stay invisible but remain bound to the pager.
        viewpager_indicator.setVisibility(View.INVISIBLE);
        viewpager_indicator.setViewPager(viewpager_content);
        tv_indicator_title = (TextView)mHeader.findViewById(R.id.tv_indicator_title);
        
        // SwipeRefreshAdapter ties the MVC helper to the pull-to-refresh view; the adapter gets
        // iType so rows render for the right kind of report.
        listViewHelper = new SwipeRefreshAdapter<List<ReportView4ListParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(new ReportNewsAdapter(mActivity, iType));
	}
	


	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scroll is started only after top images load, so stopping it here on every pause
		// keeps the pager from advancing in the background.
		viewpager_content.stopAutoScroll();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the top-image tag is cancelled here.
		listViewHelper.destory();
		CApplication.getInstance().cancelPendingRequests(
				VOLLEY_TAG_DOWNLOAD_TOP);
	}
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// With a header added, ListView wraps the adapter, so positions include the header and
			// its item is null; the check below ignores taps on it.
			ReportView4ListParcel parcel =  (ReportView4ListParcel) parent.getAdapter().getItem(position);
			if (parcel == null) {
				return;
			}
	        ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel, iType);	
			
		}
	};
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ratings carousel taps open the ranking screen; for other types the tapped page's
			// view tag is read as the report to open.
			if (iType == TYPE_RATING_INT) {
				ActivityUtils.goNewsRatingRankedActivity(mActivity);
			} else {
				ReportView4ListParcel parcel =  (ReportView4ListParcel) v.getTag();
		        ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel, iType);	
			}
		}
	};
	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {
		// 170 is the code NewsBaseActivity.onResume sends on each resume.
		case 170:
			// Only the first 170 message reaches listViewHelper.refresh(). Later resumes skip it.
			if (bFirst) {
				bFirst = false;
				if (listViewHelper != null) {
					listViewHelper.refresh();
				}

			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
	   
	}

	
}

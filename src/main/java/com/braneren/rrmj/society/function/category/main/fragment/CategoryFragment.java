/*
 * Shows the category list in a RecyclerView inside a pull-to-refresh layout. A StateViewManager
 * switches the frame between loading, failure and content views. The base fragment calls init to
 * create the presenter and initView to find the views. After that, initCreated wires the load
 * manager, the list and the refresh layout in that order, and the last step triggers the first
 * load. The presenter reports back through the progress, success and failure callbacks, which
 * update the state view, the spinner and the single-entry dataList.
 */
package com.braneren.rrmj.society.function.category.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.adapter.CategoryAdapter;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.category.main.loader.CategoryLoader;
import com.braneren.rrmj.society.function.category.main.presenter.CategoryPresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends CommonBaseFragment {
    private static final String TAG = CategoryFragment.class.getName();
    private StateViewManager mLoadManager;        // 加载页，空页面，加载失败页面的管理类
    private SwipeRefreshLayout srl_refresh;        // 刷新布局
    private CategoryAdapter adapter;//适配器
    private boolean isLoadingData = false;
    /**
     * This is the list given to the adapter at construction. Later loads clear and refill it in
     * place instead of replacing the reference.
     */
    private List<CategoryBean>  dataList = new ArrayList<>() ;
    private FrameLayout fl_root; 
    private RecyclerView rv_content ; 
    private RelativeLayout rl_category_search ; 
    
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category;
    }

    @Override
    protected void init() {
        // The presenter is created here so that onSwifeLayoutRefresh can use it once the refresh
        // layout starts the first load.
        presenter = new CategoryPresenter(CategoryFragment.this , new CategoryLoader()) ;
    }
    @Override
    public boolean setIsNeedFragmentTheme() {
        return true;
    }
    @Override
    protected void initActionBar() {
        super.initActionBar() ;
        setActionBar(R.layout.top_bar_category) ;
    }
    @Override
    protected void initView(View parent) {
        rl_category_search = (RelativeLayout) parent.findViewById(R.id.rl_category_search);
        fl_root = (FrameLayout) parent.findViewById(R.id.fl_root);
        
        rv_content = (RecyclerView) parent.findViewById(R.id.rv_content);
        
        rl_category_search.setOnClickListener(mClickListener);
        
        // Adds a gray divider view to the base fragment's content container.
        mContentView.addView(ViewUtils.inflate(mActivity, R.layout.divide_shape_gray));
    }
    
    /**
     * The order matters. initLoadConfig and initRecycleView need fl_root and rv_content from
     * initView. initRefresh runs last because it starts the load whose callbacks use mLoadManager
     * and adapter.
     */
    @Override
	protected void initCreated(Bundle savedInstanceState) {
    	initLoadConfig();
		initRecycleView();
		initRefresh();  // 初始化下拉刷新布局
	}
    
    /**
     * The same mClickListener is used as the reload listener. That is how a tv_reload click
     * reaches onViewClick below.
     */
    protected void initLoadConfig() {
		mLoadManager = new StateViewManager(fl_root);
		mLoadManager.contentView = rv_content;
		mLoadManager.reloadClickListener = mClickListener;
		mLoadManager.attachViews();
	}
    
	private void initRefresh() {
    	srl_refresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.srl_content);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // A user pull records the refresh event and then reloads. The automatic first load below
        // records no event.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { 
            	CategoryAction.addCategoryREFUSHEvent();
            	onSwifeLayoutRefresh() ;
            }
        });
        // The guard starts one load when the fragment is set up and shows the spinner.
        // onHideProgress turns the spinner off later.
        if(!srl_refresh.isRefreshing()){
  			onSwifeLayoutRefresh();
  			srl_refresh.setRefreshing(true);
  		}
    }
	
	private void initRecycleView() {
		adapter = new CategoryAdapter(mActivity, dataList, null, new BRVLinearLayoutManager(mActivity));
	    rv_content.setLayoutManager(adapter.getLayoutManager());
	    rv_content.setAdapter(adapter);
	}
	
	private void onSwifeLayoutRefresh() {
        if (null != presenter) {
        	presenter.loadData(getContext() , RrmjApiURLConstant.getRrmjCategoryURL() ,  null, 1024) ;
        }
    }
	
	@Override
	public void onLoadSuccess(List entities, int action) {
		if (null != mLoadManager)
			mLoadManager.setState(5);
		if (null != entities && entities.size() > 0 && entities.get(0) != null && entities.get(0) instanceof CategoryBean) {
			// 清空之前的数据
			dataList.clear();
			dataList.add((CategoryBean) entities.get(0));
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onLoadFailure(String returnCode, int messageId, int action, Exception e) {
		if (null != mLoadManager)
			mLoadManager.setState(3);
	}
	
	@Override
	public void onHideProgress(int type) {
		isLoadingData = false ;
		if (null != srl_refresh) {
            srl_refresh.setRefreshing(false);
        }
	}
	
	@Override
	public void onShowProgress(int type) {
		isLoadingData = true ;
		if (null != mLoadManager)
			mLoadManager.setState(1);
	}
	
	@Override
	protected void onViewClick(View view, BaseViewHolder holder, int position, Object data) {
		super.onViewClick(view, holder, position, data);
		switch (view.getId()) {
		case R.id.tv_reload:
			onSwifeLayoutRefresh();
			break;
		case R.id.rl_category_search:
			CategoryAction.addCategorySearchEvent();
			ActivityUtils.goTVSearchActivity(mActivity) ;
			break;
		}
	}
}

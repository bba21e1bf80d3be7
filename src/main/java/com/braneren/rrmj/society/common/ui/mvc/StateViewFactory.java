/*
 * Supplies the footer and full-screen status views that the shizhefei MVC loader switches between
 * while a list loads. createLoadMoreView returns a footer holder whose single TextView changes its
 * text, alignment and click handling for each state. createLoadView returns a holder that uses a
 * ViewSwapper to swap the content view for inflated loading, error or empty layouts. Each holder's
 * fields stay null until init runs, so init must come before any show or restore call. Both
 * holders share the enclosing activity, for the footer's dip conversion and the login action.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.event.CategorySelectGoEvent;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 状态界面
 */
public final class StateViewFactory implements com.shizhefei.mvc.LoadViewFactory {
	/**
	 * Shared with both inner holders: it converts dip to pixels for the no-more padding and opens
	 * login from the error view.
	 */
	BaseActivity activity;
	
	public StateViewFactory(BaseActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public com.shizhefei.mvc.LoadViewFactory.LoadMoreView createLoadMoreView() {
		return new FooterViewHolder();
	}
	private final class FooterViewHolder implements com.shizhefei.mvc.LoadViewFactory.LoadMoreView {
	    protected TextView footerText;
	    protected OnClickListener clickListener;
	    @Override
	    public void init(com.shizhefei.mvc.LoadViewFactory.FootViewAdder factory, OnClickListener listener) {
	        // The cast requires the view added for the foot layout to be a TextView. Init ends in
	        // the normal state, so the footer starts out clickable.
	        footerText = (TextView) factory.addFootView(R.layout.layout_listview_foot);
	        this.clickListener = listener;
	        showNormal();
	    }
	    @Override
	    public void showNormal() {
	    	footerText.setGravity(Gravity.CENTER);
	    	// Padding is reset because showNoMore() gives this same TextView a left inset, and every other
	    	// state must undo it.
	    	footerText.setPadding(0, 0, 0, 0);
	        footerText.setText("点击加载更多");
	        footerText.setOnClickListener(clickListener);
	    }
	    @Override
	    public void showLoading() {
	    	footerText.setGravity(Gravity.CENTER);
	    	footerText.setPadding(0, 0, 0, 0);
	        footerText.setText("加载中，请稍后");
	        // Loading and no-more clear the listener so a tap cannot start another load. Normal
	        // and fail reattach the listener passed to init.
	        footerText.setOnClickListener(null);
	    }
	    @Override
	    public void showFail() {
	    	footerText.setGravity(Gravity.CENTER);
	    	footerText.setPadding(0, 0, 0, 0);
	        footerText.setText("加载失败，点击重新加载");
	        footerText.setOnClickListener(clickListener);
	    }
		@Override
		public void showNoMore() {
			footerText.setGravity(Gravity.LEFT | Gravity.CENTER);
	    	// The 10 dip inset is converted to pixels for the current screen and paired with left
	    	// gravity.
	    	footerText.setPadding((int) DisplayUtils.dip2px(activity, 10.0F), 0, 0, 0);
			footerText.setText("按住频道可拖动排序,\"—\"可取消频道");
			footerText.setOnClickListener(null);
		}
	    
	}

	
	@Override
	public com.shizhefei.mvc.LoadViewFactory.LoadView createLoadView() {
		return new StatusViewHolder();
	}
	private final class StatusViewHolder implements com.shizhefei.mvc.LoadViewFactory.LoadView {

		private com.shizhefei.view.placeholder.ViewSwapper statusLayout;
		private Context context;
		private OnClickListener retryListener;
		@Override
		public void init(View contentValue, OnClickListener retryListener) {
			this.context = contentValue.getContext().getApplicationContext();
			this.retryListener = retryListener;
			// The swapper wraps the content view. Restore later puts that original content back in
			// place of whatever status view is showing.
			statusLayout = new com.shizhefei.view.placeholder.ViewSwapper(contentValue);
		}

		@Override
		public void restore() {
			 statusLayout.restore();
		}

		@Override
		public void showLoading() {
			 View view = statusLayout.inflateLayout(R.layout.load_ing);
	            statusLayout.showView(view);
		}

		@Override
		public void showTip() {
		}

		@Override
		public void showFail(Exception  exception) {
			View view = statusLayout.inflateLayout(R.layout.load_net_error);
			Button button1 = (Button) view.findViewById(R.id.button1);
			ImageView iv_loading=((ImageView) view.findViewById(R.id.iv_loading));
			TextView tv_1=((TextView) view.findViewById(R.id.tv_1));
			TextView tv_2=((TextView) view.findViewById(R.id.tv_2));
			// Only VolleyError gets the login prompt, and only when its message matches a login code. Every
			// other failure gets the retry listener.
			if(exception instanceof VolleyError){
				VolleyError exception2=(VolleyError) exception;
				String msg=exception2.getMessage();
				// The message must equal the code's decimal string exactly, so for a code c only
				// the message String.valueOf(c) matches. A null message fails both checks and
				// falls through to the retry branch.
				if (String.valueOf(StatuErrorEnum.USER_NO_LOGIN.getCode()).equals(msg) 
						|| String.valueOf(StatuErrorEnum.USER_NO_TOKEN.getCode()).equals(msg)) {
					iv_loading.setImageResource(R.drawable.view_login);
					tv_1.setText("未登录");
					tv_2.setText("您还未登录,登录查看更多精彩内容~");
					button1.setText("马上登录");
					button1.setOnClickListener(new OnClickListener() {
			            @Override
			            public void onClick(View v) {
							// The click goes to the activity held by the factory, since only an
							// activity can start the login screen here.
							activity.loginActivity();
			            }
			       });
				} else {
					button1.setOnClickListener(retryListener);
				}
			}else{
				button1.setOnClickListener(retryListener);
			}
            // Outside the login case no texts are overwritten, so the error layout keeps its own
            // default wording.
            statusLayout.showView(view);
		}

		@Override
		public void showEmpty() {
			View view = statusLayout
					.inflateLayout(R.layout.load_category_select_my_empty);
			Button button1 = (Button) view.findViewById(R.id.button1);
			button1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The empty view's button does not call a listener. It posts a
				// CategorySelectGoEvent on the default EventBus, and whichever subscriber is
				// registered handles the navigation.
				EventBus.getDefault().post(new CategorySelectGoEvent());
			}
           });
			statusLayout.showView(view);
		}

		
	}
}

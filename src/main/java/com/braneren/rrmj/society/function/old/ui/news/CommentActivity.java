/*
 * Lets a signed-in user write a comment on the news item passed in the "key_parcel" intent extra.
 * onCreate reads that parcel and the input box. btnClickEvent then handles the back and confirm
 * buttons. Confirm sends the text with a SendCommentVolleyTask, which needs the user token and the
 * parcel id, and it closes the screen once the send succeeds.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.List;

/**
 * 评论页
 */
public class CommentActivity extends BaseActivity {

	private static final String TAG = CommentActivity.class.getSimpleName();
	protected InfoView4ListParcel mParcel;
	protected ReportView4ListParcel mReportParcel;
	protected MVCHelper<List<CommentParcel>> mMVCHelper;
	/**
	 * Picks which empty-text toast is shown; it is reset to false after a successful send.
	 */
	private boolean bReply = false;
	private CommentParcel mReplyParcel;
	protected ListView mListView;

	private EditText editText;
	protected SwipeRefreshLayout srl_refresh;
	private int iType = 0;
	protected CommentLayoutView mCommentLayout;
	private static final String VOLLEY_DOWNLOAD_COMMENT = "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT";
	
	@Override
	public void refreshUI(Message message) {
		
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_comment);
    	if (getIntent() != null) {
			this.mParcel = getIntent().getParcelableExtra("key_parcel");
		}
    	this.editText = ((EditText)findViewById(R.id.ed_comment));
    }
	
	@Override
	public void btnClickEvent(View clickView) {
		switch (clickView.getId()) {
		case R.id.ibtn_back:
			hideKeyboard(this.editText);
			finish();
			break;
		case R.id.tv_sure:
			if(isLogin() == false){
				loginActivity();
				return;
			}
			// Rejects input that is blank after trim() and also input that
			// CommonUtils.replaceBlank reduces to "", so text made only of whitespace never
			// reaches the request.
			if ((!TextUtils.isEmpty(this.editText.getText().toString().trim())) && (!CommonUtils.replaceBlank(this.editText.getText().toString()).equals(""))) {
				new SendCommentVolleyTask(mActivity, mHandler, "CommentActivityVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
					@Override
					public void onResponseSuccess(Object force) {
						editText.setText("说点什么吧");
						editText.setText("");
						// After a successful send the box ends empty and the reply mode is cleared
						// before the activity finishes.
						bReply = false;
						finish();
						hideKeyboard(editText);
						
					}
				}, 
				RrmjApiParams.getCreateNewsCommenParam(UserConfig.getInstance().token, 
						String.valueOf(mParcel.getId()),
						editText.getText().toString())).exceute();
			} else {
				// Returns instead of breaking, so super.btnClickEvent is skipped, as it is for the
				// login redirect above.
				ToastUtils.showShort(mActivity, bReply?"回复内容不能为空":"评论内容不能为空");
				return;
			}
			break;
		default:
		}
		// Reached only after back or after a request was queued; the confirm branch does not wait
		// for the response here.
		super.btnClickEvent(clickView);
	}

  
    
}

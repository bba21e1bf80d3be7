/*
 * Hosts one news list fragment and picks it from the "key_integer" intent extra: 0 is reviews, 1
 * is ratings and 2 is the schedule. Any other value shows reviews but sets no title. Each onResume
 * sends message 170 to the fragment in the container; NewsBaseFragment uses that message to start
 * its first load.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragmentActivity;

public class NewsBaseActivity extends BaseFragmentActivity{

private int iType = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The fragment may not be attached yet on the first resume, so the null check skips the
    	// message then. The cast assumes the container holds a BaseFragment.
    	Fragment fragment = fragmentManager.findFragmentById(R.id.id_fragment_container);
		if(fragment != null){
	    	Message msg = Message.obtain();
	     	msg.what = 170;
	     	((BaseFragment)fragment).refreshUI(msg);
		}
    }
    

    @Override
    protected Fragment createFragment() {
    	Fragment fragment;
    	if(this.getIntent()!=null){
    		iType = this.getIntent().getIntExtra("key_integer", 0);
    	}
    	switch (iType) {
		case 0:
			setContentTitle("剧评");
			fragment = new NewsCriticismFragment();
			break;
			
		case 1:
			setContentTitle("收视率");
			fragment = new NewsRatingsFragment();
			break;
		case 2:
			setContentTitle("排期表");
			fragment = new NewsScheduleFragment();
			break;
		// Unknown values fall back to the review fragment without calling setContentTitle.
		default:
			fragment = new NewsCriticismFragment();
			break;
		}
    	return  fragment;
    }
}

package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Bundle;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.event.ChangeThemeEvent;

import derson.com.multipletheme.colorUi.util.ColorUiUtil;

/**
 * Applies the default theme after the BaseActivity setup. Subclasses can override changeTheme to
 * pick another.
 */
public abstract class BaseColorActivity extends BaseActivity implements StorageConstants {

	private static final String TAG = "BaseColorActivity";
	private boolean bChangeTheme = false;
	protected boolean bFirst = true;
	protected boolean bInitView = false;
	
	 /**
     * 切换主题事件
     * @param event
     */

	public void onEventMainThread(ChangeThemeEvent event){
		bChangeTheme = false;
		if(event.isChange()){
			refreshTheme();
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bInitView = true;
        // The theme is set once the base setup is done, so it applies to any layout inflated after
        // super.onCreate returns.
        changeTheme();
	}
	
	@Override
    public void onResume() {
        super.onResume();
	}
	
	public void changeTheme(){
		// 默认主题
		setTheme(R.style.theme_1);

	}
	
	public void refreshTheme(){
        changeTheme();
	    // The theme has to be set first, because getTheme() passes it on here.
	    ColorUiUtil.changeTheme(getWindow().getDecorView(), getTheme());

	}
    
	
}

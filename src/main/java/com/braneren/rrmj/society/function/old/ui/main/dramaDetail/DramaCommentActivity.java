/*
 * Hosts the comment list for one season. It reads the season id from the intent under "key_long",
 * using 0 when the extra is missing, and passes that id to a comment fragment. A back button and a
 * header title are set up only when the layout contains them.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.function.old.ui.TV.detail.CommentFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public class DramaCommentActivity extends BaseActivity  {
    private long seasonID;
    public CommentLayoutView commentLayoutView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_comment);
        seasonID = getIntent().getLongExtra("key_long", 0);
        commentLayoutView = (CommentLayoutView) findViewById(R.id.view_comment);
        if(commentLayoutView != null){
            // The comment view receives the activity reference kept by the base class; this step
            // is skipped if the layout has no such view.
            commentLayoutView.setBaseActivity(mActivity);
        }
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            CommentFragment commentFragment = CommentFragment.newInstance(seasonID, false, "SEASON");
            getSupportFragmentManager().beginTransaction().add(R.id.flyt_fragmet, commentFragment).commit();
        }

        // Each view lookup is checked for null, so the layout can leave out the back button or the
        // header without a crash.
        if(findViewById(R.id.ibtn_back) != null){
            findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        if(tvHeaderTitle != null){
            tvHeaderTitle.setText("评论");
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }
}

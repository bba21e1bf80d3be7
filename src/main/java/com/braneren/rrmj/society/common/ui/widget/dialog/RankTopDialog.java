/*
 * Presents a bottom sheet with four ranking titles, bolds the selected one, and reports a tap both
 * to the caller's listener and as a RankTopEvent on the default EventBus. All the work is done in
 * the constructor: it inflates the layout, bolds the title for rankIndex, wires the four click
 * handlers and shows the dialog, so creating an instance is enough to display it. Each tap passes
 * its position, 0 to 3, and the tapped title's text, then dismisses the dialog.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.event.RankTopEvent;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;

import de.greenrobot.event.EventBus;

/**
 * 排行榜分类选择对话框，四个标题可选
 */
public final class RankTopDialog {

    private Context context;
    Dialog dialog;

    TextView title1, title2, title3, title4;
    private int rankIndex, screenWidth;

    private LayoutInflater inflater;

    RankTopListener listener;
    private View view;

    /**
     * A rankIndex outside 0 to 3 matches no case, so all four titles keep normal weight.
     */
    public RankTopDialog(Activity context, RankTopListener listener, int rankIndex) {
        this.context = context;
        this.listener = listener;

        this.rankIndex = rankIndex;

        // 获取屏幕宽度
        screenWidth = DisplayUtils.getScreenWidth(context);


        inflater = LayoutInflater.from(this.context);

        dialog = new Dialog(this.context, R.style.Dialog_style);

        view = inflater.inflate(R.layout.layout_rank_top_dialog, null);

        this.title1 = (TextView) view.findViewById(R.id.tv_title);
        this.title2 = (TextView) view.findViewById(R.id.tv_title02);
        this.title3 = (TextView) view.findViewById(R.id.tv_title03);
        this.title4 = (TextView) view.findViewById(R.id.tv_title04);

        // Bolding uses the paint's fake-bold flag, which changes only how the text is drawn, not
        // its typeface.
        switch (this.rankIndex) {
            case 0:

                title1.getPaint().setFakeBoldText(true);

                break;
            case 1:

                title2.getPaint().setFakeBoldText(true);

                break;
            case 2:

                title3.getPaint().setFakeBoldText(true);

                break;
            case 3:

                title4.getPaint().setFakeBoldText(true);

                break;
        }

        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Order per tap: bold this title, call the listener with 0, post the event with
                // index 0 and this title's current text, then dismiss; the other three handlers
                // repeat this with 1, 2 and 3.
                title1.getPaint().setFakeBoldText(true);

                RankTopDialog.this.listener.onClick(0);

                EventBus.getDefault().post(new RankTopEvent(0, title1.getText().toString()));

                dialog.dismiss();

            }
        });

        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                title2.getPaint().setFakeBoldText(true);

                RankTopDialog.this.listener.onClick(1);

                EventBus.getDefault().post(new RankTopEvent(1, title2.getText().toString()));
                dialog.dismiss();

            }
        });

        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                title3.getPaint().setFakeBoldText(true);

                RankTopDialog.this.listener.onClick(2);
                EventBus.getDefault().post(new RankTopEvent(2, title3.getText().toString()));
                dialog.dismiss();

            }
        });

        title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                title4.getPaint().setFakeBoldText(true);
                RankTopDialog.this.listener.onClick(3);
                EventBus.getDefault().post(new RankTopEvent(3, title4.getText().toString()));
                dialog.dismiss();

            }
        });

        // A newly built Dialog is not showing yet, so this block runs. The window attributes are
        // set after setContentView and before show, which makes the sheet full screen width and
        // anchored to the bottom.
        if (!dialog.isShowing()) {

            dialog.setContentView(view);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setGravity(Gravity.BOTTOM);// 设置对话框位置
            wlp.width = screenWidth;// 设置宽度
            // The height is fixed at 240 dp, converted to pixels, regardless of the screen height.
            wlp.height = (int) DisplayUtils.dip2px(this.context, 240);// 设置高度

            window.setAttributes(wlp);

            dialog.show();
        }

    }


    /**
     * Receives only the index of the tapped title; its text travels in the posted RankTopEvent.
     */
    public interface RankTopListener {

        void onClick(int position);


    }
}

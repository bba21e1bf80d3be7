/*
 * Shows how long the user has watched today. Work is split between a background thread and the UI
 * thread. doInBackground sums the play duration of every stored watch record that ended at or
 * after local midnight and returns the total as a string. onPostExecute then divides that total by
 * 60 and writes it into the given TextView, making the view visible first.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.db.SeenTimeRecord;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

public final class TodaySeeTimeTask extends AsyncTask {

    private String tag = "TodaySeeTimeTask";
    private BaseActivity activity = null;
    private TextView timeView = null;

    public TodaySeeTimeTask(BaseActivity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }
	
	@Override
	protected final Object doInBackground(Object[] arg0) {
		return computeTodaySeenTime();
	}
	
	@Override
    protected final void onPostExecute(Object result) {
		// The value is the decimal string built by computeTodaySeenTime. If parsing fails, time
		// stays 0 and the label reads 0min instead of the task failing.
		String seenTime = (String)result;
        super.onPostExecute(seenTime);
        long time = 0;
        try {
        	time = Long.valueOf(seenTime);
        } catch(Exception e) {
        }
        // Integer division truncates, so a total of 150 becomes 2 and anything under 60 shows as
        // 0.
        time = time / 60;
        if (timeView != null) {
        	if (timeView.getVisibility() != View.VISIBLE) {
        		timeView.setVisibility(View.VISIBLE);
        	}
        	// activity is dereferenced here, so a task created with a non-null timeView also needs
        	// a non-null activity.
        	timeView.setText(activity.getString(R.string.main_me_seen_time) + time + "min");
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    /** 计算今天已看时长 */
    private static String computeTodaySeenTime() {
        // Rows with endTime 0 or less are excluded at the query level. The loop below removes the
        // ones that ended before today.
        List<SeenTimeRecord> list = DataSupport.where("endTime > ?", "0").find(SeenTimeRecord.class);
        // 获取当前时间所在天的零点
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY,  0);// 小时
        c.set(Calendar.MINUTE,       0);// 设置分钟
        c.set(Calendar.SECOND,       0);// 秒钟
        c.set(Calendar.MILLISECOND,  0);// 毫秒
        long sum = 0;
        for (int i = 0; i < list.size(); i++) {
            // Midnight is converted to seconds for the comparison with endTime. A record ending
            // exactly at midnight gives 0 and is kept, while one ending a second earlier is
            // removed.
            if ((c.getTimeInMillis()/1000) - list.get(i).getEndTime() > 0) {
                list.remove(i);
                // Stepping i back after remove keeps the element that shifted into slot i from
                // being skipped.
                i--;
                continue;
            } else {
                try {
                    // A playDuration that does not parse as a long adds nothing, and the sum
                    // continues.
                    sum += Long.valueOf(list.get(i).getPlayDuration());
                } catch (Exception e) {
                }
            }
        }
        return String.valueOf(sum);
    }
}

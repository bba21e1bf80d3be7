/*
 * Runs on each alarm set by AlarmManagerUtil. It starts GetTicketTask only when the shared ticket
 * in RrmjApiURLConstant is empty or getExpiredTime() is at or below FIXED_TIME; otherwise the
 * broadcast does nothing.
 */
package com.braneren.rrmj.society.common.net.old.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.GetTicketTask;

/***
 * 这里是静态广播接受者，每一次所执行的地方都是更新ticket
 * */
public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context mContext, Intent intent) {
		String alarmInfo = "广播中更新Ticket : " + RrmjApiURLConstant.URL + " ,"
				+ RrmjApiURLConstant.TICKET + " ， "
				+ RrmjApiURLConstant.getExpiredTime();
		if (TextUtils.isEmpty(RrmjApiURLConstant.TICKET)
				|| RrmjApiURLConstant.getExpiredTime() <= RrmjApiURLConstant.FIXED_TIME) {
			// ticket为空或剩余有效时间不足时，重新获取ticket
			GetTicketTask getTicketTask = new GetTicketTask(mContext, null, null);
			getTicketTask.exceute();
		}
	}

}

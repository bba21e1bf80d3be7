/*
 * A date picker dialog that sets a cancel-labelled negative button each time it is shown; the
 * button's listener does nothing, so pressing it only closes the dialog.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DatePickerDialogWithCancel extends DatePickerDialog {

	public DatePickerDialogWithCancel(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	@Override
	public void show() {
		setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		super.show();
	}

	/**
	 * 空实现，不调用父类的onStop
	 */
	@Override
	protected void onStop() {

	}
}

package com.teldelin.chinaidioms;

import android.view.View;

import com.teldelin.dialog.CustomDialog;
import com.kaixinxiao.chucaiyuuji.cheng.R;

final class HelloDialogListener implements View.OnClickListener {

	final MainActivity activity;

	HelloDialogListener(MainActivity activity){
		this.activity = activity;
	}

	/**
	 * Each click creates and shows a new dialog from the hello layout.
	 */
	public final void onClick(View view) {
		CustomDialog.create(this.activity, R.layout.hello, true, true).show();
	}

}

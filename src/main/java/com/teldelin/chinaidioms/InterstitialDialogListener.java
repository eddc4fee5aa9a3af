/*
 * Click handler that builds a new dialog from the interstitial layout on every click and shows it
 * over the activity it was given.
 */
package com.teldelin.chinaidioms;

import android.view.View;

import com.teldelin.dialog.CustomDialog;
import com.kaixinxiao.chucaiyuuji.cheng.R;

final class InterstitialDialogListener implements View.OnClickListener {

	final MainActivity activity;

	InterstitialDialogListener(MainActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		CustomDialog.create(this.activity, R.layout.interstitial, true, true).show();
	}

}

package com.teldelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

/**
 * Only the most recently created dialog is tracked, until it is dismissed. The static finders act
 * on it and throw NullPointerException before any create call or after that dismissal.
 */
public final class CustomDialog extends Dialog {

	private static CustomDialog instance = null;
	
	protected Context context = null;
	
	private CustomDialog(Context context) {
		super(context, R.style.DialogProgress);
		this.context = context;
	}
	
	public static View findView(int id) {
		return instance.findViewById(id);
	}
	
	public static ImageView getBannerView() {		
		return (ImageView) instance.findViewById(R.id.appx_banner_container);
	}
	
	/**
	 * Each create call replaces the tracked dialog, even if the previous one is still showing.
	 */
	public static CustomDialog createLoading(Context context) {
		instance = new CustomDialog(context);
		instance.setContentView(R.layout.loading_dialog);
		return instance;
	}
	
	public static CustomDialog create(Context context, int layout, boolean cancelable, boolean cancelOnTouchOutside) {
		instance = new CustomDialog(context);
		instance.setContentView(layout);
		instance.setCancelable(cancelable);
		instance.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return instance;
	}
	
	public static Button getTitleButton() {		
		return (Button) instance.findViewById(R.id.txt_title);
	}
	
	public static Button getTipButton() {		
		return (Button) instance.findViewById(R.id.txt_main_tip);
	}
	
	/**
	 * Forgets this dialog once it is dismissed, so the static field does not keep it and its
	 * activity alive.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (instance == this) instance = null;
	}
	
}

package com.teldelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

/**
 * Keeps only the last created dialog in a static field until it is dismissed, as CustomDialog does.
 */
public final class TextDialog extends Dialog {

	private static TextDialog instance = null;
	
	protected Context context = null;
	
	private TextDialog(Context context) {
		super(context, R.style.DialogProgress);
		this.context = context;
	}
	
	public static TextDialog createDialog(Context context) {
		instance = new TextDialog(context);
		instance.setContentView(R.layout.show_dialog);
		instance.setCancelable(true);
		instance.setCanceledOnTouchOutside(true);
		return instance;
	}
	
	/**
	 * Call only after createDialog. Fills five views in argument order and returns the same dialog
	 * for chaining. Each id must exist in the current layout, or setText throws.
	 */
	public static TextDialog setTexts(String s1, String s2, String s3, String s4, String s5) {
		TextView t1 = (TextView) instance.findViewById(R.id.txt_log);
		TextView t2 = (TextView) instance.findViewById(R.id.but4);
		TextView t3 = (TextView) instance.findViewById(R.id.banner_btn);
		TextView t4 = (TextView) instance.findViewById(R.id.txt_title);
		TextView t5 = (TextView) instance.findViewById(R.id.appx_banner_container); 
		t1.setText(s1);
		t2.setText(s2);
		t3.setText(s3);
		t4.setText(s4);
		t5.setText(s5);
		return instance;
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

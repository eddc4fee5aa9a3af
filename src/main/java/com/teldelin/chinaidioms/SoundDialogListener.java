/*
 * Click handler that opens the sound settings dialog and fills its checkbox and seek bar with the
 * stored switch and volume. It then wires the dialog's title button to a listener that saves them.
 */
package com.teldelin.chinaidioms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.teldelin.dialog.CustomDialog;
import com.kaixinxiao.chucaiyuuji.cheng.R;

final class SoundDialogListener implements View.OnClickListener {

	final MainActivity activity;

	SoundDialogListener(MainActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		boolean soundOn = this.activity.settings.isSoundOn();
		int volume = this.activity.settings.getSoundVolume();
		System.out.println("当前音量" + volume);
		CustomDialog dialog = CustomDialog.create(this.activity, R.layout.set_dialog, true, true);
		CheckBox checkBox = (CheckBox)CustomDialog.findView(R.id.checkBox1);
		SeekBar seekBar = (SeekBar)CustomDialog.findView(R.id.seekBar1);
		checkBox.setChecked(soundOn);
		seekBar.setProgress(volume);
		// The listener is given these same views and this dialog, so confirming reads their state
		// at click time and dismisses this dialog.
		CustomDialog.getTitleButton().setOnClickListener(new SoundConfirmListener(this,checkBox,seekBar,dialog));
		dialog.show();
	}

}

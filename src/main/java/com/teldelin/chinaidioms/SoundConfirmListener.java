/*
 * Confirm handler for the sound dialog. It copies the checkbox and seek bar values into the
 * activity's settings fields and into the isSound and SoundVolume keys, commits, and then closes
 * the dialog.
 */
package com.teldelin.chinaidioms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.teldelin.dialog.CustomDialog;

/**
 * Writes the dialog's switch and volume back into settings and its preferences.
 */
final class SoundConfirmListener implements View.OnClickListener {

	final SoundDialogListener owner;
	private final CheckBox checkBox;
	private final SeekBar seekBar;
	private final CustomDialog dialog;

	SoundConfirmListener(SoundDialogListener soundDialogListener, CheckBox checkBox, SeekBar seekBar, CustomDialog dialog){
		this.owner = soundDialogListener;
		this.checkBox = checkBox;
		this.seekBar = seekBar;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		boolean soundOn = this.owner.activity.settings.soundOn = this.checkBox.isChecked();
		this.owner.activity.settings.prefsEditor.putBoolean("isSound", soundOn);
		this.owner.activity.settings.soundVolume = this.seekBar.getProgress();
		this.owner.activity.settings.prefsEditor.putInt("SoundVolume", this.owner.activity.settings.soundVolume);
		// Runs once, after both values are put, so a single commit covers the switch and the
		// volume.
		this.owner.activity.settings.commitPrefs();
		this.dialog.dismiss();
	}

}

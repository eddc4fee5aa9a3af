/*
 * Handles taps on the Level activity's level grid by starting a game or refusing a locked level.
 * The sound, vibration and volume settings are captured when the listener is built and passed on
 * unchanged as extras.
 */
package com.teldelin.chinaidioms;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.kaixinxiao.chucaiyuuji.cheng.R;

 final class LevelItemClickListener implements AdapterView.OnItemClickListener {

	 /**
	  * These three values are fixed at construction, so changes made afterwards reach Dioms only
	  * after a new listener is created.
	  */
	 private final boolean soundOn;
	 private final boolean vibrateOn;
	 private final int soundVolume;
	 final Level rootActivity;
	
	 LevelItemClickListener(Level level, boolean sound, boolean vibrate, int volume) {
		 rootActivity = level;
		 soundOn = sound;
		 vibrateOn = vibrate;
		 soundVolume = volume;
	}
	
	 public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		
	
		// A level whose state is below 4 opens Dioms with the menu, level and sound extras. Any
		// other level shows only a toast.
		if (rootActivity.levels.get(position).state < 4) {
			Intent intent = new Intent(rootActivity, Dioms.class);
			intent.putExtra("FLAG_LEVELMENU", rootActivity.levelMenuFlag);
			// Passes the level's own number rather than its grid position.
			intent.putExtra("FLAG_LEVEL", rootActivity.levels.get(position).number);
			intent.putExtra("FLAG_ISSOUND", soundOn);
			intent.putExtra("FLAG_ISVIBRATE", vibrateOn);
			intent.putExtra("FLAG_SOUNDVOLUME", soundVolume);

			rootActivity.startActivity(intent);
		} else {
			Toast.makeText(rootActivity,
					rootActivity.getResources().getString(R.string.level_locked),
					Toast.LENGTH_SHORT).show();
		}
	}
}

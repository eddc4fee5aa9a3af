/*
 * Tests the main screen. Two buttons start LevelMenu and SearchIdioms, two show dialogs whose
 * first content view holds a string resource, and the menu item finishes the activity and kills
 * the process. The sound dialog saves isSound and SoundVolume to the "config" preferences, and a
 * round started later through the level grid reads them into GameState's soundOn and volumeScale.
 */
package com.teldelin.chinaidioms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	/**
	 * Robolectric records the started intent without launching it, so only the target class name
	 * is read.
	 */
	private static String startedScreen(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns the text of the first view in the latest dialog's content, after checking that the
	 * click showed it.
	 */
	private static String dialogText(MainActivity main, int button) {
		main.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void mainButtonsOpenTheirScreensAndDialogsAndTheMenuQuits() {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		assertEquals(LevelMenu.class.getName(), startedScreen(main, R.id.interstitial_btn));
		assertEquals(SearchIdioms.class.getName(), startedScreen(main, R.id.btn_noui));
		assertEquals(main.getString(R.string.hello), dialogText(main, R.id.btn_silence));
		assertEquals(main.getString(R.string.interstitial), dialogText(main, R.id.btn_as));

		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertTrue(main.isFinishing());
		// ShadowProcess records a kill of the app's own process id.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void soundSettingsAreStoredAndHandedToEachNewGame() {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		main.findViewById(R.id.btn_ui).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		CheckBox sound = dialog.findViewById(R.id.checkBox1);
		SeekBar volume = dialog.findViewById(R.id.seekBar1);
		// A fresh install shows sound on and volume 70.
		assertTrue(sound.isChecked());
		assertEquals(70, volume.getProgress());

		sound.setChecked(false);
		volume.setProgress(30);
		// Tapping the dialog's title view closes it and saves both settings.
		dialog.findViewById(R.id.txt_title).performClick();
		assertFalse(dialog.isShowing());
		SharedPreferences config = main.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The fallbacks given here are the defaults, so these checks pass only if the new values
		// were written.
		assertFalse(config.getBoolean("isSound", true));
		assertEquals(30, config.getInt("SoundVolume", 70));

		// The intent from a real level-grid click starts the round, so the settings take the same
		// path as in play.
		Level level = Screens.startLevel(1);
		GridView grid = level.gridView;
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent game = shadowOf(level).getNextStartedActivity();
		Screens.startRound(game);
		assertFalse(GameState.soundOn);
		// The stored volume of 30 becomes a scale of 30 / 100 = 0.3.
		assertEquals(0.3f, GameState.volumeScale, 0.001f);
	}
}

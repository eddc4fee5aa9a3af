/*
 * Wraps the app's "config" shared preferences and caches a few values in fields. A single editor
 * is created up front, and values put through it by saveProgress are stored only when commitPrefs
 * runs. Level states are kept per chapter as strings of digits.
 */
package com.teldelin.chinaidioms;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings
{		
	/* ---- Settings --- */
	 boolean soundOn = true;		
	 boolean vibrateOn = false;
	 int soundVolume = 70;
	 int levelMenu = 0;
	
	/* ---- Preferences --- */
	
	 SharedPreferences prefs;
	 /**
	  * Callers put values here and must call commitPrefs for them to be saved.
	  */
	 SharedPreferences.Editor prefsEditor;
	
	 public Settings(Context context)
	{
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
	
	 public final void commitPrefs()
	{
		prefsEditor.commit();
	}
	
	 public final int[] loadLevelStates(int menuNumber)
	{
		// When no string is stored for a chapter, it defaults to '0' followed by 4s.
		String temp = prefs.getString("gameLevel"+menuNumber,"0444444444444444444444444444444444444444");
		char[] tempChar = temp.toCharArray();
		int[] levelCompleted = new int[tempChar.length];
		for(int i=0; i<tempChar.length;i++)
		{
			// Each character must be a decimal digit, since it is parsed on its own.
			levelCompleted[i] = Integer.parseInt(String.valueOf(tempChar[i]));
		}
		return levelCompleted;
	}
	
	 public final boolean isSoundOn()
	{
		// Refreshes the field from storage on every call, defaulting to true; getSoundVolume does
		// the same with a default of 70.
		soundOn = prefs.getBoolean("isSound",true);
		return soundOn;
	}
	
	 public final int getSoundVolume()
	{
		soundVolume = prefs.getInt("SoundVolume",70);
		return soundVolume;
	}
}

package com.teldelin.chinaidioms;

import android.view.View;

final class PinyinToggleListener implements android.view.View.OnClickListener 
{
	final Dioms rootActivity;

	PinyinToggleListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		GameState.soundOn = !GameState.soundOn;
		
		// The label is null while sound is on, which clears the button text. Otherwise it is
		// "X".
		rootActivity.soundButton.setText(GameState.getSoundLabel());
					
	}	
	
}

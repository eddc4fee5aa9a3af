/*
 * Plays sound 4 and spends one life through GameState.consumeHint. The tip is shown only when a
 * life was left, and the button is then relabelled with the lives remaining.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class ConsumeHintListener implements android.view.View.OnClickListener 
{

	final Dioms rootActivity;

	ConsumeHintListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		rootActivity.playSound(4);	
		
		if(GameState.consumeHint())
			rootActivity.showTip();
					
		rootActivity.tipButton.setText(Integer.toString(GameState.lives));
	}	
	
}

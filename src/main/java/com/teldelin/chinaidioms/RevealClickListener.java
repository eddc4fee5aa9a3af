/*
 * Plays sound 3 and asks GameState.revealHint for the selected card's word. The hint text changes
 * only when a hint was left, while the button always shows the remaining count.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class RevealClickListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	RevealClickListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		rootActivity.playSound(3);	
		
		String result = rootActivity.gameState.revealHint();
		
		if(result !=  null)
			rootActivity.hintText.setText(result);
		
		rootActivity.revealButton.setText(Integer.toString(GameState.hintsLeft));
					
	}	
	
}

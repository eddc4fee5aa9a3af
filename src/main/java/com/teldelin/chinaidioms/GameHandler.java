package com.teldelin.chinaidioms;

import android.os.Handler;
import android.os.Message;

/**
 * Runs game-loop messages on the handler's thread. The codes match the GameState constants.
 */
final class GameHandler extends Handler
{

	final Dioms rootActivity;

	 GameHandler(Dioms root)
	{
		rootActivity = root;
	}
	
	/*
	 * Handles messages from game state thread
	 */
	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
		
		/*
		 * Loop message
		 */
		case 0:
			
			/* update current timer */
			rootActivity.autoUpdateView.invalidate();
			break;
		
		/*
		 * NextRound level prompt
		 */
		case 12:
			
			rootActivity.showNextDialog();
			break;
			
		/*
		 * Confirm quit message
		 */
		case 13:
			rootActivity.showConfirmDialog();
			break;
			
		/*
		 * Complete loading boards
		 */
		case 21:
			rootActivity.refresh();
			// Setting nextAction to ENUM_INTENT_TICK restarts the countdown in tickGame after a
			// reload.
			rootActivity.gameState.nextAction = 0;
			rootActivity.dialog.dismiss();
			
		}
	}
}

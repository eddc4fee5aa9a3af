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
		case GameState.ENUM_INTENT_TICK:
			
			/* update current timer */
			rootActivity.statusView.invalidate();
			break;
		
		/*
		 * NextRound level prompt
		 */
		case GameState.ENUM_INTENT_NEXT:
			
			rootActivity.showNextDialog();
			break;
			
		/*
		 * Confirm quit message
		 */
		case GameState.ENUM_INTENT_CONFIRM:
			rootActivity.showConfirmDialog();
			break;
			
		/*
		 * Complete loading boards
		 */
		case GameState.ENUM_MESSAGE_RELOAD:
			rootActivity.refresh();
			// Setting nextAction to ENUM_INTENT_TICK restarts the countdown in tickGame after a
			// reload.
			rootActivity.gameState.nextAction = GameState.ENUM_INTENT_TICK;
			rootActivity.dialog.dismiss();
			
		}
	}
}

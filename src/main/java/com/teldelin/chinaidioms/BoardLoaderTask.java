/*
 * Loads a new board and hands it back through the activity's handler. After a one-second pause it
 * fills the activity's idioms and gridAdapter from GameState.loadRound. It then posts
 * ENUM_MESSAGE_RELOAD, and GameHandler uses that message to refresh the screen and resume ticking.
 */
package com.teldelin.chinaidioms;

import android.os.Message;

import com.teldelin.chinaidioms.view.LevelMenuAdapter;

final class BoardLoaderTask implements Runnable
{
	final Dioms rootActivity;
	
	BoardLoaderTask(Dioms dioms)
	{
		rootActivity = dioms;
	}
	
	public final void run()
	{	
		try
		{
			Thread.sleep(1000);
		} catch (InterruptedException e)
		{

			e.printStackTrace();
		}
		
		/* ---- load tiles --------------------------------- */
		
		rootActivity.idioms = rootActivity.gameState.loadRound();
					
		rootActivity.gridAdapter = new LevelMenuAdapter(rootActivity, rootActivity.idioms);
	
		/* ---- update display ----------------------------- */
		
		Message msg = new Message();
		msg.what = GameState.ENUM_MESSAGE_RELOAD;
	
		// The activity's fields are set before the message is sent, so the handler sees the
		// finished board.
		rootActivity.handler.sendMessage(msg);
	
	}
}

/*
 * Closes the activity's dialog and sets nextAction back to TICK, so the next tickGame call resumes
 * the countdown.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class CancelDialogListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	CancelDialogListener(Dioms dioms)
	{
		rootActivity = dioms;
	}

	public final void onClick(View v)
	{				
										
		rootActivity.gameState.nextAction = GameState.ENUM_INTENT_TICK;
		rootActivity.dialog.dismiss();
		
	}	
	
}

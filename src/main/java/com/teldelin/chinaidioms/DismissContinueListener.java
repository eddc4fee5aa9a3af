/*
 * Closes the dialog first and then restarts play through the activity's resetGame.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class DismissContinueListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	DismissContinueListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		rootActivity.dialog.dismiss();					
		rootActivity.resetGame();	
					
	}	
	
}

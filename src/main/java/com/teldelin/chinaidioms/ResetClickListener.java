/*
 * Opens the pause dialog through the activity's showPauseDialog; the listener keeps no state of
 * its own.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class ResetClickListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	ResetClickListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		 rootActivity.showPauseDialog();
					
	}	
	
}

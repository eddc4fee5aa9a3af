/*
 * Closes the dialog first and then reloads the current level through the activity's reloadLevel.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class DismissEndListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	DismissEndListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		rootActivity.dialog.dismiss();					
		rootActivity.reloadLevel();	
					
	}	
	
}

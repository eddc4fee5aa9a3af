/*
 * Closes the dialog and then leaves through the activity's dismissAndExit, exactly as the
 * next-round listener does.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class DismissRetryListener implements android.view.View.OnClickListener
{

	final Dioms rootActivity;

	DismissRetryListener(Dioms dioms)
	{
		rootActivity = dioms;					
	}

	public final void onClick(View v)
	{				
		
		rootActivity.dialog.dismiss();			
		rootActivity.dismissAndExit();		
					
	}	
	
}

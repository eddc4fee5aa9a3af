/*
 * Closes the dialog and then leaves through the activity's dismissAndExit, the same path the retry
 * listener takes.
 */
package com.teldelin.chinaidioms;

import android.view.View;

final class DismissNextRoundListener implements android.view.View.OnClickListener 
{
	
		final Dioms rootActivity;
	
		 DismissNextRoundListener(Dioms dioms)
		{
			rootActivity = dioms;					
		}
	
		public final void onClick(View v)
		{					
			
			rootActivity.dialog.dismiss();	
			rootActivity.dismissAndExit();		
						
		}	
		
}

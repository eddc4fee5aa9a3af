/*
 * Opens the SearchIdioms lookup screen from MainActivity when its button is tapped, passing no
 * extras.
 */
package com.teldelin.chinaidioms;

import android.content.Intent;
import android.view.View;

final class StartSearchListener implements android.view.View.OnClickListener
{

	final MainActivity rootActivity;

	StartSearchListener(MainActivity main)
	{
		rootActivity = main;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(rootActivity, SearchIdioms.class);
		rootActivity.startActivity(intent);
	}
}

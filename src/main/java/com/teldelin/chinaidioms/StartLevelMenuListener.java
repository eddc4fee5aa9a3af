/*
 * Click handler that opens the level menu by starting the LevelMenu activity from the given main
 * activity.
 */
package com.teldelin.chinaidioms;

import android.content.Intent;
import android.view.View;

final class StartLevelMenuListener implements View.OnClickListener {

	final MainActivity activity;

	StartLevelMenuListener(MainActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,LevelMenu.class);
		this.activity.startActivity(intent);
	}

}

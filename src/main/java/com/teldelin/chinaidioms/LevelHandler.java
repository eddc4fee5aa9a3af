/*
 * Handler that, on message code 0 from the level loader, attaches the prepared grid adapter to the
 * level's grid and ignores any other code.
 */
package com.teldelin.chinaidioms;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class LevelHandler extends Handler {

	WeakReference<Level> levelRef;

	LevelHandler(Level level){
		this.levelRef = new WeakReference<Level>(level);
	}

	public final void handleMessage(Message msg) {
		Level level = this.levelRef.get();
		switch (msg.what) {
        case 0:
            level.gridView.setAdapter(level.gridAdapter);
        default:
            return;
		}
	}


}

/*
 * Task that builds the forty level items for the current page, wraps them in a new grid adapter
 * and then posts code 0 to the level's handler, which attaches that adapter.
 */
package com.teldelin.chinaidioms;

import android.os.Message;

import java.util.ArrayList;

final class LevelLoader implements Runnable {

	final Level level;

	LevelLoader(Level level){
		this.level = level;
	}

	public final void run() {
		this.level.levels = new ArrayList<LevelItem>();

        // each level page holds 40 consecutive levels
        int bound = (this.level.levelMenuFlag - 1) * 40;
        int i = bound + 1;
        int j = 0;

        // Page 2 gives numbers 41 to 80. levelStates is read from index 0, so it needs at least 40
        // entries.
        while (i <= bound + 40) {
            LevelItem levelItem = new LevelItem();
            int levelIconFlag = this.level.levelStates[j];
            // Each state value indexes levelItemIcons, so it must lie within that array. The state
            // is also kept on the item.
            int icon = this.level.levelItemIcons[levelIconFlag];
            levelItem.icon = icon;
            levelItem.state = levelIconFlag;
            levelItem.number = i;
            levelItem.title = "Level" + i;
            this.level.levels.add(levelItem);
            i++;
            j++;
        }

        this.level.gridAdapter = new LevelAdapter(this.level, this.level.levels);
        Message msg = new Message();
        msg.what = 0;
        this.level.handler.sendMessage(msg);
	}

}

/*
 * Caches a menu row's button so recycled rows skip the lookup.
 */
package com.teldelin.chinaidioms.view;

import android.widget.Button;

final class MenuItemHolder {

	Button button;
	final LevelMenuAdapter adapter;

	MenuItemHolder(LevelMenuAdapter adapter){
		this.adapter = adapter;
	}

}

/*
 * Caches a grid cell's text and image views so recycled cells skip the lookups.
 */
package com.teldelin.chinaidioms;

import android.widget.ImageView;
import android.widget.TextView;

final class LevelItemHolder {

	TextView textView;
	ImageView imageView;
	final LevelAdapter adapter;

	LevelItemHolder(LevelAdapter adapter){
		this.adapter = adapter;
	}

}

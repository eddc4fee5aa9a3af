/*
 * Records one picked tile: its grid view, board position and character key, which checkAnswer
 * joins in pick order.
 */
package com.teldelin.chinaidioms;

import android.view.View;

 final class ChosenTile 
{

	public View view;
	
	public int position;
	
	public String key;
	
	 public ChosenTile(View v, int pos, String text) 
	{
		view = v;	
		position = pos;
		key = text;
	}
}

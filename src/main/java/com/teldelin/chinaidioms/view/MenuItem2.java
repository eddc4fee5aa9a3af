/*
 * Plain data for one menu row; the adapter shown reads only text.
 */
package com.teldelin.chinaidioms.view;

public final class MenuItem2 {

	public int position;
	public boolean selected;
	public int backgroundId;
	public String text;

}

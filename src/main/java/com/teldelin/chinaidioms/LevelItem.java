package com.teldelin.chinaidioms;

/**
 * One level cell. number counts from 1, and state is the entry used in levelItemIcons.
 */
final class LevelItem {

	String title;
	int number;
	int icon;
	int state;

}

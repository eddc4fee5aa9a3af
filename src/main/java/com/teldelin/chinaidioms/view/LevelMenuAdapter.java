/*
 * List adapter that shows each menu item as a button carrying the item's text. Recycled rows are
 * reused through a holder kept in the view tag.
 */
package com.teldelin.chinaidioms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.teldelin.chinaidioms.GameState;
import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.ArrayList;
import java.util.List;

public final class LevelMenuAdapter extends BaseAdapter {

	Context context;
	List<MenuItem2> items = new ArrayList<MenuItem2>();
	LayoutInflater inflater;
	MenuItemHolder holder;

	public LevelMenuAdapter(Context context, List<MenuItem2> items){
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every row, new or recycled, gets its text rewritten and its background set to the shared
	 * unselected drawable from GameState, so a recycled row never keeps another row's look. The
	 * item's selected flag and background id are not read here.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			this.inflater = LayoutInflater.from(this.context);
			convertView = this.inflater.inflate(R.layout.menu_activity, null);
			this.holder = new MenuItemHolder(this);
			this.holder.button = (Button)convertView.findViewById(R.id.txt_log);
			convertView.setTag(this.holder);
		}else{
			this.holder = (MenuItemHolder)convertView.getTag();
		}
		MenuItem2 item = this.items.get(position);
		this.holder.button.setText(item.text);
		this.holder.button.setBackgroundDrawable(GameState.unselectedBg);
		return convertView;
	}

}

/*
 * Grid adapter that turns a list of level items into cells, each showing the item's title and
 * using its icon as the background. Recycled cells are reused through a holder stored in the
 * view's tag.
 */
package com.teldelin.chinaidioms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaixinxiao.chucaiyuuji.cheng.R;

import java.util.List;

public final class LevelAdapter extends BaseAdapter {

	Context context;
	private List<LevelItem> levels;
	LayoutInflater inflater;
	LevelItemHolder holder;

	public LevelAdapter(Context context, List<LevelItem> levels){
		this.levels = levels;
		this.context = context;
	}

	public final int getCount() {
        return this.levels.size();
	}

    public final Object getItem(int position) {
        return this.levels.get(position);
	}

    public final long getItemId(int position) {
        return position;
	}

    /**
     * A new cell is inflated and its two child views are looked up only once. A recycled cell gets
     * its holder back from the tag. Both paths then overwrite the title and the background, so a
     * reused cell never shows another level's data.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			this.inflater = LayoutInflater.from(this.context);
			convertView = this.inflater.inflate(R.layout.item_level, null);
			this.holder = new LevelItemHolder(this);
			this.holder.textView = ((TextView)convertView.findViewById(R.id.btn_action_1));
			this.holder.imageView = ((ImageView)convertView.findViewById(R.id.txt_minor_tip));
			convertView.setTag(this.holder);
		}else{
			this.holder = (LevelItemHolder)convertView.getTag();
		}
		LevelItem item = this.levels.get(position);
		this.holder.textView.setText(item.title);
		this.holder.imageView.setBackgroundResource(item.icon);
		return convertView;
	}
}

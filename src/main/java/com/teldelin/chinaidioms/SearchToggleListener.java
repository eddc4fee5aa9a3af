/*
 * Switches SearchIdioms between keypad lookup and typed lookup. Checked shows layview and disables
 * the text box and search button. Unchecked hides the keypad and enables both controls. Either way
 * searchKey and the text box are emptied, so the next search in the new mode starts from nothing.
 */
package com.teldelin.chinaidioms;

import android.view.View;
import android.widget.CompoundButton;

import com.kaixinxiao.chucaiyuuji.cheng.R;

final class SearchToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SearchIdioms rootActivity;

    SearchToggleListener(SearchIdioms idioms) {
        rootActivity = idioms;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked)
        {
            rootActivity.findViewById(R.id.layview).setVisibility(View.VISIBLE);
            // updateListView reads this flag to choose between zm prefix filtering and a words
            // query.
            rootActivity.isSearchKeyZM=true;
            rootActivity.searchKey="";
            rootActivity.etSearch.setText(null);
            rootActivity.etSearch.setEnabled(false);
            rootActivity.bSearch.setEnabled(false);
        }else
        {
            rootActivity.findViewById(R.id.layview).setVisibility(View.GONE);
            rootActivity.isSearchKeyZM=false;
            rootActivity.searchKey="";
            rootActivity.etSearch.setText(null);
            rootActivity.etSearch.setEnabled(true);
            rootActivity.bSearch.setEnabled(true);

        }
    }
}

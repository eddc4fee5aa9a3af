/*
 * Runs a forced search in SearchIdioms when the search button is tapped; in typed mode that
 * queries the entered text.
 */
package com.teldelin.chinaidioms;

import android.view.View;

//搜索按钮触发事件

final class SearchButtonListener implements android.view.View.OnClickListener {


    final SearchIdioms rootActivity;



    SearchButtonListener(SearchIdioms search) {
        rootActivity = search;
    }

    public final void onClick(View v) {
        rootActivity.updateListView(true);


    }
}

/*
 * Opens the detail dialog for a tapped search result. It reads "words" from the listItem row at
 * the tapped position, so listItem must stay in step with the list adapter.
 */
package com.teldelin.chinaidioms;

import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SearchIdioms rootActivity;

    ResultItemClickListener(SearchIdioms idioms) {
        rootActivity = idioms;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        rootActivity.DisplayDioms(rootActivity.listItem.get(position).get("words").toString());
    }
}

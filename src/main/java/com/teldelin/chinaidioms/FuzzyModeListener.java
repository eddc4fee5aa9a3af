/*
 * Copies the fuzzy checkbox state into SearchIdioms.fuzzyMode. updateListView reads it on the next
 * typed search to choose a contains match over an exact one.
 */
package com.teldelin.chinaidioms;

import android.widget.CompoundButton;

final class FuzzyModeListener implements CompoundButton.OnCheckedChangeListener {
    final SearchIdioms rootActivity;

    FuzzyModeListener(SearchIdioms idioms) {
        rootActivity = idioms;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {

        rootActivity.fuzzyMode = isChecked;

    }
}

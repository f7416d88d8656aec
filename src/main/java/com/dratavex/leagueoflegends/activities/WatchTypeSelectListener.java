/*
 * Reacts to the watch-type spinner; each selection's entry text is sent to the paired watch under
 * the stored key through sendConfig, which drops it when no peer id is known.
 */
package com.dratavex.leagueoflegends.activities;

import android.view.View;
import android.widget.AdapterView;

class WatchTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final WatchFaceCompanionConfigActivity activity;
    final String key;

    WatchTypeSelectListener(WatchFaceCompanionConfigActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Assumes the spinner's adapter holds Strings; the cast fails for any other item type.
        String item = (String) parent.getItemAtPosition(position);
        this.activity.sendConfig(key, item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

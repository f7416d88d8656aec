/*
 * Reacts to the wallpaper spinner on the watch configuration screen. The chosen entry text is sent
 * to the paired watch under the stored key through sendConfig. Then the entry is matched, ignoring
 * case, against each wallpaper's localized name, and the first match is shown in the activity's
 * preview image.
 */
package com.dratavex.leagueoflegends.activities;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;

import com.dratavex.leagueoflegends.LeagueApp;
import com.dratavex.leagueoflegends.model.WallpaperItem;

class WallpaperSelectListener implements AdapterView.OnItemSelectedListener {
    final WatchFaceCompanionConfigActivity activity;
    final String key;

    WallpaperSelectListener(WatchFaceCompanionConfigActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Assumes the spinner's adapter holds Strings; the cast fails for any other item type.
        String item = (String) parent.getItemAtPosition(position);
        // The value is sent before the lookup, so it reaches the watch even when no wallpaper name
        // matches.
        this.activity.sendConfig(key, item);
        for (WallpaperItem wallpaper : LeagueApp.getInstance().getWallpaperProvider().getWallpapers()) {
            // When no name matches, the loop ends without a break and the preview keeps its
            // previous image.
            if (item.equalsIgnoreCase(this.activity.getString(wallpaper.getName()))) {
                this.activity.previewImage.setImageDrawable(ResourcesCompat.getDrawable(this.activity.getResources(), wallpaper.getWallpaper(), null));
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Builds a fixed array of three wallpapers per provider: Sunrise with a centred variant but no
 * live one, Ocean with one live animation and no centred one, and Forest as an
 * AnimatedWallpaperItem with two. getWallpapers returns the array itself, and getDefaultWallpaper
 * picks index 0, so reordering entries changes the default.
 */
package com.dratavex.leagueoflegends.model;

import com.dratavex.leagueoflegends.R;

/**
 * Lists the wallpapers that the app ships. The first one is the default.
 */
public class WallpaperProvider {
    private final WallpaperItem[] wallpapers = {
            new WallpaperItem(R.string.sunrise, R.drawable.sunrise, R.drawable.sunrise, R.drawable.sunrise_centered, 0),
            new WallpaperItem(R.string.ocean, R.drawable.ocean, R.drawable.ocean, 0, R.drawable.live_ocean),
            new AnimatedWallpaperItem(R.string.forest, R.drawable.forest, R.drawable.forest,
                    new int[]{R.drawable.live_forest_1, R.drawable.live_forest_2})
    };

    public WallpaperItem[] getWallpapers() {
        return wallpapers;
    }

    public WallpaperItem getDefaultWallpaper() {
        return wallpapers[0];
    }
}

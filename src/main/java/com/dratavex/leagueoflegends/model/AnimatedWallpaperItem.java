/*
 * Extends WallpaperItem with an array of live wallpaper drawables, passing 0 for the inherited
 * centred and live ids, so for these items getLiveWallpaper always returns 0 and only the array
 * holds the live ones.
 */
package com.dratavex.leagueoflegends.model;

/**
 * A wallpaper with several live wallpapers (animation-list drawable ids, null for none).
 */
public class AnimatedWallpaperItem extends WallpaperItem {
    private final int[] liveWallpapers;

    public AnimatedWallpaperItem(int name, int thumbnail, int wallpaper, int[] liveWallpapers) {
        super(name, thumbnail, wallpaper, 0, 0);
        this.liveWallpapers = liveWallpapers;
    }

    public int[] getLiveWallpapers() {
        return liveWallpapers;
    }
}

/*
 * An immutable record of one wallpaper's int resource ids, fixed in the constructor and read back
 * through getters. The constructor takes them as name, thumbnail, wallpaper, centred, live, all
 * plain ints, so swapped arguments still compile; a 0 in the centred or live slot marks a variant
 * the item lacks.
 */
package com.dratavex.leagueoflegends.model;

/**
 * One wallpaper: its name (a string id) and its drawables (resource ids, 0 for none).
 */
public class WallpaperItem {
    private final int name;
    private final int thumbnail;
    private final int wallpaper;
    private final int centeredWallpaper;
    private final int liveWallpaper;

    public WallpaperItem(int name, int thumbnail, int wallpaper, int centeredWallpaper, int liveWallpaper) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.wallpaper = wallpaper;
        this.centeredWallpaper = centeredWallpaper;
        this.liveWallpaper = liveWallpaper;
    }

    public int getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getWallpaper() {
        return wallpaper;
    }

    public int getCenteredWallpaper() {
        return centeredWallpaper;
    }

    public int getLiveWallpaper() {
        return liveWallpaper;
    }
}

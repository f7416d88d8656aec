/*
 * Holds one WallpaperProvider for the whole process and exposes the running Application through a
 * static field that onCreate sets, so getInstance returns null until onCreate has run.
 */
package com.dratavex.leagueoflegends;

import android.app.Application;

import com.dratavex.leagueoflegends.model.WallpaperProvider;

/**
 * The application. It keeps the wallpaper provider that the screens read.
 */
public class LeagueApp extends Application {
    private static LeagueApp instance;
    private final WallpaperProvider wallpaperProvider = new WallpaperProvider();

    public static LeagueApp getInstance() {
        return instance;
    }

    public WallpaperProvider getWallpaperProvider() {
        return wallpaperProvider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

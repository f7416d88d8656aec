package com.dratavex.leagueoflegends.wallpaper;

import com.dratavex.leagueoflegends.renderer.RendererMode;

/**
 * Listener for all wallpaper actions.
 */
public interface WallpaperActionListener {
    /**
     * Sets a live wallpaper.
     *
     * @param uri          - The resource id.
     * @param rendererMode - The corresponding render mode (stretched, letterboxed, classic).
     */
    void setLiveWallpaper(int uri, RendererMode rendererMode);

    /**
     * Sets a wallpaper.
     *
     * @param uri - The resource drawable id.
     */
    void setWallpaper(int uri);

    /**
     * Sets a centered wallpaper.
     *
     * @param uri - The resource drawable id.
     */
    void setWallpaperCentered(int uri);

    /**
     * Crops a wallpaper to be set.
     *
     * @param uri - The resource drawable id.
     */
    void cropWallpaper(int uri);

    /**
     * Crops a centered wallpaper to be set.
     *
     * @param uri - The resource drawable id.
     */
    void cropWallpaperCentered(int uri);
}

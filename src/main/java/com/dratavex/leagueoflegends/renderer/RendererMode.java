/*
 * The constant names, lowercased, are the rendererMode values stored in preferences.
 */
package com.dratavex.leagueoflegends.renderer;

/**
 * How a live wallpaper's frame is fitted to the screen.
 */
public enum RendererMode {
    CLASSIC, LETTER_BOXED, STRETCHED
}

/*
 * Turns a row menu click into a WallpaperActionListener call, using the id scheme set up in
 * WallpaperAdapter. Ids -1 to 5 are fixed actions on the item's single wallpaper, centered
 * wallpaper or live wallpaper, and ids from 6 upward pick an entry in an animated item's live
 * wallpaper array along with a render mode. It reports the click as handled whenever the adapter
 * has a listener, even if the id matched no action.
 */
package com.dratavex.leagueoflegends.wallpaper;

import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

import com.dratavex.leagueoflegends.model.AnimatedWallpaperItem;
import com.dratavex.leagueoflegends.renderer.RendererMode;

class WallpaperMenuListener implements ActionMenuView.OnMenuItemClickListener {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;

    WallpaperMenuListener(WallpaperAdapter adapter, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean set = false;
        if (adapter.listener != null) {
            int itemId = item.getItemId();
            // Ids -1 to 5 are the fixed entries added in bindWallpaper.
            switch (itemId) {
                /* Crops and sets centered */
                case -1:
                    adapter.listener.cropWallpaperCentered(holder.wallpaper.getCenteredWallpaper());
                    break;
                /* Singular crops. */
                case 0:
                    adapter.listener.cropWallpaper(holder.wallpaper.getWallpaper());
                    break;
                /* Animated sets */
                case 1:
                    adapter.listener.setLiveWallpaper(holder.wallpaper.getLiveWallpaper(), RendererMode.CLASSIC);
                    break;
                case 2:
                    adapter.listener.setLiveWallpaper(holder.wallpaper.getLiveWallpaper(), RendererMode.LETTER_BOXED);
                    break;
                case 3:
                    adapter.listener.setLiveWallpaper(holder.wallpaper.getLiveWallpaper(), RendererMode.STRETCHED);
                    break;
                /* Singular sets */
                case 4:
                    adapter.listener.setWallpaper(holder.wallpaper.getWallpaper());
                    break;
                case 5:
                    adapter.listener.setWallpaperCentered(holder.wallpaper.getCenteredWallpaper());
                    break;
            }
            // Only AnimatedWallpaperItem rows get ids above 5, which the cast below relies on.
            // E.g. id 9: 9 % 3 == 0, 9 - 4 = 5, 5 / 3 = 1, so entry 1 in classic mode.
            if (itemId > 5) {
                AnimatedWallpaperItem current = (AnimatedWallpaperItem) holder.wallpaper;
                // Every three menu item ids is a different drawable set.
                if (itemId % 3 == 0) {
                    // Go back to the initial item id. Adjust.
                    itemId -= 4;
                    // itemId / 3 is the index into the animated resources.
                    adapter.listener.setLiveWallpaper(current.getLiveWallpapers()[itemId / 3], RendererMode.CLASSIC);
                } else if (itemId % 3 == 1) {
                    // E.g. id 7: 7 % 3 == 1, 7 - 5 = 2, 2 / 3 = 0, so entry 0 letter-boxed.
                    itemId -= 5;
                    adapter.listener.setLiveWallpaper(current.getLiveWallpapers()[itemId / 3], RendererMode.LETTER_BOXED);
                } else {
                    // E.g. id 11: 11 % 3 == 2, 11 - 6 = 5, 5 / 3 = 1, so entry 1 stretched.
                    itemId -= 6;
                    adapter.listener.setLiveWallpaper(current.getLiveWallpapers()[itemId / 3], RendererMode.STRETCHED);
                }
            }
            // True for any id once a listener exists; false only when the adapter has no listener.
            set = true;
        }
        return set;
    }
}

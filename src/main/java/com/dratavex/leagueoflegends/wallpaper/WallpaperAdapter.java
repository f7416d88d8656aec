/*
 * Binds a fixed array of wallpaper items to grid rows, each showing a thumbnail, a name and an
 * action menu built to match what the item offers. Each menu item id encodes one action, and
 * WallpaperMenuListener decodes the id to call the WallpaperActionListener. Because rows are
 * recycled, each bind clears and rebuilds the menu and name icon and points holder.wallpaper at
 * the current item, which the menu listener reads.
 */
package com.dratavex.leagueoflegends.wallpaper;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.model.AnimatedWallpaperItem;
import com.dratavex.leagueoflegends.model.WallpaperItem;

/**
 * Adapter used to bind the items in a list.
 */
public class WallpaperAdapter extends RecyclerView.Adapter {
    /**
     * The list of wallpapers to display.
     */
    private final WallpaperItem[] wallpapers;

    /**
     * Listeners for a wallpapers - what actions should be taken when selected.
     */
    final WallpaperActionListener listener;

    /**
     * Constructor
     *
     * @param wallpapers - The list of wallpapers to display.
     * @param listener   - Listener for wallpaper actions.
     */
    public WallpaperAdapter(WallpaperItem[] wallpapers, WallpaperActionListener listener) {
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Length of the array given to the constructor; a null array throws here.
        return wallpapers.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindWallpaper(WallpaperViewHolder holder, final int position) {
        // Stored on the holder so that the menu listener created below acts on the item bound now,
        // not an earlier one.
        holder.wallpaper = wallpapers[position];
        Context context = holder.itemView.getContext();
        holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), holder.wallpaper.getThumbnail(), null));
        holder.nameView.setText(context.getString(holder.wallpaper.getName()));
        // A recycled holder still has the previous item's menu entries and movie icon, so both are
        // reset before rebuilding.
        holder.menuView.getMenu().clear();
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        if (holder.wallpaper instanceof AnimatedWallpaperItem) {
            AnimatedWallpaperItem current = (AnimatedWallpaperItem) holder.wallpaper;
            // If it's a resource and it has the ids, then list them.
            if (current.getLiveWallpapers() != null) {
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.drawable.ic_movie_white_18dp, null), null, null, null);
                for (int i = 1; i < current.getLiveWallpapers().length + 1; i++) {
                    holder.menuView.getMenu().add(0, (i * 3) + 3, 0, context.getString(R.string.set_wallpaper_animated) + " " + i);
                    holder.menuView.getMenu().add(0, (i * 3) + 4, 0, context.getString(R.string.set_wallpaper_animated_letter_boxed) + " " + i);
                    holder.menuView.getMenu().add(0, (i * 3) + 5, 0, context.getString(R.string.set_wallpaper_animated_stretched) + " " + i);
                }
            }
        }

        // A single live wallpaper uses the fixed ids 1, 2 and 3 for classic, letter-boxed and
        // stretched.
        if (holder.wallpaper.getLiveWallpaper() != 0) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.drawable.ic_movie_white_18dp, null), null, null, null);
            holder.menuView.getMenu().add(0, 1, 0, context.getString(R.string.set_wallpaper_animated));
            holder.menuView.getMenu().add(0, 2, 0, context.getString(R.string.set_wallpaper_animated_letter_boxed));
            holder.menuView.getMenu().add(0, 3, 0, context.getString(R.string.set_wallpaper_animated_stretched));
        }
        // Id 4 sets the plain wallpaper and id 0 crops it.
        if (holder.wallpaper.getWallpaper() != 0) {
            holder.menuView.getMenu().add(0, 4, 0, context.getString(R.string.set_wallpaper));
            holder.menuView.getMenu().add(0, 0, 0, context.getString(R.string.crop_set_wallpaper));
        }
        // Id 5 sets the centered wallpaper and id -1 crops it.
        if (holder.wallpaper.getCenteredWallpaper() != 0) {
            holder.menuView.getMenu().add(0, 5, 0, context.getString(R.string.set_wallpaper_centered));
            holder.menuView.getMenu().add(0, -1, 0, context.getString(R.string.crop_set_wallpaper_centered));
        }
        // A new listener is attached on every bind, tied to this adapter's action listener and
        // this holder.
        holder.menuView.setOnMenuItemClickListener(new WallpaperMenuListener(this, holder));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindWallpaper((WallpaperViewHolder) viewHolder, position);
    }

    /**
     * Creates and gets an instance of a wallpaper view holder.
     *
     * @param parent   - The parent view.
     * @param viewType - The type of wallpaper to create.
     * @return - The corresponding instance.
     */
    public WallpaperViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_row, parent, false);
        return new WallpaperViewHolder(this, v);
    }
}

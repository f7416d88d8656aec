package com.dratavex.leagueoflegends.wallpaper;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.model.WallpaperItem;

/**
 * The views are looked up once per inflated row. They must exist in R.layout.wallpaper_row or the
 * fields receive null. wallpaper is reassigned on every bind.
 */
public class WallpaperViewHolder extends RecyclerView.ViewHolder {
    final WallpaperAdapter adapter;
    public WallpaperItem wallpaper;
    public final View itemView;
    public final ImageView imageView;
    public final ActionMenuView menuView;
    public final TextView nameView;

    public WallpaperViewHolder(WallpaperAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // This is the same view passed to super, kept in a field of the same name.
        this.itemView = v;
        this.imageView = this.itemView.findViewById(R.id.imageRow);
        this.menuView = this.itemView.findViewById(R.id.action_menu);
        this.nameView = this.itemView.findViewById(R.id.textViewWallpaperName);
    }
}

/*
 * Shows a grid of wallpapers from the app's wallpaper provider and carries out the action picked
 * in each row's menu, because it is the WallpaperActionListener handed to WallpaperAdapter. Static
 * images are applied straight from their drawable resource, or sent through a square crop into a
 * cache file that onActivityResult then applies. Live wallpapers first store the resource id and
 * render mode in the default shared preferences, then open a system picker aimed at this app's
 * WallpaperService. Each successful set, applied crop or OK from a request-code-0 picker closes
 * the activity.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavex.leagueoflegends.LeagueApp;
import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.renderer.RendererMode;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.dratavex.leagueoflegends.wallpaper.WallpaperActionListener;
import com.dratavex.leagueoflegends.wallpaper.WallpaperAdapter;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, WallpaperActionListener {
    /**
     * Internal method to set a wallpaper.
     *
     */
    private void setWallpaperResource(int uri) {
        // setResource takes the drawable id directly; finish runs only if it returns, so on
        // IOException the stack trace is printed and the screen stays open.
        WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());

        try {
            wpm.setResource(uri);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Internal method to crop a wallpaper.
     *
     */
    private void cropWallpaperResource(int uri) {
        Crop.of(Uri.parse("android.resource://" + getResources().getResourcePackageName(uri) + '/' + getResources().getResourceTypeName(uri) + '/' + getResources().getResourceEntryName(uri)),
                Uri.fromFile(new File(getCacheDir(), "currentwallpaper"))).asSquare().start(this);
    }

    @Override
    public void setLiveWallpaper(int uri, RendererMode rendererMode) {
        // Keys "uri" and "rendererMode" are written here for the live wallpaper to pick up; any
        // mode other than STRETCHED or LETTER_BOXED, null included, is stored as "classic".
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("uri", uri);
        if (rendererMode == RendererMode.STRETCHED) {
            editor.putString("rendererMode", "stretched");
        } else if (rendererMode == RendererMode.LETTER_BOXED) {
            editor.putString("rendererMode", "letter_boxed");
        } else {
            editor.putString("rendererMode", "classic");
        }
        // commit writes synchronously, so both values are saved before the picker below is
        // started.
        editor.commit();
        try {
            // First choice: the direct change-live-wallpaper screen, preselecting this package's
            // WallpaperService, with request code 0 so onActivityResult can close the activity on
            // RESULT_OK.
            ComponentName componentName =
                    new ComponentName(getPackageName(), WallpaperService.class.getCanonicalName());
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            try {
                // Fallback when no activity handles the direct action: the generic live wallpaper
                // chooser, also with request code 0.
                startActivityForResult(
                        new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 0);
            } catch (ActivityNotFoundException e1) {
                try {
                    // Last resort uses a vendor-specific action started without a result, so the
                    // activity does not finish afterwards; if that fails too, only the stack trace
                    // is printed.
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setWallpaper(int uri) {
        setWallpaperResource(uri);
    }

    @Override
    public void setWallpaperCentered(int uri) {
        // Identical to setWallpaper; the centered variant differs only in the id passed in, which
        // WallpaperMenuListener takes from getCenteredWallpaper.
        setWallpaperResource(uri);
    }

    @Override
    public void cropWallpaper(int uri) {
        cropWallpaperResource(uri);
    }

    @Override
    public void cropWallpaperCentered(int uri) {
        // Same crop path as cropWallpaper; only the centered resource id differs.
        cropWallpaperResource(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the live wallpaper picker; RESULT_OK means a wallpaper was applied, so
        // the screen closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            File file = new File(getCacheDir(), "currentwallpaper");
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            // Reads back the cropped image from the cache file named in cropWallpaperResource;
            // try-with-resources closes the stream, and finish runs only if setStream succeeds.
            try (FileInputStream stream = new FileInputStream(file)) {
                wpm.setStream(stream);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // The dialog's OK button is handled by PlayStoreDialogListener, which receives this
            // activity.
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.go_to_play_store)).setPositiveButton(android.R.string.ok, new PlayStoreDialogListener(this)).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbarLayout = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarLayout);
        ImageView previewImage = findViewById(R.id.toolbarImage);
        // Header image starts as the full image of the provider's default wallpaper.
        previewImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), LeagueApp.getInstance().getWallpaperProvider().getDefaultWallpaper().getWallpaper(), null));
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.ads));
        // The banner is built in code with SMART_BANNER size and inserted into the adView
        // container from the layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ads));
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        FrameLayout adsHolder = findViewById(R.id.adView);
        adsHolder.addView(mAdView);

        // Two grid columns when the is_phone boolean resource is true, otherwise three.
        final int SPAN_COUNT = getResources().getBoolean(R.bool.is_phone) ? 2:3;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);

        // Passing this activity as the listener routes every row menu choice back to the
        // setWallpaper, crop and setLiveWallpaper methods above.
        WallpaperAdapter mAdapter = new WallpaperAdapter(LeagueApp.getInstance().getWallpaperProvider().getWallpapers(),
                MainActivity.this);
        recyclerView.setAdapter(mAdapter);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item is handled here; every other item falls through to the superclass,
        // whose result is returned unchanged.
        boolean handled = true;
        if (item.getItemId() == R.id.about) {
            // The message string is formatted with the app name as its argument.
            new AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.endorsed_riot_games, getString(R.string.app_name))).setPositiveButton(android.R.string.ok, new DismissDialogListener(this)).show();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}

/*
 * Robolectric tests of the main screen, each starting from a fresh launch in setUp and driving it
 * through the Start helpers. They cover the layout, each grid row's menu entries, what each entry
 * sets or stores, the crop round trip, the store dialog and the about notice. Entries are chosen
 * by numeric item id, and results from other screens are delivered with the shadow's
 * receiveResult, so each flow runs without those screens except cropping, which runs the crop
 * screen itself.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.Start;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.dratavex.leagueoflegends.wallpaper.WallpaperAdapter;
import com.dratavex.leagueoflegends.wallpaper.WallpaperViewHolder;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // Cast to MainActivity, so every test fails here if the manifest launches another screen.
        activity = (MainActivity) Start.launch();
        grid = activity.findViewById(R.id.recyclerView);
    }

    private WallpaperViewHolder row(int position) {
        return Start.row(activity, position);
    }

    private void choose(int position, int id) {
        // Fails the test when the row's menu has no item with that id.
        assertTrue(Start.choose(activity, position, id));
    }

    private Intent startedForResult() {
        // Each call takes the next recorded start-for-result, so calling it twice reads two
        // different starts.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private String dialogMessage() {
        // Reads the message view of the most recent dialog, so it throws if no dialog has been
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Prefix of a packaged drawable's android.resource URI; a drawable name such as sunrise is
     * appended.
     */
    private static final String DRAWABLES = "android.resource://com.dratavex.leagueoflegends/drawable/";

    @Test
    public void opensWithPreviewAdGridAndButton() {
        assertNotNull(((ImageView) activity.findViewById(R.id.toolbarImage)).getDrawable());
        assertTrue(((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // Two columns on a default screen, and three laid-out rows means every wallpaper the
        // provider lists is shown.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        assertTrue(activity.findViewById(R.id.fab).hasOnClickListeners());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeScreensHaveThreeColumns() {
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    /**
     * Checks a row's name text, whether a start compound drawable marks it as having live
     * wallpapers, that a thumbnail is set, and the exact ids and order of its menu items.
     */
    private static void assertRow(WallpaperViewHolder row, String name, boolean movie, Integer... ids) {
        assertEquals(name, row.nameView.getText().toString());
        assertEquals(movie, row.nameView.getCompoundDrawables()[0] != null);
        assertNotNull(row.imageView.getDrawable());
        Menu menu = row.menuView.getMenu();
        List<Integer> actual = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            actual.add(menu.getItem(i).getItemId());
        }
        assertEquals(Arrays.asList(ids), actual);
    }

    @Test
    public void rowsShowTheEntriesTheirItemHasEvenWhenRecycled() {
        // Sunrise has set, crop, set centred and crop centred but no live entries; Ocean has its
        // three live modes before set and crop; Forest has 6 to 11, three modes for each of its
        // two live wallpapers, wallpaper by wallpaper.
        assertRow(row(0), "Sunrise", false, 4, 0, 5, -1);
        assertRow(row(1), "Ocean", true, 1, 2, 3, 4, 0);
        assertRow(row(2), "Forest", true, 6, 7, 8, 9, 10, 11, 4, 0);
        // Id 11 is the second live wallpaper's stretched entry, and its title carries the number
        // 2.
        assertEquals("Set live wallpaper stretched 2", row(2).menuView.getMenu().findItem(11).getTitle());
        WallpaperViewHolder recycled = row(2);
        ((WallpaperAdapter) grid.getAdapter()).bindWallpaper(recycled, 0);
        assertRow(recycled, "Sunrise", false, 4, 0, 5, -1);
    }

    @Test
    public void settingAWallpaperSetsItsResourceAndCloses() {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Id 4 sets the plain drawable as a resource wallpaper and finishes the screen; id 5 sets
        // the centred drawable.
        choose(0, 4);
        assertTrue(manager.hasResourceWallpaper(R.drawable.sunrise));
        assertTrue(activity.isFinishing());
        choose(0, 5);
        assertTrue(manager.hasResourceWallpaper(R.drawable.sunrise_centered));
    }

    @Test
    public void settingALiveWallpaperStoresItAndClosesOnThePickersOk() {
        // Id 1 stores Ocean's live drawable and opens the system live wallpaper picker
        // preselecting WallpaperService.
        choose(1, 1);
        Intent picker = startedForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, WallpaperService.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(R.drawable.live_ocean, PreferenceManager.getDefaultSharedPreferences(activity).getInt("uri", 0));
        // Cancelling the picker keeps the main screen open; only RESULT_OK finishes it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachLiveEntryStoresItsWallpaperAndMode() {
        // Rows give grid position, menu id, expected stored drawable and expected stored mode.
        // Each choice overwrites the last, so every check sees only the latest.
        Object[][] entries = {
                {1, 1, R.drawable.live_ocean, "classic"},
                {1, 2, R.drawable.live_ocean, "letter_boxed"},
                {1, 3, R.drawable.live_ocean, "stretched"},
                {2, 6, R.drawable.live_forest_1, "classic"},
                {2, 7, R.drawable.live_forest_1, "letter_boxed"},
                {2, 8, R.drawable.live_forest_1, "stretched"},
                {2, 9, R.drawable.live_forest_2, "classic"},
                {2, 10, R.drawable.live_forest_2, "letter_boxed"},
                {2, 11, R.drawable.live_forest_2, "stretched"}};
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        for (Object[] entry : entries) {
            choose((Integer) entry[0], (Integer) entry[1]);
            assertEquals(entry[2], preferences.getInt("uri", 0));
            assertEquals(entry[3], preferences.getString("rendererMode", null));
        }
    }

    /**
     * The timeout bounds Start.crop, which loops until the crop screen finishes.
     */
    @Test(timeout = 20000)
    public void croppingWritesASquareFileAndSetsIt() throws Exception {
        choose(0, 0);
        Intent crop = startedForResult();
        // The crop screen is asked to crop Sunrise's full drawable through its android.resource
        // URI.
        assertEquals(Uri.parse(DRAWABLES + "sunrise"), crop.getData());
        Activity cropScreen = Start.crop(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The crop screen writes currentwallpaper in the cache dir; equal sides show the crop is
        // square.
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(new File(activity.getCacheDir(), "currentwallpaper")));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // Once the result arrives, that file's bitmap becomes the system wallpaper at the same
        // width.
        assertEquals(cropped.getWidth(), shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropResultWithoutItsFileLeavesTheScreenOpen() {
        // Id -1 is the centred crop entry, and it requests sunrise_centered.
        choose(0, -1);
        Intent crop = startedForResult();
        assertEquals(Uri.parse(DRAWABLES + "sunrise_centered"), crop.getData());
        // An OK result with no cropped file written in this run sets no wallpaper and keeps the
        // screen open.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatingButtonAsksThenOpensTheStorePage() {
        activity.findViewById(R.id.fab).performClick();
        assertEquals(activity.getString(R.string.go_to_play_store), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click is handled through a posted message, so idle must run before the
        // store intent is recorded.
        Start.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI carries this app's own package name.
        assertEquals(Uri.parse("market://details?id=com.dratavex.leagueoflegends"), store.getData());
    }

    @Test
    public void aboutShowsTheNoticeUntilOk() {
        // Idles first so the toolbar menu has been built before its about item is run.
        Start.idle();
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.about, 0));
        // The notice string is formatted with Wallpapers as its argument.
        assertEquals(activity.getString(R.string.endorsed_riot_games, "Wallpapers"), dialogMessage());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        // The dialog closes only once the posted click has run.
        assertFalse(dialog.isShowing());
    }
}

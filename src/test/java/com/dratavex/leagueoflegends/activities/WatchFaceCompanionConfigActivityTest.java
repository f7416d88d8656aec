/*
 * Robolectric tests of the watch face settings screen, opened per peer through Start.companion.
 * They check the selections for a peer with nothing stored, that spinner choices are kept and
 * selected again when the screen reopens for the same peer, and the dialog shown when no peer is
 * given. The preview is judged by the colour of its top-left pixel.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Spinner;

import com.dratavex.leagueoflegends.R;
import com.dratavex.leagueoflegends.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceCompanionConfigActivityTest {
    /**
     * Expected top-left preview pixel for each wallpaper.
     */
    private static final int SUNRISE = Color.rgb(240, 140, 40);
    private static final int OCEAN = Color.rgb(30, 90, 200);

    private static Spinner spinner(WatchFaceCompanionConfigActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static int preview(WatchFaceCompanionConfigActivity activity) {
        // Only pixel (0, 0) of the preview bitmap is read, so any preview whose corner has the
        // expected colour passes.
        return ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void choose(WatchFaceCompanionConfigActivity activity, int id, int position) {
        // Idling lets the selection reach the screen's listener before the test goes on.
        spinner(activity, id).setSelection(position);
        Start.idle();
    }

    @Test
    public void withNothingStoredRandomAndDigitalAreSelected() {
        WatchFaceCompanionConfigActivity activity = Start.companion("new-watch");
        assertEquals("Random", spinner(activity, R.id.wallpaper).getSelectedItem());
        assertEquals("Digital", spinner(activity, R.id.type).getSelectedItem());
        // With Random selected the preview shows Sunrise.
        assertEquals(SUNRISE, preview(activity));
    }

    @Test
    public void choicesReachTheWatchAndAreSelectedOnTheNextOpen() {
        WatchFaceCompanionConfigActivity activity = Start.companion("paired-watch");
        // Position 2 of the wallpaper spinner is Ocean and position 1 of the type spinner is
        // Analog, as the reopened screen shows.
        choose(activity, R.id.wallpaper, 2);
        choose(activity, R.id.type, 1);
        assertEquals(OCEAN, preview(activity));

        activity = Start.companion("paired-watch");
        assertEquals("Ocean", spinner(activity, R.id.wallpaper).getSelectedItem());
        assertEquals("Analog", spinner(activity, R.id.type).getSelectedItem());
        assertEquals(OCEAN, preview(activity));
        // Random at position 0 keeps the preview on Ocean while storing Random, as the next open
        // shows.
        choose(activity, R.id.wallpaper, 0);
        assertEquals(OCEAN, preview(activity));
        assertEquals("Random", spinner(Start.companion("paired-watch"), R.id.wallpaper).getSelectedItem());
    }

    @Test
    public void withoutAPeerTheNoDeviceDialogShows() {
        // Built without the peer extra, which brings up the no-device dialog.
        Robolectric.buildActivity(WatchFaceCompanionConfigActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No hay dispositivo conectado", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so only its button closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
        assertFalse(dialog.isShowing());
    }
}

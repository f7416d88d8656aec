/*
 * Robolectric tests of the live wallpaper's drawing. Forest's first live wallpaper is chosen
 * through the main screen's menu, so the engine reads preferences written the way the app writes
 * them, and the tests then read pixels of a 100x200 bitmap the engine draws into. One test checks
 * where each fit mode places the frame; the other steps the main looper's clock to check frame
 * timing and that hiding the wallpaper stops drawing.
 */
package com.dratavex.leagueoflegends.service;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;

import com.dratavex.leagueoflegends.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    // Forest's first live wallpaper: a 160x90 frame with a disc, then one with other colours.
    private static final int BACKGROUND = Color.rgb(120, 220, 80);
    private static final int DISC = Color.rgb(20, 100, 40);
    private static final int NEXT_DISC = Color.rgb(220, 220, 60);

    private Bitmap bitmap;

    /** Chooses Forest's first live wallpaper in a mode on the main screen, then shows it on a 100x200 surface. */
    private Engine show(int menuId) throws Exception {
        // Each call launches a fresh main screen and creates a new engine on a new bitmap.
        Start.choose(Start.launch(), 2, menuId);
        bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        return Start.showWallpaper(bitmap);
    }

    /** The centre, a point left of it and one near the top. */
    private void assertPixels(int centre, int side, int top) {
        // Hex strings make a failing colour readable.
        assertEquals(Integer.toHexString(centre), Integer.toHexString(bitmap.getPixel(50, 100)));
        assertEquals(Integer.toHexString(side), Integer.toHexString(bitmap.getPixel(10, 100)));
        assertEquals(Integer.toHexString(top), Integer.toHexString(bitmap.getPixel(50, 10)));
    }

    @Test
    public void eachModeDrawsTheChosenWallpaperWithItsBounds() throws Exception {
        show(6);
        // Classic scales the frame to 356x200 at left -128, so the disc covers both the centre and
        // x 10, while y 10 shows the frame's background.
        assertPixels(DISC, DISC, BACKGROUND);
        show(7);
        // Letter-boxed scales it to 100x56 at top 72, so y 10 lies in the black margin.
        assertPixels(DISC, BACKGROUND, Color.BLACK);
        show(8);
        // Stretched fills all 100x200, so the top shows the frame's background and x 10 falls
        // outside the narrowed disc.
        assertPixels(DISC, BACKGROUND, BACKGROUND);
    }

    @Test
    public void framesAdvanceByTheirDurationWhileVisible() throws Exception {
        Engine engine = show(6);
        // The first frame lasts 500 ms: at 499 it still shows, and at 500 the posted run draws the
        // second frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(DISC, bitmap.getPixel(50, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(NEXT_DISC, bitmap.getPixel(50, 100));
        // The second frame lasts 250 ms, after which the index wraps back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(DISC, bitmap.getPixel(50, 100));
        // Hiding removes the pending run, so another 500 ms draws nothing new.
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(DISC, bitmap.getPixel(50, 100));
    }
}

/*
 * Test-side helpers that drive the app under Robolectric the way Android would, plus four runnable
 * methods that exercise the main screen, the watch companion screen, the live wallpaper and
 * cropping, each saving a PNG snapshot. The other test classes build on these helpers, so a change
 * here reaches them too. Work posted to the main looper runs when a caller advances it with idle,
 * which is why actions such as dialog clicks, spinner choices and frame callbacks are followed by
 * idle.
 */
package com.dratavex.leagueoflegends;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService.Engine;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Spinner;

import com.dratavex.leagueoflegends.activities.WatchFaceCompanionConfigActivity;
import com.dratavex.leagueoflegends.service.WallpaperService;
import com.dratavex.leagueoflegends.wallpaper.WallpaperViewHolder;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's parts under Robolectric as Android does, and writes a PNG of what each shows
 * under target/. Not a test: each README start command runs one method.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Opens the launcher activity from the launcher's intent. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so the manifest decides which activity
        // opens; with no launcher entry the intent is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in order, as Android does when
        // opening the screen.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Runs what the main thread has due within the next 100 ms. */
    public static void idle() {
        // Advances the main looper's clock by 100 ms, so delayed tasks due within it run too; a
        // wallpaper frame due later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main screen's grid row at a position. */
    public static WallpaperViewHolder row(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Null when the row at that position has not been laid out.
        return (WallpaperViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    /** Chooses an entry of a grid row's menu, as a tap on it does. */
    public static boolean choose(Activity main, int position, int id) {
        // Runs the item's handler directly and returns false if no item has that id. Ids seen in
        // the tests: 0 crop, 4 set, 5 set centred, -1 crop centred, 1 to 3 Ocean's live modes, 6
        // to 11 Forest's.
        return row(main, position).menuView.getMenu().performIdentifierAction(id, 0);
    }

    /** Runs the crop screen to its result, as a person pressing done once the image shows. */
    public static Activity crop(Intent request) throws Exception {
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        // Done may have no effect until the image is shown, so the loop sleeps, lets posted work
        // run and clicks again until the screen finishes. It has no limit of its own; a caller
        // needing one sets a test timeout, as croppingWritesASquareFileAndSetsIt does.
        while (!crop.isFinishing()) {
            Thread.sleep(10);
            idle();
            crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        }
        return crop;
    }

    /** Opens the watch face settings as the phone's watch face settings do, for a peer. */
    public static WatchFaceCompanionConfigActivity companion(String peer) {
        // The peer id travels in the wearable watch face extra; an intent without it brings up the
        // no-device dialog.
        Intent intent = new Intent().putExtra("android.support.wearable.watchface.extra.PEER_ID", peer);
        return Robolectric.buildActivity(WatchFaceCompanionConfigActivity.class, intent).setup().get();
    }

    /** Starts the live wallpaper as the wallpaper host does, on a surface that draws into bitmap. */
    public static Engine showWallpaper(final Bitmap bitmap) {
        // setupService creates the service, which then hands out a fresh engine.
        Engine engine = Robolectric.setupService(WallpaperService.class).onCreateEngine();
        // A dynamic proxy acts as the surface: lockCanvas returns a new Canvas over the bitmap,
        // and every other call, unlockCanvasAndPost included, does nothing and returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(Start.class.getClassLoader(), new Class[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
        // Follows the host's order: created, surface created, surface size, then visible; becoming
        // visible reads the stored choice and draws the first frame at once, so the bitmap holds
        // it on return.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, bitmap.getWidth(), bitmap.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    static void save(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory, so a target folder must exist there or
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name + ".png");
    }

    static void save(View view, String name) throws Exception {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    @Test
    public void main() throws Exception {
        Activity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // getChildCount counts the rows currently laid out, which equals the wallpaper count only
        // when all of them fit.
        System.out.println("started " + activity.getClass().getName() + " with " + grid.getChildCount() + " wallpapers");
        save(activity.getWindow().getDecorView(), "main");
    }

    @Test
    public void companion() throws Exception {
        // Properties come from the start command, e.g. -Dpeer; without one the peer is watch.
        String peer = System.getProperty("peer", "watch");
        WatchFaceCompanionConfigActivity activity = companion(peer);
        String wallpaper = System.getProperty("wallpaper");
        if (wallpaper != null) {
            Spinner spinner = activity.findViewById(R.id.wallpaper);
            // Selects the entry whose text equals -Dwallpaper; text not in R.array.wallpapers
            // gives index -1.
            spinner.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.wallpapers)).indexOf(wallpaper));
            idle();
            System.out.println("chose " + wallpaper + "; opening the screen again");
            // Reopening for the same peer shows the choice as the screen reads it back, not just
            // the spinner state.
            activity = companion(peer);
        }
        Spinner wallpapers = activity.findViewById(R.id.wallpaper);
        Spinner types = activity.findViewById(R.id.type);
        System.out.println("peer " + peer + ": " + wallpapers.getSelectedItem() + ", " + types.getSelectedItem());
        save(activity.getWindow().getDecorView(), "companion");
    }

    /** Chooses Forest's first live wallpaper in -Dmode on the main screen, then shows it. */
    @Test
    public void wallpaper() throws Exception {
        String mode = System.getProperty("mode", "classic");
        // Ids 6, 7 and 8 are Forest's first live wallpaper in classic, letter_boxed and stretched,
        // so the mode's index is added to 6; an unknown mode gives 5, which Forest's menu lacks,
        // so nothing is chosen.
        choose(launch(), 2, 6 + Arrays.asList("classic", "letter_boxed", "stretched").indexOf(mode));
        // A 360x640 bitmap serves as a portrait surface.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        showWallpaper(bitmap);
        System.out.println("drew Forest's live wallpaper 1, " + mode);
        save(bitmap, "wallpaper-" + mode);
    }

    /** Chooses "Crop and set wallpaper" on Sunrise, crops, and hands the result back to the main screen. */
    @Test
    public void crop() throws Exception {
        Activity main = launch();
        choose(main, 0, 0);
        // The crop request is the intent the main screen started for a result; passing the crop
        // screen's result back through receiveResult delivers it to the main screen as Android
        // would.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity crop = crop(request);
        shadowOf(main).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Reads the bitmap the WallpaperManager shadow recorded for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        System.out.println("cropped " + request.getData() + ", set a " + wallpaper.getWidth() + "x" + wallpaper.getHeight()
                + " wallpaper; main screen closed: " + main.isFinishing());
        save(wallpaper, "crop");
    }
}

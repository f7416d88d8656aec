/*
 * Android's wallpaper host gets one AnimationEngine per onCreateEngine call. The engine keeps the
 * surface and its size from onSurfaceChanged, reloads the chosen animation and fit mode from the
 * default preferences each time it becomes visible, and then drives the frames itself. run paints
 * one frame and posts itself again after that frame's duration. Every path that stops or restarts
 * drawing first removes the pending run, so at most one chain of frames is scheduled.
 */
package com.dratavex.leagueoflegends.service;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.SurfaceHolder;

import com.dratavex.leagueoflegends.renderer.RendererMode;

import java.util.Locale;

/**
 * The live wallpaper. It draws the animation stored under "uri" in the default preferences,
 * fitted to the surface as the "rendererMode" stored beside it says.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new AnimationEngine();
    }

    /**
     * Draws one frame at a time, and the next one after the current frame's duration, while
     * visible.
     */
    class AnimationEngine extends Engine implements Runnable {
        /**
         * Posts to the main looper, so scheduled frames run on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Null until onSurfaceChanged and again after onSurfaceDestroyed; run draws nothing while
         * it is null.
         */
        private SurfaceHolder holder;
        private int width;
        private int height;
        private boolean visible;
        private AnimationDrawable animation;
        private RendererMode rendererMode;
        /**
         * Index of the frame run draws next; reset to 0 on each show and wrapped by the frame
         * count.
         */
        private int frame;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.holder = holder;
            this.width = width;
            this.height = height;
            // Redraws at once at the new size; removing the pending run first keeps a second chain
            // of frames from starting.
            if (visible) {
                handler.removeCallbacks(this);
                run();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Any run that still fires now returns before touching the surface.
            this.holder = null;
            handler.removeCallbacks(this);
        }

        /**
         * The stored choice is read each time the wallpaper is shown, so a new choice takes effect.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            handler.removeCallbacks(this);
            if (visible) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WallpaperService.this);
                // 0 means nothing was stored, which gives a null animation so run draws nothing.
                int uri = preferences.getInt("uri", 0);
                // The stored id must name an animation-list drawable, or the cast throws.
                animation = uri == 0 ? null : (AnimationDrawable) ResourcesCompat.getDrawable(getResources(), uri, null);
                // A missing mode falls back to classic; a stored value must match a constant once
                // uppercased, e.g. letter_boxed becomes LETTER_BOXED, or valueOf throws.
                rendererMode = RendererMode.valueOf(preferences.getString("rendererMode", "classic").toUpperCase(Locale.ROOT));
                frame = 0;
                run();
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
            super.onDestroy();
        }

        @Override
        public void run() {
            // Returning without posting ends the chain until a visibility or surface change calls
            // run again.
            if (holder == null || animation == null) {
                return;
            }
            Drawable current = animation.getFrame(frame);
            // Bounds are worked out per frame from that frame's own intrinsic size.
            current.setBounds(getBounds(current.getIntrinsicWidth(), current.getIntrinsicHeight()));
            Canvas canvas = holder.lockCanvas();
            // Clearing to black first leaves black letter-box margins rather than the previous
            // frame.
            canvas.drawColor(Color.BLACK);
            current.draw(canvas);
            holder.unlockCanvasAndPost(canvas);
            // The next call comes after this frame's duration, and the index wraps to 0 after the
            // last frame, so the animation loops for as long as the engine is visible.
            handler.postDelayed(this, animation.getDuration(frame));
            frame = (frame + 1) % animation.getNumberOfFrames();
        }

        /**
         * Classic covers the surface and letter-boxed fits in it, both keeping the frame's aspect
         * ratio and centred; stretched fills it exactly.
         */
        private Rect getBounds(int frameWidth, int frameHeight) {
            if (rendererMode == RendererMode.STRETCHED) {
                return new Rect(0, 0, width, height);
            }
            // Example: a 160x90 frame on a 100x200 surface gives scaleX 0.625 and scaleY about
            // 2.222.
            float scaleX = (float) width / frameWidth;
            float scaleY = (float) height / frameHeight;
            // Classic takes the larger scale so both sides reach the edges and the overflow is
            // cropped; letter-boxed takes the smaller so the whole frame fits. In the example
            // classic gives 356x200 and letter-boxed 100x56.
            float scale = rendererMode == RendererMode.CLASSIC ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            int scaledWidth = Math.round(frameWidth * scale);
            int scaledHeight = Math.round(frameHeight * scale);
            // The offset is negative when the frame overflows: in the example classic gets left
            // (100 - 356) / 2 = -128, while letter-boxed gets left 0 and top (200 - 56) / 2 = 72.
            int left = (width - scaledWidth) / 2;
            int top = (height - scaledHeight) / 2;
            return new Rect(left, top, left + scaledWidth, top + scaledHeight);
        }
    }
}

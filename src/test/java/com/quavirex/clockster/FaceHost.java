/*
 * Plays the host's side for MMLWatchFaceService in tests: a SurfaceHolder whose canvas draws into
 * one bitmap, so the engine's frames can be read back pixel by pixel. The constructor sends the
 * battery broadcast, starts the service and creates the engine with this holder. It then applies
 * round or square insets and makes the engine visible before letting the looper run.
 */
package com.quavirex.clockster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowInsets;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** The host's part for the watch face: a surface backed by a bitmap, insets, visibility, battery. */
class FaceHost implements SurfaceHolder {
    final Bitmap bitmap;
    final MMLWatchFaceService service;
    final CanvasWatchFaceService.Engine engine;

    FaceHost(int size, boolean round, int batteryLevel) {
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Sticky, and sent before the service starts, so a receiver registered later still gets
        // it. A level over a scale of 100 makes batteryLevel a percentage, so 76 gives 76%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        service = Robolectric.setupService(MMLWatchFaceService.class);
        engine = service.onCreateEngine();
        engine.onCreate(this);
        engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        engine.onVisibilityChanged(true);
        settle();
    }

    /** Lets posted results, data events and the next frame run. */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    int pixel(float fx, float fy) {
        // Takes fractions of the bitmap size: 0.5 on a 320-wide bitmap reads column 160.
        return bitmap.getPixel((int) (fx * bitmap.getWidth()), (int) (fy * bitmap.getHeight()));
    }

    /**
     * Every frame draws straight into the bitmap, which is why posting the canvas needs no work
     * and the dirty rectangle is ignored.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public Surface getSurface() { return null; }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}

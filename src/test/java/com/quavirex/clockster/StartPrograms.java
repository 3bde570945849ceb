/*
 * Renders the watch face, the watch settings list and the phone companion screen under Robolectric
 * and saves each as a PNG for viewing. FaceHost hosts the face, which then gets extra looper time
 * to draw. The two activities are built, laid out at a fixed size and drawn into bitmaps by
 * render, and save writes each bitmap out.
 */
package com.quavirex.clockster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start: Robolectric hosts the watch face, the watch settings list and the phone companion screen and
 * writes a PNG of each under target/start/. Run with: mvn -B test -Dtest=StartPrograms
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPrograms {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws IOException {
        // mkdirs makes the output folder and any missing parents, and does nothing when the folder
        // already exists.
        OUT.mkdirs();
        // The host's part: the device has counted some steps today, the battery broadcast is sticky.
        com.google.android.gms.fitness.Fitness.recordSteps(System.currentTimeMillis(), 4321);
        FaceHost face = new FaceHost(320, true, 76);
        FaceHost.settle();
        // Two more seconds of main looper time after settle let timed updates and later frames
        // reach the bitmap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        save(face.bitmap, "watch-face.png");

        Activity settings = Robolectric.buildActivity(MMLWearableConfigActivityMain.class).setup().get();
        save(render(settings, 320, 320), "watch-settings.png");

        Intent companion = new Intent(Intent.ACTION_MAIN)
                .putExtra("android.support.wearable.watchface.extra.PEER_ID", Wearable.NODE_ID);
        Activity phone = Robolectric.buildActivity(MMLConfigActivity.class, companion).setup().get();
        FaceHost.settle();
        save(render(phone, 360, 640), "phone-companion.png");
    }

    private static Bitmap render(Activity activity, int width, int height) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY pins the decor view to the given size, such as 360x640 for the phone, before
        // layout and draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File file = new File(OUT, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output;
            // try-with-resources closes the stream even when compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}

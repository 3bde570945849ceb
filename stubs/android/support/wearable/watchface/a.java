// Stand-in for the wearable support library's CanvasWatchFaceService (obfuscated name a): its Engine
// (a.a_2) draws frames on the kept SurfaceHolder's canvas on the main thread when invalidated.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class a extends c {
    private static final long FRAME_MS = 16;

    // onCreateEngine under its library name
    public abstract a_2 a();

    @Override
    public c.a b() {
        return a();
    }

    public class a_2 extends c.a {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean pending;
        private boolean drawing;
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        // invalidate: calls before the frame coalesce; one asked for during a frame comes a frame later.
        public void a() {
            if (pending) {
                return;
            }
            pending = true;
            handler.postDelayed(frame, drawing ? FRAME_MS : 0);
        }

        private void drawFrame() {
            pending = false;
            SurfaceHolder surfaceHolder = holder;
            Canvas canvas = surfaceHolder == null ? null : surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            drawing = true;
            a(canvas, surfaceHolder.getSurfaceFrame());
            drawing = false;
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

        // onDraw(canvas, bounds)
        public void a(Canvas canvas, Rect bounds) {
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
            pending = false;
            super.onDestroy();
        }
    }
}

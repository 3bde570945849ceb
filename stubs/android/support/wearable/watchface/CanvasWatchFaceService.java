// Stand-in for the wearable support library's CanvasWatchFaceService: its Engine draws frames on
// the kept SurfaceHolder's canvas on the main thread when invalidated.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {
    private static final long FRAME_MS = 16;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WatchFaceService.Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean pending;
        private boolean drawing;
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        // Calls before the frame coalesce; one asked for during a frame comes a frame later.
        public void invalidate() {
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
            onDraw(canvas, surfaceHolder.getSurfaceFrame());
            drawing = false;
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
            pending = false;
            super.onDestroy();
        }
    }
}

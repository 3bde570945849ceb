// Stand-in for the wearable support library's WatchFaceService: a WallpaperService
// whose Engine keeps the surface holder, the ambient and visibility state reported by the host,
// the watch face style, and delivers the minute time tick while visible.
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

public abstract class WatchFaceService extends WallpaperService {

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        SurfaceHolder holder;
        private boolean ambient;
        private boolean visible;
        private boolean tickRegistered;
        WatchFaceStyle style;

        private final BroadcastReceiver tickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            holder = surfaceHolder;
        }

        @Override
        public void onDestroy() {
            setTick(false);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            super.onVisibilityChanged(isVisible);
            visible = isVisible;
            setTick(isVisible);
        }

        // No window manager reports visibility here, so it is what onVisibilityChanged last said.
        @Override
        public boolean isVisible() {
            return visible;
        }

        // @hide in the SDK, public here so the face can override it.
        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
        }

        private void setTick(boolean on) {
            if (on && !tickRegistered) {
                registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            } else if (!on && tickRegistered) {
                unregisterReceiver(tickReceiver);
            }
            tickRegistered = on;
        }

        public boolean isInAmbientMode() {
            return ambient;
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            style = watchFaceStyle;
            setTouchEventsEnabled(watchFaceStyle.acceptsTapEvents);
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            ambient = inAmbientMode;
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onPeekCardPositionUpdate(Rect rect) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }
    }
}

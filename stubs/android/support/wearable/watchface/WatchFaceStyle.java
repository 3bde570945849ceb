// Stand-in for the wearable support library's WatchFaceStyle: the face's settings for the host
// (component, accepts tap events, one int mode), made by its Builder (obfuscated name a).
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public class WatchFaceStyle {
    final ComponentName component;
    final boolean acceptsTapEvents;
    final int cardPeekMode;

    WatchFaceStyle(ComponentName component, boolean acceptsTapEvents, int cardPeekMode) {
        this.component = component;
        this.acceptsTapEvents = acceptsTapEvents;
        this.cardPeekMode = cardPeekMode;
    }

    public static class a {
        private final ComponentName component;
        private boolean acceptsTapEvents;
        private int cardPeekMode;

        public a(Service service) {
            component = new ComponentName(service, service.getClass());
        }

        // setAcceptsTapEvents
        public a a(boolean accepts) {
            acceptsTapEvents = accepts;
            return this;
        }

        // the one int setting the face gives (card peek mode)
        public a a(int mode) {
            cardPeekMode = mode;
            return this;
        }

        // build
        public WatchFaceStyle a() {
            return new WatchFaceStyle(component, acceptsTapEvents, cardPeekMode);
        }
    }
}

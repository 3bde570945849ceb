// Stand-in for the wearable support library's WatchFaceStyle: the face's settings for the host
// (component, accepts tap events, one int mode), made by its Builder.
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

    public static class Builder {
        private final ComponentName component;
        private boolean acceptsTapEvents;
        private int cardPeekMode;

        public Builder(Service service) {
            component = new ComponentName(service, service.getClass());
        }

        public Builder setAcceptsTapEvents(boolean accepts) {
            acceptsTapEvents = accepts;
            return this;
        }

        public Builder setCardPeekMode(int mode) {
            cardPeekMode = mode;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(component, acceptsTapEvents, cardPeekMode);
        }
    }
}

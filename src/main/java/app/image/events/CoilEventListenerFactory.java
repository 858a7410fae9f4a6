/*
 * Supplies the no-op event listener for every image request, ignoring the request itself.
 */
package app.image.events;

import coil.EventListener;
import coil.request.ImageRequest;

public abstract class CoilEventListenerFactory {

    public static EventListener createEventListener(ImageRequest request) {
        return EventListener.NONE;
    }

    static {
        EventListener.Factory.Companion companion = EventListener.Factory.Companion;
    }
}

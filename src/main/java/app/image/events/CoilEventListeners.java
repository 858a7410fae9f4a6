/*
 * Empty default handlers for an image loader's event callbacks, each taking the listener, the
 * request and any data for that stage. No body does anything, so a listener relying on these
 * defaults reacts to no stage of a load, from start, mapping, keying and sizing through fetching,
 * decoding and transitions to success, error or cancellation.
 */
package app.image.events;

import android.graphics.Bitmap;

import coil.EventListener;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.Options;
import coil.request.SuccessResult;
import coil.size.Size;
import coil.transition.Transition;

public abstract class CoilEventListeners {

    /**
     * The decoded and ready bitmaps are both received and dropped, so no bitmap is kept or changed
     * here.
     */
    public static void onBitmapDecoded(EventListener listener, ImageRequest request, Bitmap result) {}

    public static void onBitmapReady(EventListener listener, ImageRequest request, Bitmap result) {}

    public static void onCancel(EventListener listener, ImageRequest request) {}

    /**
     * Decode end mirrors decode start with the same decoder and options and adds the decode
     * result, which is ignored.
     */
    public static void onDecodeEnd(
        EventListener listener,
        ImageRequest request,
        Decoder decoder,
        Options options,
        DecodeResult result
    ) {}

    public static void onDecodeStart(
        EventListener listener,
        ImageRequest request,
        Decoder decoder,
        Options options
    ) {}

    public static void onError(EventListener listener, ImageRequest request, ErrorResult result) {}

    /**
     * Fetch end likewise repeats the fetcher and options from fetch start and adds the fetch
     * result, also ignored.
     */
    public static void onFetchEnd(
        EventListener listener,
        ImageRequest request,
        Fetcher fetcher,
        Options options,
        FetchResult result
    ) {}

    public static void onFetchStart(
        EventListener listener,
        ImageRequest request,
        Fetcher fetcher,
        Options options
    ) {}

    public static void onInterceptedFetch(EventListener listener, ImageRequest request, Object output) {}

    public static void onKeyEnd(EventListener listener, ImageRequest request, Object input) {}

    public static void onKeyStart(EventListener listener, ImageRequest request, Object input) {}

    /**
     * This stage receives its input as a String, unlike the Object inputs of the key hooks.
     */
    public static void onMapStart(EventListener listener, ImageRequest request, String baseUrl) {}

    public static void onSizeResolved(EventListener listener, ImageRequest request, Size size) {}

    public static void onSizeStart(EventListener listener, ImageRequest request) {}

    public static void onStart(EventListener listener, ImageRequest request) {}

    public static void onSuccess(EventListener listener, ImageRequest request, SuccessResult result) {}

    public static void onTransitionEnd(EventListener listener, ImageRequest request, Transition transition) {}

    public static void onTransitionStart(EventListener listener, ImageRequest request, Transition transition) {}

    static {
        EventListener.Companion companion = EventListener.Companion;
    }
}

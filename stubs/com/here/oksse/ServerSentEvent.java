// Stand-in for OkSse's ServerSentEvent (com.here.oksse, not served by any registry): reads a text/event-stream response
// (id, event, data and retry fields, comments; a blank line ends an event) and reconnects as the listener decides.
package com.here.oksse;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * One daemon thread per stream connects, reads lines into events until the body ends or fails, and
 * then asks onRetryError whether to reconnect. It waits retryTime, which is 1000 ms until the
 * listener accepts a server retry value, and reconnects with onPreRetry's request, sending the
 * last id seen as Last-Event-ID. A non-2xx status counts as an error. close() cancels the call and
 * interrupts the wait, so the loop stops at its next check.
 */
public class ServerSentEvent {

    public interface Listener {
        void onOpen(ServerSentEvent sse, Response response);

        void onMessage(ServerSentEvent sse, String id, String event, String message);

        void onComment(ServerSentEvent sse, String comment);

        /** Return true to take the server's new reconnection delay. */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /** The stream failed or ended (EOFException); return true to reconnect. response is null when none arrived. */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        /** The server ended the stream. Not called after close(). */
        void onClosed(ServerSentEvent sse);

        /** The request to reconnect with; null stops. */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }

    private final OkHttpClient client;
    private final Request originalRequest;
    private final Listener listener;
    private final Thread thread;
    private volatile boolean closed;
    private volatile Call call;
    private long retryTime = 1000;
    private String lastId;

    ServerSentEvent(OkHttpClient client, Request request, Listener listener) {
        this.client = client;
        this.originalRequest = request;
        this.listener = listener;
        this.thread = new Thread(this::run, "OkSse");
        thread.setDaemon(true);
    }

    void start() {
        thread.start();
    }

    public void close() {
        closed = true;
        Call c = call;
        if (c != null) c.cancel();
        if (Thread.currentThread() != thread) thread.interrupt();
    }

    private void run() {
        Request request = originalRequest;
        while (!closed) {
            Response response = null;
            Throwable error;
            try {
                Request.Builder builder = request.newBuilder().header("Accept", "text/event-stream");
                if (lastId != null) builder.header("Last-Event-ID", lastId);
                call = client.newCall(builder.build());
                response = call.execute();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                listener.onOpen(this, response);
                read(response.body().source());
                if (closed) return;
                listener.onClosed(this);
                error = new EOFException("stream ended");
            } catch (Exception e) {
                error = e;
            } finally {
                if (response != null) response.close();
            }
            if (closed || !listener.onRetryError(this, error, response)) return;
            try {
                Thread.sleep(retryTime);
            } catch (InterruptedException e) {
                return;
            }
            if (closed) return;
            request = listener.onPreRetry(this, originalRequest);
            if (request == null) return;
        }
    }

    private void read(BufferedSource source) throws IOException {
        String event = null;
        StringBuilder data = null;
        String line;
        while (!closed && (line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                if (data != null) listener.onMessage(this, lastId, event, data.toString());
                event = null;
                data = null;
                continue;
            }
            if (line.startsWith(":")) {
                listener.onComment(this, strip(line.substring(1)));
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : strip(line.substring(colon + 1));
            switch (field) {
                case "id":
                    lastId = value;
                    break;
                case "event":
                    event = value;
                    break;
                case "data":
                    if (data == null) data = new StringBuilder(value);
                    else data.append('\n').append(value);
                    break;
                case "retry":
                    try {
                        long ms = Long.parseLong(value);
                        if (listener.onRetryTime(this, ms)) retryTime = ms;
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static String strip(String value) {
        return value.startsWith(" ") ? value.substring(1) : value;
    }
}

// Stand-in for OkSse (com.here.oksse, not served by any registry): opens server-sent-event streams over the given OkHttp client.
package com.here.oksse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkSse {
    private final OkHttpClient client;

    public OkSse(OkHttpClient client) {
        // A stream stays open between events, so reads must not time out.
        this.client = client.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    }

    /** Starts reading the stream on a background thread; listener calls come from that thread. */
    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        ServerSentEvent sse = new ServerSentEvent(client, request, listener);
        sse.start();
        return sse;
    }
}

// Stand-in for the OPPWA-style card payment SDK (com.zentero.mobile.connect, not served by any registry): asks the gateway part of the backend (System property backend.url, default https://gateway.example/) for a checkout
// and submits payments to it over OkHttp on a background thread; listener calls come on the main thread.
package com.zentero.mobile.connect.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.payment.CheckoutInfo;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.payment.card.CardPaymentParams;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a checkout's resource path and submits card payments over HTTP to a gateway URL built
 * from the backend.url system property. Every request runs on one shared daemon thread, and each
 * result or failure is posted to the listener on the main thread.
 */
public class OppPaymentProvider {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "OppPaymentProvider");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Connect.ProviderMode providerMode;
    private ThreeDSWorkflowListener threeDSWorkflowListener;

    /**
     * The context and provider mode are ignored here, unlike the SDK, which uses the mode to
     * choose between its test and live servers.
     */
    public OppPaymentProvider(Context context, Connect.ProviderMode providerMode) {
        this.providerMode = providerMode;
    }

    /**
     * The listener is only stored and never called, so no 3-D Secure challenge is ever shown,
     * unlike the SDK.
     */
    public void setThreeDSWorkflowListener(ThreeDSWorkflowListener listener) {
        threeDSWorkflowListener = listener;
    }

    private static HttpUrl checkoutUrl(String checkoutId) {
        return HttpUrl.get(System.getProperty("backend.url", "https://gateway.example/")).newBuilder()
                .addPathSegments("gateway/checkouts").addPathSegment(checkoutId).build();
    }

    /** GET {base}gateway/checkouts/{checkoutId} answering {"resourcePath": "..."}. */
    public void requestCheckoutInfo(String checkoutId, ITransactionListener listener) throws PaymentException {
        if (checkoutId == null || checkoutId.isEmpty()) throw new PaymentException(new PaymentError("Checkout ID is missing"));
        Request request = new Request.Builder().url(checkoutUrl(checkoutId)).build();
        EXECUTOR.execute(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject json = body(response);
                if (!response.isSuccessful()) throw new Exception(message(json, "HTTP " + response.code()));
                CheckoutInfo info = new CheckoutInfo(json.optString("resourcePath", null));
                mainHandler.post(() -> listener.paymentConfigRequestSucceeded(info));
            } catch (Exception e) {
                PaymentError error = new PaymentError(e.getMessage());
                mainHandler.post(() -> listener.paymentConfigRequestFailed(error));
            }
        });
    }

    /**
     * POST {base}gateway/checkouts/{checkoutId}/payment with the brand and card fields, answering
     * {"result": "paid"|"declined"|"pending", "redirectUrl", "message"}. paid completes a SYNC transaction, pending with a
     * redirect URL an ASYNC one; anything else fails with the message.
     */
    public void submitTransaction(Transaction transaction, ITransactionListener listener) throws PaymentException {
        PaymentParams params = transaction.paymentParams;
        if (params == null) throw new PaymentException(new PaymentError("Transaction has no payment params"));
        FormBody.Builder form = new FormBody.Builder().add("brand", params.getPaymentBrand());
        if (params instanceof CardPaymentParams) {
            CardPaymentParams card = (CardPaymentParams) params;
            form.add("number", card.getNumber()).add("holder", card.getHolder()).add("expiryMonth", card.getExpiryMonth())
                    .add("expiryYear", card.getExpiryYear()).add("cvv", card.getCvv());
        }
        HttpUrl url = checkoutUrl(params.getCheckoutId()).newBuilder().addPathSegment("payment").build();
        Request request = new Request.Builder().url(url).post(form.build()).build();
        EXECUTOR.execute(() -> {
            String failure;
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject json = body(response);
                String result = json.optString("result");
                String redirectUrl = json.optString("redirectUrl", null);
                if (response.isSuccessful() && "paid".equals(result)) {
                    transaction.transactionType = TransactionType.SYNC;
                    mainHandler.post(() -> listener.transactionCompleted(transaction));
                    return;
                }
                if (response.isSuccessful() && "pending".equals(result) && redirectUrl != null) {
                    transaction.transactionType = TransactionType.ASYNC;
                    transaction.redirectUrl = redirectUrl;
                    mainHandler.post(() -> listener.transactionCompleted(transaction));
                    return;
                }
                failure = message(json, response.isSuccessful() ? "Transaction " + result : "HTTP " + response.code());
            } catch (Exception e) {
                failure = e.getMessage();
            }
            PaymentError error = new PaymentError(failure);
            mainHandler.post(() -> listener.transactionFailed(transaction, error));
        });
    }

    private static JSONObject body(Response response) throws Exception {
        String text = response.body() == null ? "" : response.body().string();
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String message(JSONObject json, String fallback) {
        String message = json.optString("message", null);
        return message == null || message.isEmpty() ? fallback : message;
    }
}

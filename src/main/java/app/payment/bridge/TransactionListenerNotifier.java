/*
 * Each hook takes the transaction listener and, where present, brand validation, image request or
 * payment error data, then discards it, so none of these events, payment errors included, is acted
 * on here.
 */
package app.payment.bridge;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.BrandsValidation;
import com.zentero.mobile.connect.payment.ImagesRequest;
import com.zentero.mobile.connect.provider.ITransactionListener;

/**
 * Empty default bodies for optional {@link ITransactionListener} callbacks.
 */
public abstract class TransactionListenerNotifier {

    public static void notifyBrandsValidated(ITransactionListener listener, BrandsValidation brands) {}

    public static void notifyImagesReceived(ITransactionListener listener, ImagesRequest imagesRequest) {}

    public static void notifyPaymentError(ITransactionListener listener, PaymentError error) {}

    public static void notifyTransactionStarted(ITransactionListener listener) {}
}

package com.elnerel.common.confirmation;

import com.elnerel.model.AlmatarGift;
import com.elnerel.model.payment.PaymentInfoResponse;
import com.elnerel.mvp.BaseView;

import java.util.List;

/**
 * What BaseConfirmationPresenter drives on a hotel, flight or stay confirmation screen. Java, so
 * each screen may declare the booking id and booking with the nullability it needs.
 */
public interface BaseConfirmationFlow<Booking> extends BaseView {

    /**
     * The booking, its payment info and gifts are loaded; points are the loyalty points earned.
     */
    void initConfirmation(int loyaltyPointsGained, Booking booking, PaymentInfoResponse paymentInfo,
                          List<AlmatarGift> gifts);

    /**
     * 1 no network, 2 the booking could not be loaded.
     */
    void showErrorView(int errorType);

    /**
     * Pay now for a booking that is saved but not paid.
     */
    void navigateToPayment(String bookingId);

    /**
     * Back from a booking opened from trips returns there; after a payment it goes home.
     */
    void handleBackPressed(boolean isFromTrips);
}

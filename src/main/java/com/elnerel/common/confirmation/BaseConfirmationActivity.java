/*
 * Runs the shared part of a booking confirmation screen. onActivityCreated first takes the views
 * from setSharedViews, then registers a back handler that defers to the presenter. It then copies
 * the payment-flow extras from the launching intent into the presenter and asks it to load the
 * booking. The presenter answers through initConfirmation, showErrorView or handleBackPressed.
 * Progress runs through the animation view when one was handed over, and through the base
 * activity's own progress otherwise.
 */
package com.elnerel.common.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elnerel.accommodation.confirmation.view.CheckoutConfirmationView;
import com.elnerel.common.intent.PaymentFlowIntentBuilder;
import com.elnerel.common.utils.StringUtils;
import com.elnerel.common.utils.UiUtils;
import com.elnerel.common.views.AnimationHandlerView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.model.AlmatarGift;
import com.elnerel.model.payment.PaymentInfoResponse;
import com.elnerel.mvp.BaseActivity;
import com.newtravel.R;

import java.util.List;

/**
 * Shared part of the hotel, flight and stay confirmation screens: reads the booking extras into
 * the presenter, loads the booking, shows loading, errors, earned loyalty points and "pay now",
 * and handles back. A subclass sets its presenter before calling onActivityCreated, and hands its
 * views over in setSharedViews. Java, so subclasses may use both property and setter syntax.
 */
public abstract class BaseConfirmationActivity<P extends BaseConfirmationPresenter<?, ?, ?>, B extends ViewBinding, Booking>
        extends BaseActivity<P, B> {

    /**
     * Null until setSharedViews assigns them. The error, gift-points, pay-now and animation uses
     * below skip a null view.
     */
    private Toolbar toolbar;
    private CheckoutConfirmationView confirmationSuccessView;
    private ErrorHandlerView errorHandlerView;
    private AnimationHandlerView animationViewHandler;
    private View cvLoyaltyPoints;
    private View cvParentLoyaltyPoints;
    private TextView tvGiftPoints;

    /**
     * Assigns the shared views from the subclass binding.
     */
    protected abstract void setSharedViews();

    /**
     * Reloads after the error view's retry.
     */
    protected abstract void onRetry();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run first: the toolbar passed on the next line stays null until the subclass
        // assigns it here.
        setSharedViews();
        setUpActionBar(toolbar, null);
        // Back is routed to the presenter, looked up at press time; with no presenter the screen
        // simply finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                P presenter = getPresenter();
                if (presenter != null) presenter.handleBackPressed();
                else finish();
            }
        });
        P presenter = getPresenter();
        // Without a presenter nothing is loaded, but the back handler above is already registered.
        if (presenter == null) return;
        Intent intent = getIntent();
        // Every booking field is read from the payment-flow intent extras and set before
        // loadBookingData, so the load sees the id, origin flags, provider, payment id and mode,
        // and API version together.
        PaymentFlowIntentBuilder extras = PaymentFlowIntentBuilder.INSTANCE;
        presenter.setBookingId(extras.toBookingId(intent));
        presenter.setFromTrips(extras.isFromTrips(intent));
        presenter.setFromPayment(extras.isFromPayment(intent));
        presenter.setProviderType(extras.toProviderType(intent));
        presenter.setPaymentId(extras.toPaymentId(intent));
        presenter.setPaymentMode(extras.toPaymentType(intent));
        presenter.setApiVersion(extras.toApiVersion(intent));
        presenter.loadBookingData();
    }

    /**
     * Subclasses call this first; it hides the error view, shows the earned points and wires
     * "pay now".
     */
    public void initConfirmation(int loyaltyPointsGained, Booking booking, PaymentInfoResponse paymentInfo,
                                 List<AlmatarGift> gifts) {
        // Hides an error left from an earlier failed load, e.g. when a retry succeeds.
        if (errorHandlerView != null) errorHandlerView.setVisibility(View.GONE);
        // Both points cards show only for a positive count; 0 or a negative count hides them.
        boolean hasPoints = loyaltyPointsGained > 0;
        UiUtils.INSTANCE.setVisible(cvParentLoyaltyPoints, hasPoints);
        UiUtils.INSTANCE.setVisible(cvLoyaltyPoints, hasPoints);
        if (tvGiftPoints != null) {
            // The raw count selects the plural form, and the formatted count is the number shown
            // in the text.
            tvGiftPoints.setText(getResources().getQuantityString(R.plurals.equivalentPoints, loyaltyPointsGained, StringUtils.INSTANCE.formatIntForDisplay(loyaltyPointsGained)));
        }
        if (confirmationSuccessView != null) {
            // The presenter is looked up when the button is clicked, not when the listener is set.
            confirmationSuccessView.setPayNowClickListener(v -> {
                P presenter = getPresenter();
                if (presenter != null) presenter.payButtonClicked();
            });
        }
    }

    /**
     * Screens that list gifts override this.
     */
    public void showGiftData(List<AlmatarGift> gifts, float roe, String currency) {
    }

    public void showErrorView(int errorType) {
        // Progress is hidden even when there is no error view, so a failed load does not leave the
        // spinner running.
        hideProgress();
        if (errorHandlerView == null) return;
        // The error type is handed to the error view. Its action hides the view and then calls the
        // subclass's onRetry.
        errorHandlerView.setListener(v -> {
            errorHandlerView.setVisibility(View.GONE);
            onRetry();
        }, errorType, null);
    }

    public void handleBackPressed(boolean isFromTrips) {
        // From trips, finishing returns to the screen below; otherwise the base activity's
        // openHomeAndFinishAll runs.
        if (isFromTrips) {
            finish();
        } else {
            openHomeAndFinishAll();
        }
    }

    @Override
    public void showProgress() {
        // The spinner animation plays in the handed-over view; without one, the base activity's
        // progress is used.
        if (animationViewHandler != null) {
            animationViewHandler.bindView("spinner.json");
        } else {
            super.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Mirrors showProgress, hiding through the same view the spinner was shown in.
        if (animationViewHandler != null) {
            // Any name other than the known animations hides the view.
            animationViewHandler.bindView("");
        } else {
            super.hideProgress();
        }
    }

    /**
     * These property-style accessors let a subclass's setSharedViews assign each shared view from
     * its binding.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public CheckoutConfirmationView getConfirmationSuccessView() {
        return confirmationSuccessView;
    }

    public void setConfirmationSuccessView(CheckoutConfirmationView confirmationSuccessView) {
        this.confirmationSuccessView = confirmationSuccessView;
    }

    public ErrorHandlerView getErrorHandlerView() {
        return errorHandlerView;
    }

    public void setErrorHandlerView(ErrorHandlerView errorHandlerView) {
        this.errorHandlerView = errorHandlerView;
    }

    public AnimationHandlerView getAnimationViewHandler() {
        return animationViewHandler;
    }

    public void setAnimationViewHandler(AnimationHandlerView animationViewHandler) {
        this.animationViewHandler = animationViewHandler;
    }

    public View getCvLoyaltyPoints() {
        return cvLoyaltyPoints;
    }

    public void setCvLoyaltyPoints(View cvLoyaltyPoints) {
        this.cvLoyaltyPoints = cvLoyaltyPoints;
    }

    public View getCvParentLoyaltyPoints() {
        return cvParentLoyaltyPoints;
    }

    public void setCvParentLoyaltyPoints(View cvParentLoyaltyPoints) {
        this.cvParentLoyaltyPoints = cvParentLoyaltyPoints;
    }

    public TextView getTvGiftPoints() {
        return tvGiftPoints;
    }

    public void setTvGiftPoints(TextView tvGiftPoints) {
        this.tvGiftPoints = tvGiftPoints;
    }
}

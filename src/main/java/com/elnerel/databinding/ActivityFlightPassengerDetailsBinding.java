/*
 * Wraps the flight passenger details layout, activity_flight_passenger_details, in typed fields so
 * callers can reach its views directly. inflate loads the layout and hands the root to bind, which
 * finds the children in a fixed order and wraps the layoutPriceNote child in a nested
 * FlightNoteLayoutBinding. It reuses the root itself as detailsContainer instead of looking that
 * view up. If any lookup fails, bind stops and throws a NullPointerException that names the
 * missing id; otherwise all results reach the private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.qatarNote.views.QatarNoteView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.common.views.SignInToEarnPointsView;
import com.elnerel.flight.views.FlightCard;
import com.elnerel.flight.views.FlynasHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.newtravel.R;

public final class ActivityFlightPassengerDetailsBinding implements ViewBinding {
    /**
     * A Compose host inside the view layout; like the other children it must exist in the layout
     * or bind throws.
     */
    public final ComposeView activatedTimerView;

    public final AppBarLayout appBarLayout;

    public final Button btnNext;

    public final FlightCard cartTicketView;

    /**
     * Set to the root itself, not to a child found by id, so it is the same object as rootView.
     */
    public final LinearLayout detailsContainer;

    public final ErrorHandlerView errorHandlerView;

    public final FlynasHeaderView flynasHeaderView;

    /**
     * Built over the view with the id layoutPriceNote, so a failure message names that id and not
     * this field.
     */
    public final FlightNoteLayoutBinding priceNoteBinding;

    /**
     * Found under the id rlQatarNote, which differs from this field name.
     */
    public final QatarNoteView qatarNoteView;

    public final RecyclerView recyclerView;

    public final LinearLayout rootView;

    public final SignInToEarnPointsView signInView;

    public final NestedScrollView svGuestDetails;

    public final MaterialToolbar toolbar;

    public final TextView tvPackageName;

    /**
     * The parameter order differs from the field order (detailsContainer follows
     * priceNoteBinding), so the call in bind has to match this list and not the field list.
     */
    private ActivityFlightPassengerDetailsBinding(LinearLayout rootView,
            ComposeView activatedTimerView, AppBarLayout appBarLayout, Button btnNext,
            FlightCard cartTicketView, ErrorHandlerView errorHandlerView,
            FlynasHeaderView flynasHeaderView, FlightNoteLayoutBinding priceNoteBinding,
            LinearLayout detailsContainer, RecyclerView recyclerView, QatarNoteView qatarNoteView,
            SignInToEarnPointsView signInView, NestedScrollView svGuestDetails,
            MaterialToolbar toolbar, TextView tvPackageName) {
        this.rootView = rootView;
        this.activatedTimerView = activatedTimerView;
        this.appBarLayout = appBarLayout;
        this.btnNext = btnNext;
        this.cartTicketView = cartTicketView;
        this.errorHandlerView = errorHandlerView;
        this.flynasHeaderView = flynasHeaderView;
        this.priceNoteBinding = priceNoteBinding;
        this.detailsContainer = detailsContainer;
        this.recyclerView = recyclerView;
        this.qatarNoteView = qatarNoteView;
        this.signInView = signInView;
        this.svGuestDetails = svGuestDetails;
        this.toolbar = toolbar;
        this.tvPackageName = tvPackageName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; the caller adds it to a window or parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightPassengerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params, but the view is attached only by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.activity_flight_passenger_details, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightPassengerDetailsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup leaves this block with id set to the missing view's id, bypassing the
        // return.
        missingId: {
            id = R.id.activatedTimerView;
            ComposeView activatedTimerView = ViewBindings.findChildViewById(rootView, id);
            if (activatedTimerView == null) {
                break missingId;
            }

            // Found under the id app_bar_layout, with underscores.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cartTicketView;
            FlightCard cartTicketView = ViewBindings.findChildViewById(rootView, id);
            if (cartTicketView == null) {
                break missingId;
            }

            id = R.id.errorHandlerView;
            ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
            if (errorHandlerView == null) {
                break missingId;
            }

            id = R.id.flynasHeaderView;
            FlynasHeaderView flynasHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (flynasHeaderView == null) {
                break missingId;
            }

            id = R.id.layoutPriceNote;
            // Fetched as a plain View; the nested binding below decides how that subtree is typed.
            View layoutPriceNote = ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceNote == null) {
                break missingId;
            }
            // Runs before the recyclerView lookup, so a failure inside the nested bind is raised
            // before the checks that follow.
            FlightNoteLayoutBinding binding_priceNoteBinding = FlightNoteLayoutBinding.bind(layoutPriceNote);

            // No lookup happens here, so this step cannot break to the throw; it fails with
            // ClassCastException if the root is not a LinearLayout, and the later lookups are then
            // skipped.
            LinearLayout detailsContainer = (LinearLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // If this lookup fails, the message reports rlQatarNote, the id used for the lookup,
            // not the field name qatarNoteView.
            id = R.id.rlQatarNote;
            QatarNoteView qatarNoteView = ViewBindings.findChildViewById(rootView, id);
            if (qatarNoteView == null) {
                break missingId;
            }

            id = R.id.signInView;
            SignInToEarnPointsView signInView = ViewBindings.findChildViewById(rootView, id);
            if (signInView == null) {
                break missingId;
            }

            id = R.id.svGuestDetails;
            NestedScrollView svGuestDetails = ViewBindings.findChildViewById(rootView, id);
            if (svGuestDetails == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvPackageName;
            TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageName == null) {
                break missingId;
            }

            // The cast repeats the one made for detailsContainer, so both fields hold the same
            // LinearLayout.
            return new ActivityFlightPassengerDetailsBinding((LinearLayout) rootView, activatedTimerView,
                    appBarLayout, btnNext, cartTicketView, errorHandlerView, flynasHeaderView,
                    binding_priceNoteBinding, detailsContainer, recyclerView, qatarNoteView, signInView,
                    svGuestDetails, toolbar, tvPackageName);
        }
        // Example: if only tvPackageName is absent, every earlier lookup passes, id equals
        // R.id.tvPackageName, and getResourceName gives its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

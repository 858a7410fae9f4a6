/*
 * Wraps the flight leg group layout, activity_flight_leg_group, in typed fields for its app bar,
 * legs card, selection footer, selection header and toolbar. inflate loads the layout and hands
 * the root to bind, which checks these children in order and constructs the binding only if every
 * one is found. The first missing child stops the checks and is reported by its resource name, and
 * the root must be a RelativeLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.views.FlightLegsCard;
import com.elnerel.flight.views.FlightSelectLegSearchHeader;
import com.elnerel.flight.views.FlightSelectLegsIteneraryFooter;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityFlightLegGroupBinding implements ViewBinding {
    /**
     * Found under the id app_bar_layout, with underscores, unlike the appbarLayout id used in the
     * filter and confirmation bindings.
     */
    public final AppBarLayout appBarLayout;

    public final FlightLegsCard flightLegsGroupCard;

    public final FlightSelectLegsIteneraryFooter flightSelectFooter;

    public final FlightSelectLegSearchHeader flightSelectLegHeader;

    public final RelativeLayout rootView;

    /**
     * An androidx.appcompat Toolbar, not a MaterialToolbar, so the layout element must be
     * assignable to this type.
     */
    public final Toolbar toolbar;

    private ActivityFlightLegGroupBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
            FlightLegsCard flightLegsGroupCard,
            FlightSelectLegsIteneraryFooter flightSelectFooter,
            FlightSelectLegSearchHeader flightSelectLegHeader, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.flightLegsGroupCard = flightLegsGroupCard;
        this.flightSelectFooter = flightSelectFooter;
        this.flightSelectLegHeader = flightSelectLegHeader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightLegGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightLegGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is the explicit addView that follows.
        View root = inflater.inflate(R.layout.activity_flight_leg_group, parent, false);
        // Precondition: a true attachToParent needs a non-null parent, or this call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightLegGroupBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Any failed lookup exits this block with id holding the failed id, so the throw below can
        // report it.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.flightLegsGroupCard;
            FlightLegsCard flightLegsGroupCard = ViewBindings.findChildViewById(rootView, id);
            if (flightLegsGroupCard == null) {
                break missingId;
            }

            id = R.id.flightSelectFooter;
            FlightSelectLegsIteneraryFooter flightSelectFooter = ViewBindings.findChildViewById(rootView, id);
            if (flightSelectFooter == null) {
                break missingId;
            }

            id = R.id.flightSelectLegHeader;
            FlightSelectLegSearchHeader flightSelectLegHeader = ViewBindings.findChildViewById(rootView, id);
            if (flightSelectLegHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout, even when all
            // five children were found.
            return new ActivityFlightLegGroupBinding((RelativeLayout) rootView, appBarLayout,
                    flightLegsGroupCard, flightSelectFooter, flightSelectLegHeader, toolbar);
        }
        // Example: if flightSelectFooter is missing, id is R.id.flightSelectFooter, and the
        // lookups for the header and toolbar never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

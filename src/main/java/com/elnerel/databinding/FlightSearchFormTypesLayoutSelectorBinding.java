/*
 * Binds the trip type selector: inflate builds flight_search_form_types_layout_selector and passes
 * its root to bind. bind casts the root to SlidingFlightTypesFrameLayout first, then requires
 * three picker TextViews: multi-city, one-way and round-trip. A missing picker makes it throw a
 * NullPointerException naming that picker's ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SlidingFlightTypesFrameLayout;
import com.newtravel.R;

public final class FlightSearchFormTypesLayoutSelectorBinding implements ViewBinding {
    /**
     * root and container hold the same SlidingFlightTypesFrameLayout, because bind passes the cast
     * root for both.
     */
    public final SlidingFlightTypesFrameLayout root;
    public final SlidingFlightTypesFrameLayout container;
    public final TextView multiCityPicker;
    public final TextView oneWayPicker;
    public final TextView roundTripPicker;

    private FlightSearchFormTypesLayoutSelectorBinding(SlidingFlightTypesFrameLayout rootView, SlidingFlightTypesFrameLayout container, TextView multiCityPicker, TextView oneWayPicker, TextView roundTripPicker) {
        this.root = rootView;
        this.container = container;
        this.multiCityPicker = multiCityPicker;
        this.oneWayPicker = oneWayPicker;
        this.roundTripPicker = roundTripPicker;
    }

    public static FlightSearchFormTypesLayoutSelectorBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of another class throws ClassCastException
        // even when all pickers exist.
        SlidingFlightTypesFrameLayout slidingFlightTypesFrameLayout = (SlidingFlightTypesFrameLayout) rootView;
        // i tracks the ID in progress; if oneWayPicker is absent, i holds R.id.oneWayPicker and
        // roundTripPicker is never searched.
        int i = R.id.multiCityPicker;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.oneWayPicker;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.roundTripPicker;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    return new FlightSearchFormTypesLayoutSelectorBinding(slidingFlightTypesFrameLayout, slidingFlightTypesFrameLayout, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FlightSearchFormTypesLayoutSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout params to the inflated root; it is attached only by the explicit
        // addView call below.
        View view = inflater.inflate(R.layout.flight_search_form_types_layout_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public SlidingFlightTypesFrameLayout getRoot() {
        return this.root;
    }
}

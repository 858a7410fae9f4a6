/*
 * Binds an existing LinearLayout holding the departure and arrival date cards and their texts;
 * FlightSearchFormTypesLayoutCotentBinding.bind calls it for the datesCell view. bind checks the
 * arrival card, the departure card, the arrival text and the departure text, in that order, and
 * builds the binding only if all four exist. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightSearchFormCalendarLayoutBinding implements ViewBinding {
    public final MaterialCardView arrivalDateCard;
    public final TextView arrivalDate;
    public final TextView departureDate;
    public final MaterialCardView cvDepartureDate;
    /**
     * container and root are the same LinearLayout, because bind passes the root for both.
     */
    public final LinearLayout container;
    public final LinearLayout root;

    /**
     * departureDateCard is stored in the field cvDepartureDate, which keeps the ID's name, while
     * the arrival card field does not.
     */
    private FlightSearchFormCalendarLayoutBinding(LinearLayout rootView, MaterialCardView arrivalDateCard, MaterialCardView departureDateCard, LinearLayout container, TextView arrivalDate, TextView departureDate) {
        this.root = rootView;
        this.arrivalDateCard = arrivalDateCard;
        this.cvDepartureDate = departureDateCard;
        this.container = container;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
    }

    public static FlightSearchFormCalendarLayoutBinding bind(View rootView) {
        // i is reassigned before each lookup; for example, if tvDepartureDate is missing, i holds
        // R.id.tvDepartureDate when the throw builds its message.
        int i = R.id.cvArrivalDate;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
        if (materialCardView != null) {
            i = R.id.cvDepartureDate;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
            if (materialCardView2 != null) {
                // The root cast happens only after both cards are found, so a missing card throws
                // NullPointerException before any ClassCastException from a root of the wrong
                // class.
                LinearLayout linearLayout = (LinearLayout) rootView;
                i = R.id.tvArrivalDate;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.tvDepartureDate;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        return new FlightSearchFormCalendarLayoutBinding(linearLayout, materialCardView, materialCardView2, linearLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}

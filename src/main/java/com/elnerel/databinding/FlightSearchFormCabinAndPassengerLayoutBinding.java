/*
 * Wraps an already inflated card that shows the cabin type and passenger texts. The class has no
 * inflate, so it is bound from a view that already exists;
 * FlightSearchFormTypesLayoutCotentBinding.bind calls it for the searchOptionsCell view. bind
 * checks tvCabinType and then tvPassengers, and throws a NullPointerException naming the first one
 * missing.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightSearchFormCabinAndPassengerLayoutBinding implements ViewBinding {
    /**
     * card and root hold the same MaterialCardView, because bind passes the root for both.
     */
    public final MaterialCardView card;
    public final MaterialCardView root;
    public final TextView cabinType;
    public final TextView passengers;

    private FlightSearchFormCabinAndPassengerLayoutBinding(MaterialCardView rootView, MaterialCardView card,
            TextView cabinType, TextView passengers) {
        this.root = rootView;
        this.card = card;
        this.cabinType = cabinType;
        this.passengers = passengers;
    }

    public static FlightSearchFormCabinAndPassengerLayoutBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException even when both texts exist.
        MaterialCardView materialCardView = (MaterialCardView) rootView;
        int i = R.id.tvCabinType;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            // i follows the lookup in progress; if tvPassengers is missing, i equals
            // R.id.tvPassengers when the throw below runs.
            i = R.id.tvPassengers;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                return new FlightSearchFormCabinAndPassengerLayoutBinding(materialCardView, materialCardView, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }
}

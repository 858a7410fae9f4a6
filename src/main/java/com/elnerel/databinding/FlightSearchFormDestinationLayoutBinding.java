/*
 * Binds an existing card that holds the origin and destination cells, their code texts and a swap
 * button inside a frame; FlightSearchFormTypesLayoutCotentBinding.bind calls it for the
 * oneWayRoundTripDepartureArrivalLayout view. bind runs seven child lookups in a fixed order,
 * casts the root partway through, and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightSearchFormDestinationLayoutBinding implements ViewBinding {
    /**
     * card is the root MaterialCardView itself, not a child; bind passes the same object for both
     * card and root.
     */
    public final MaterialCardView card;
    public final LinearLayout destinationCell;
    public final TextView tvFromCode;
    public final LinearLayout originCell;
    public final TextView tvToCode;
    public final LinearLayout originDestinationLayout;
    public final MaterialCardView root;
    /**
     * swipeLocationFrame is bound from R.id.flSwipeLocation and swipeLocationButton from
     * R.id.ivSwipeLocation, which must be an ImageButton or the cast in bind fails.
     */
    public final FrameLayout swipeLocationFrame;
    public final ImageButton swipeLocationButton;

    /**
     * Arguments arrive in bind's lookup order, not field order; fromCode and toCode fill
     * tvFromCode and tvToCode.
     */
    private FlightSearchFormDestinationLayoutBinding(MaterialCardView rootView, LinearLayout destinationCell, FrameLayout swipeLocationFrame, ImageButton swipeLocationButton, LinearLayout originDestinationLayout, MaterialCardView card, LinearLayout originCell, TextView fromCode, TextView toCode) {
        this.root = rootView;
        this.destinationCell = destinationCell;
        this.swipeLocationFrame = swipeLocationFrame;
        this.swipeLocationButton = swipeLocationButton;
        this.originDestinationLayout = originDestinationLayout;
        this.card = card;
        this.originCell = originCell;
        this.tvFromCode = fromCode;
        this.tvToCode = toCode;
    }

    public static FlightSearchFormDestinationLayoutBinding bind(View rootView) {
        // Lookup order is destinationCell, flSwipeLocation, ivSwipeLocation, llOriginDestination,
        // originCell, tvFromCode, tvToCode; i holds the current ID, so if originCell is absent the
        // message names originCell and the two code texts are never searched.
        int i = R.id.destinationCell;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.flSwipeLocation;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                i = R.id.ivSwipeLocation;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, i);
                if (imageButton != null) {
                    i = R.id.llOriginDestination;
                    LinearLayout originDestinationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (originDestinationLayout != null) {
                        // The root is cast here, after four lookups; a missing view among those
                        // four throws NullPointerException before a wrong root class can throw
                        // ClassCastException.
                        MaterialCardView materialCardView = (MaterialCardView) rootView;
                        i = R.id.originCell;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout2 != null) {
                            i = R.id.tvFromCode;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView != null) {
                                i = R.id.tvToCode;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView2 != null) {
                                    return new FlightSearchFormDestinationLayoutBinding(materialCardView, linearLayout, frameLayout, imageButton, originDestinationLayout, materialCardView, linearLayout2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }
}

/*
 * Binds the content block of the search form. bind finds the add and clear controls and the
 * non-stop checkbox directly, and wraps four sub-layouts in their own bindings: the dates cell,
 * the multicity form, the one-way and round-trip origin and destination card, and the cabin and
 * passenger cell. Each nested bind runs as soon as its view is found, so a failure inside any of
 * them throws from that inner bind. FlightSearchFormLayoutBinding.bind calls this with its
 * llFormContent view.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightSearchFormTypesLayoutCotentBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * addAnotherFlight is a LinearLayout, while clearAllFlight is a MaterialCardView; each must
     * match its cast in bind.
     */
    public final LinearLayout addAnotherFlight;
    public final MaterialCardView clearAllFlight;
    public final FlightSearchFormCalendarLayoutBinding datesCell;
    /**
     * container holds the same LinearLayout as root, because bind passes rootLayout for both.
     */
    public final LinearLayout container;
    public final FlightSearchMulticityFormLayoutBinding multicityLayout;
    public final FlightSearchFormDestinationLayoutBinding oneWayRoundTripLayout;
    public final FlightSearchFormCabinAndPassengerLayoutBinding searchOptionsCell;
    /**
     * Bound from R.id.tbNonStop, the last lookup in bind, and cast to MyCustomCheckBox.
     */
    public final MyCustomCheckBox nonStopCheckBox;

    private FlightSearchFormTypesLayoutCotentBinding(LinearLayout rootView, LinearLayout addAnotherFlight, MaterialCardView clearAllFlight, FlightSearchFormCalendarLayoutBinding datesCell, LinearLayout container, FlightSearchMulticityFormLayoutBinding multicityLayout, FlightSearchFormDestinationLayoutBinding oneWayRoundTripDepartureArrivalLayout, FlightSearchFormCabinAndPassengerLayoutBinding searchOptionsCell, MyCustomCheckBox nonStopCheckBox) {
        this.root = rootView;
        this.addAnotherFlight = addAnotherFlight;
        this.clearAllFlight = clearAllFlight;
        this.datesCell = datesCell;
        this.container = container;
        this.multicityLayout = multicityLayout;
        this.oneWayRoundTripLayout = oneWayRoundTripDepartureArrivalLayout;
        this.searchOptionsCell = searchOptionsCell;
        this.nonStopCheckBox = nonStopCheckBox;
    }

    /**
     * Order: addAnotherFlight, clearAllFlight, datesCell, multicityLayout,
     * oneWayRoundTripDepartureArrivalLayout, searchOptionsCell, tbNonStop. i is reassigned before
     * each lookup so the throw below names the one that returned null.
     */
    public static FlightSearchFormTypesLayoutCotentBinding bind(View rootView) {
        int i = R.id.addAnotherFlight;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.clearAllFlight;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
            if (materialCardView != null) {
                i = R.id.datesCell;
                View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                if (findChildViewById != null) {
                    // The date card binding is built immediately; if tvArrivalDate is absent
                    // inside datesCell, its bind throws naming tvArrivalDate, and multicityLayout
                    // is never searched.
                    FlightSearchFormCalendarLayoutBinding datesBinding = FlightSearchFormCalendarLayoutBinding.bind(findChildViewById);
                    // The root is cast here, after three lookups and one nested bind have
                    // succeeded.
                    LinearLayout rootLayout = (LinearLayout) rootView;
                    i = R.id.multicityLayout;
                    View findChildViewById2 = ViewBindings.findChildViewById(rootView, i);
                    if (findChildViewById2 != null) {
                        // multicityLayout is wrapped by
                        // FlightSearchMulticityFormLayoutBinding.bind before the next lookup runs.
                        FlightSearchMulticityFormLayoutBinding multicityBinding = FlightSearchMulticityFormLayoutBinding.bind(findChildViewById2);
                        i = R.id.oneWayRoundTripDepartureArrivalLayout;
                        View findChildViewById3 = ViewBindings.findChildViewById(rootView, i);
                        if (findChildViewById3 != null) {
                            FlightSearchFormDestinationLayoutBinding destinationBinding = FlightSearchFormDestinationLayoutBinding.bind(findChildViewById3);
                            i = R.id.searchOptionsCell;
                            View findChildViewById4 = ViewBindings.findChildViewById(rootView, i);
                            if (findChildViewById4 != null) {
                                FlightSearchFormCabinAndPassengerLayoutBinding searchOptionsBinding = FlightSearchFormCabinAndPassengerLayoutBinding.bind(findChildViewById4);
                                i = R.id.tbNonStop;
                                MyCustomCheckBox nonStopCheckBox = (MyCustomCheckBox) ViewBindings.findChildViewById(rootView, i);
                                if (nonStopCheckBox != null) {
                                    // rootLayout fills both root and container; the four nested
                                    // bindings passed here were all built by the time this line is
                                    // reached.
                                    return new FlightSearchFormTypesLayoutCotentBinding(rootLayout, linearLayout, materialCardView, datesBinding, rootLayout, multicityBinding, destinationBinding, searchOptionsBinding, nonStopCheckBox);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with tbNonStop missing, i equals R.id.tbNonStop; the nested bindings
        // already made are discarded along with this call.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}

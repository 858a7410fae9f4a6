/*
 * Binds the flight filter screen: a ScrollView root holding a LinearLayout of thirteen
 * FlightFilterView rows, each exposed as its own final field. bind looks up the list and then
 * every filter row by ID in a fixed order. It stops at the first absent view and throws an
 * exception that names it. Only when all fourteen lookups succeed does it cast the root and build
 * the binding. inflate creates the tree from the layout, optionally adds it to a parent, then runs
 * bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.flight.result.filter.views.FlightFilterView;
import com.newtravel.R;

/** ViewBinding for fragment_flight_filter.xml. */
public final class FragmentFlightFilterBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same ScrollView for this field and for scrollContent.
     */
    public final ScrollView rootScrollView;
    public final FlightFilterView airlineFilter;
    public final FlightFilterView alliancesFilter;
    public final FlightFilterView arrivalAirportFilter;
    public final FlightFilterView arrivalTimeFilter;
    public final FlightFilterView cabinClassFilter;
    public final FlightFilterView departureAirportFilter;
    public final FlightFilterView departureTimeFilter;
    public final FlightFilterView durationFilter;
    public final FlightFilterView priceFilter;
    public final FlightFilterView refundableFilter;
    /**
     * Not looked up by ID: it is the root view again, so it and rootScrollView refer to one object
     * and changes made through either affect both.
     */
    public final ScrollView scrollContent;
    public final FlightFilterView stopOverFilter;
    public final FlightFilterView stopsFilter;
    public final FlightFilterView timingTimeFilter;
    /**
     * Container of the filter rows, found by the ID filters_list; it is declared last but passed
     * second to the constructor.
     */
    public final LinearLayout filtersList;

    /**
     * Parameter order differs from field declaration order: filtersList comes second and
     * scrollContent last. Thirteen parameters share the FlightFilterView type, so the compiler
     * cannot catch a swapped argument. Keep bind's call in exactly this order, or rows will be
     * bound to the wrong fields.
     */
    private FragmentFlightFilterBinding(@NonNull ScrollView rootScrollView,
            @NonNull LinearLayout filtersList,
            @NonNull FlightFilterView airlineFilter,
            @NonNull FlightFilterView alliancesFilter,
            @NonNull FlightFilterView arrivalAirportFilter,
            @NonNull FlightFilterView arrivalTimeFilter,
            @NonNull FlightFilterView cabinClassFilter,
            @NonNull FlightFilterView departureAirportFilter,
            @NonNull FlightFilterView departureTimeFilter,
            @NonNull FlightFilterView durationFilter,
            @NonNull FlightFilterView priceFilter,
            @NonNull FlightFilterView refundableFilter,
            @NonNull FlightFilterView stopOverFilter,
            @NonNull FlightFilterView stopsFilter,
            @NonNull FlightFilterView timingTimeFilter,
            @NonNull ScrollView scrollContent) {
        this.rootScrollView = rootScrollView;
        this.filtersList = filtersList;
        this.airlineFilter = airlineFilter;
        this.alliancesFilter = alliancesFilter;
        this.arrivalAirportFilter = arrivalAirportFilter;
        this.arrivalTimeFilter = arrivalTimeFilter;
        this.cabinClassFilter = cabinClassFilter;
        this.departureAirportFilter = departureAirportFilter;
        this.departureTimeFilter = departureTimeFilter;
        this.durationFilter = durationFilter;
        this.priceFilter = priceFilter;
        this.refundableFilter = refundableFilter;
        this.scrollContent = scrollContent;
        this.stopOverFilter = stopOverFilter;
        this.stopsFilter = stopsFilter;
        this.timingTimeFilter = timingTimeFilter;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Walks the IDs in the order listed, with each success nesting the next check. Because id is
     * reassigned before every lookup, it holds the first missing ID when the exception is reached.
     * For example, a layout lacking flightFilterDuration stops there with id equal to
     * R.id.flightFilterDuration, and priceFilter through timingTimeFilter are never searched.
     */
    @NonNull
    public static FragmentFlightFilterBinding bind(@NonNull View rootView) {
        int id = R.id.filters_list;
        LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
        if (filtersList != null) {
            id = R.id.flightFilterAirline;
            FlightFilterView airlineFilter = ViewBindings.findChildViewById(rootView, id);
            if (airlineFilter != null) {
                id = R.id.flightFilterAlliances;
                FlightFilterView alliancesFilter = ViewBindings.findChildViewById(rootView, id);
                if (alliancesFilter != null) {
                    id = R.id.flightFilterArrivalAirport;
                    FlightFilterView arrivalAirportFilter = ViewBindings.findChildViewById(rootView, id);
                    if (arrivalAirportFilter != null) {
                        id = R.id.flightFilterArrivalTime;
                        FlightFilterView arrivalTimeFilter = ViewBindings.findChildViewById(rootView, id);
                        if (arrivalTimeFilter != null) {
                            id = R.id.flightFilterCabinClass;
                            FlightFilterView cabinClassFilter = ViewBindings.findChildViewById(rootView, id);
                            if (cabinClassFilter != null) {
                                id = R.id.flightFilterDepartureAirport;
                                FlightFilterView departureAirportFilter = ViewBindings.findChildViewById(rootView, id);
                                if (departureAirportFilter != null) {
                                    id = R.id.flightFilterDepartureTime;
                                    FlightFilterView departureTimeFilter = ViewBindings.findChildViewById(rootView, id);
                                    if (departureTimeFilter != null) {
                                        id = R.id.flightFilterDuration;
                                        FlightFilterView durationFilter = ViewBindings.findChildViewById(rootView, id);
                                        if (durationFilter != null) {
                                            id = R.id.flightFilterPriceView;
                                            FlightFilterView priceFilter = ViewBindings.findChildViewById(rootView, id);
                                            if (priceFilter != null) {
                                                id = R.id.flightFilterRefundable;
                                                FlightFilterView refundableFilter = ViewBindings.findChildViewById(rootView, id);
                                                if (refundableFilter != null) {
                                                    id = R.id.flightFilterStopOver;
                                                    FlightFilterView stopOverFilter = ViewBindings.findChildViewById(rootView, id);
                                                    if (stopOverFilter != null) {
                                                        id = R.id.flightFilterStops;
                                                        FlightFilterView stopsFilter = ViewBindings.findChildViewById(rootView, id);
                                                        if (stopsFilter != null) {
                                                            id = R.id.flightFilterTimingTime;
                                                            FlightFilterView timingTimeFilter = ViewBindings.findChildViewById(rootView, id);
                                                            if (timingTimeFilter != null) {
                                                                // The root is cast only after all children are
                                                                // found. A root that is not a ScrollView throws
                                                                // ClassCastException here instead of the
                                                                // missing-view exception.
                                                                ScrollView rootScrollView = (ScrollView) rootView;
                                                                // rootScrollView is passed twice, first as the root
                                                                // and last as scrollContent.
                                                                return new FragmentFlightFilterBinding(rootScrollView,
                                                                        filtersList,
                                                                        airlineFilter, alliancesFilter, arrivalAirportFilter,
                                                                        arrivalTimeFilter, cabinClassFilter, departureAirportFilter,
                                                                        departureTimeFilter, durationFilter, priceFilter,
                                                                        refundableFilter, stopOverFilter, stopsFilter,
                                                                        timingTimeFilter, rootScrollView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup. getResourceName turns the int ID into its resource
        // name, so the message says which view the layout lacks. The exception is an unchecked
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentFlightFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated ScrollView rather than parent,
        // which the cast in bind requires. parent, if given, only supplies layout params here;
        // attaching happens by hand below.
        View view = inflater.inflate(R.layout.fragment_flight_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

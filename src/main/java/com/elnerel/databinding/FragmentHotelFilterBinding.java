/*
 * Binds the hotel filter screen: a ScrollView root with an apply Button, a LinearLayout list and
 * six HotelFilterView rows, each kept in a final field. bind looks up the eight children by ID in
 * a fixed order and stops at the first one missing, throwing an exception that names it. Once all
 * are present, it reuses the root ScrollView for two fields. inflate creates the tree from the
 * layout, optionally attaches it to parent, then binds it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.results.filter.views.HotelFilterView;
import com.newtravel.R;

/** ViewBinding for fragment_hotel_filter.xml. */
public final class FragmentHotelFilterBinding implements ViewBinding {

    public final ScrollView rootScrollView;
    public final Button applyButton;
    public final HotelFilterView chainsFilter;
    public final HotelFilterView downTownFilter;
    public final HotelFilterView hotelAmenitiesFilter;
    public final LinearLayout filtersList;
    public final HotelFilterView priceFilter;
    public final HotelFilterView ratingFilter;
    public final HotelFilterView roomAmenitiesFilter;
    /**
     * Same object as rootScrollView; bind passes the root for both.
     */
    public final ScrollView scrollContent;

    /**
     * Parameter order is rootScrollView, applyButton, filtersList, then the six filter rows, with
     * scrollContent last, which differs from field order. Six parameters share the HotelFilterView
     * type, so a swapped argument in bind still compiles and binds a row to the wrong field.
     */
    private FragmentHotelFilterBinding(@NonNull ScrollView rootScrollView, @NonNull Button applyButton,
                                       @NonNull LinearLayout filtersList,
                                       @NonNull HotelFilterView chainsFilter,
                                       @NonNull HotelFilterView downTownFilter,
                                       @NonNull HotelFilterView hotelAmenitiesFilter,
                                       @NonNull HotelFilterView priceFilter,
                                       @NonNull HotelFilterView ratingFilter,
                                       @NonNull HotelFilterView roomAmenitiesFilter,
                                       @NonNull ScrollView scrollContent) {
        this.rootScrollView = rootScrollView;
        this.applyButton = applyButton;
        this.chainsFilter = chainsFilter;
        this.downTownFilter = downTownFilter;
        this.hotelAmenitiesFilter = hotelAmenitiesFilter;
        this.filtersList = filtersList;
        this.priceFilter = priceFilter;
        this.ratingFilter = ratingFilter;
        this.roomAmenitiesFilter = roomAmenitiesFilter;
        this.scrollContent = scrollContent;
    }

    @NonNull
    @Override
    public ScrollView getRoot() { return rootScrollView; }

    @NonNull
    public static FragmentHotelFilterBinding bind(@NonNull View rootView) {
        // The button is checked first, and each later check runs only when every earlier one
        // passed. With several views missing, the exception names the earliest in this order, for
        // example btnApply ahead of hotelFilterPrice.
        int id = R.id.btnApply;
        Button applyButton = ViewBindings.findChildViewById(rootView, id);
        if (applyButton != null) {
            id = R.id.filters_list;
            LinearLayout filtersList = ViewBindings.findChildViewById(rootView, id);
            if (filtersList != null) {
                id = R.id.hotelFilterChains;
                HotelFilterView chainsFilter = ViewBindings.findChildViewById(rootView, id);
                if (chainsFilter != null) {
                    id = R.id.hotelFilterDownTown;
                    HotelFilterView downTownFilter = ViewBindings.findChildViewById(rootView, id);
                    if (downTownFilter != null) {
                        id = R.id.hotelFilterHotelAmenities;
                        HotelFilterView hotelAmenitiesFilter = ViewBindings.findChildViewById(rootView, id);
                        if (hotelAmenitiesFilter != null) {
                            id = R.id.hotelFilterPrice;
                            HotelFilterView priceFilter = ViewBindings.findChildViewById(rootView, id);
                            if (priceFilter != null) {
                                id = R.id.hotelFilterRating;
                                HotelFilterView ratingFilter = ViewBindings.findChildViewById(rootView, id);
                                if (ratingFilter != null) {
                                    id = R.id.hotelFilterRoomAmenities;
                                    HotelFilterView roomAmenitiesFilter = ViewBindings.findChildViewById(rootView, id);
                                    if (roomAmenitiesFilter != null) {
                                        // Cast after all eight lookups; it throws
                                        // ClassCastException if the root is not a ScrollView. The
                                        // same reference is then passed as both the first and the
                                        // last constructor argument.
                                        ScrollView template = (ScrollView) rootView;
                                        return new FragmentHotelFilterBinding(template, applyButton, filtersList,
                                                chainsFilter, downTownFilter, hotelAmenitiesFilter,
                                                priceFilter, ratingFilter, roomAmenitiesFilter, template);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is left at the failing lookup, and getResourceName converts it to a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentHotelFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's root rather than parent,
        // which bind needs to cast to ScrollView; attaching is done by addView afterwards.
        View view = inflater.inflate(R.layout.fragment_hotel_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds the hotel result map layout: a RelativeLayout root with a SlidingHotelView and a MapView
 * as required children. Unlike the other bindings here, bind casts the root before any lookup. It
 * then finds the sliding view and the map by ID and throws a NullPointerException naming the first
 * one absent. inflate builds the tree, optionally attaches it to parent, and calls bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.results.map.SlidingHotelView;
import com.elnerel.common.map.MapView;
import com.newtravel.R;

/** ViewBinding for fragment_hotel_search_result_map.xml. */
public final class FragmentHotelSearchResultMapBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    // Holds the same root view as rootLayout.
    public final RelativeLayout mapRootLayout;
    public final SlidingHotelView slidingHotelView;
    /**
     * Typed as the MapView class imported from com.elnerel.common.map, so calls on this field go
     * to that class.
     */
    public final MapView mapView;

    /**
     * rootLayout and rlRoot receive the same RelativeLayout from bind; the sliding view and the
     * map are the only views found by lookup.
     */
    private FragmentHotelSearchResultMapBinding(@NonNull RelativeLayout rootLayout,
                                                @NonNull RelativeLayout rlRoot,
                                                @NonNull SlidingHotelView slidingHotelView,
                                                @NonNull MapView mapView) {
        this.rootLayout = rootLayout;
        this.mapRootLayout = rlRoot;
        this.slidingHotelView = slidingHotelView;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHotelSearchResultMapBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a RelativeLayout throws ClassCastException before
        // any missing child can be reported.
        RelativeLayout rlRoot = (RelativeLayout) rootView;
        int id = R.id.hotelSlidingView;
        SlidingHotelView slidingHotelView = ViewBindings.findChildViewById(rootView, id);
        if (slidingHotelView != null) {
            // Checked only after the sliding view is found, so when both views are absent the
            // message names hotelSlidingView.
            id = R.id.search_map_mapview;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView != null) {

                // rlRoot is passed twice, once for getRoot and once for mapRootLayout.
                return new FragmentHotelSearchResultMapBinding(rlRoot, rlRoot, slidingHotelView, mapView);
            }
        }
        // getResourceName maps the failing id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentHotelSearchResultMapBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflated detached so bind receives the RelativeLayout itself rather than parent, which
        // its first-line cast requires.
        View view = inflater.inflate(R.layout.fragment_hotel_search_result_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

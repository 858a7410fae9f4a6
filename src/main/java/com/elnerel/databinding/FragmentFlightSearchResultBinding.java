/*
 * Binds the flight search result layout: a LinearLayout root with a results RecyclerView and an
 * included loading skeleton. bind finds the list, then the skeleton view, and wraps the skeleton
 * in its own LayoutShimmerFlightLoadingBinding before casting the root. inflate creates the tree,
 * optionally attaches it, and calls bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/** ViewBinding for fragment_flight_search_result.xml. */
public final class FragmentFlightSearchResultBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView flightResultsList;
    /**
     * Holds a nested binding for the skeleton rather than a View; reach the skeleton's views
     * through it.
     */
    public final LayoutShimmerFlightLoadingBinding skeletonLayout;

    private FragmentFlightSearchResultBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull RecyclerView flightResultsList,
                                              @NonNull LayoutShimmerFlightLoadingBinding skeletonLayout) {
        this.rootLayout = rootLayout;
        this.flightResultsList = flightResultsList;
        this.skeletonLayout = skeletonLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFlightSearchResultBinding bind(@NonNull View rootView) {
        // The list is checked first, so if both views are missing the exception names
        // rvFlightResults.
        int id = R.id.rvFlightResults;
        RecyclerView flightResultsList = ViewBindings.findChildViewById(rootView, id);
        if (flightResultsList != null) {
            id = R.id.skeletonView;
            // Looked up as a plain View because LayoutShimmerFlightLoadingBinding.bind takes that
            // view and builds the nested binding from it.
            View skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView != null) {
                LayoutShimmerFlightLoadingBinding skeletonLayout =
                        LayoutShimmerFlightLoadingBinding.bind(skeletonView);

                // The root cast comes last, so a root that is not a LinearLayout throws
                // ClassCastException only after both lookups have succeeded.
                return new FragmentFlightSearchResultBinding((LinearLayout) rootView, flightResultsList, skeletonLayout);
            }
        }
        // id holds whichever lookup failed, and getResourceName maps it to a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentFlightSearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Detached inflation returns the LinearLayout root itself rather than parent, which keeps
        // the cast in bind valid when a parent is passed.
        View view = inflater.inflate(R.layout.fragment_flight_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

/*
 * Binds the hotel search result layout: a LinearLayout root holding the results RecyclerView found
 * by the ID rvHotelResults. bind finds that list or throws a NullPointerException naming the ID,
 * then casts the root. inflate builds the tree from the layout, optionally attaches it to parent,
 * and calls bind.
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

/** ViewBinding for fragment_hotel_search_result.xml. */
public final class FragmentHotelSearchResultBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView resultsList;

    private FragmentHotelSearchResultBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull RecyclerView resultsList) {
        this.rootLayout = rootLayout;
        this.resultsList = resultsList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHotelSearchResultBinding bind(@NonNull View rootView) {
        int id = R.id.rvHotelResults;
        RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
        // The root is cast only on success, so a missing list is reported before any
        // ClassCastException from a wrong root type.
        if (resultsList != null) {

            return new FragmentHotelSearchResultBinding((LinearLayout) rootView, resultsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentHotelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the LinearLayout rather than parent,
        // keeping the cast in bind valid when a parent is passed.
        View view = inflater.inflate(R.layout.fragment_hotel_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

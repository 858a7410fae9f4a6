/*
 * Wraps the review details layout, whose root is a lone RecyclerView, so that one view is reached
 * both through getRoot and through the recyclerView field. inflate builds the view from the
 * layout, optionally adds it to parent, then calls bind, which does no ID lookups.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.newtravel.R;

public final class FragmentFlightReviewDetailsBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final RecyclerView rootRecyclerView;

    private FragmentFlightReviewDetailsBinding(@NonNull RecyclerView rootRecyclerView,
                                               @NonNull RecyclerView recyclerView) {
        this.rootRecyclerView = rootRecyclerView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static FragmentFlightReviewDetailsBinding bind(@NonNull View rootView) {
        // The explicit null test throws NullPointerException with the message rootView. After it,
        // only the cast to RecyclerView can fail, with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        // The same object goes into both fields, so code using recyclerView and code using getRoot
        // act on one list.
        return new FragmentFlightReviewDetailsBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static FragmentFlightReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_flight_review_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

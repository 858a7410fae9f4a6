/*
 * Binds the travellers details layout, a CardView root holding one RecyclerView found by the ID
 * rvContainer. bind looks up that list and throws a NullPointerException naming the ID when it is
 * absent. Otherwise it casts the root and stores both views. inflate creates the tree from the
 * layout, optionally adds it to parent, and calls bind.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/** ViewBinding for fragment_fragment_travellers_details.xml. */
public final class FragmentFragmentTravellersDetailsBinding implements ViewBinding {

    public final CardView rootCardView;

    /**
     * Found under the ID rvContainer, not under a name matching the field.
     */
    public final RecyclerView travellersList;

    private FragmentFragmentTravellersDetailsBinding(@NonNull CardView rootCardView,
                                                     @NonNull RecyclerView travellersList) {
        this.rootCardView = rootCardView;
        this.travellersList = travellersList;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCardView;
    }

    @NonNull
    public static FragmentFragmentTravellersDetailsBinding bind(@NonNull View rootView) {
        int id = R.id.rvContainer;
        RecyclerView travellersList = ViewBindings.findChildViewById(rootView, id);
        if (travellersList != null) {

            // The cast runs only after the list is found, so a tree lacking rvContainer reports
            // the missing ID even if its root is not a CardView.
            return new FragmentFragmentTravellersDetailsBinding((CardView) rootView, travellersList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentFragmentTravellersDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // Inflated detached so the inflater returns the CardView itself rather than parent.
        // Passing parent still lets it supply layout params.
        View view = inflater.inflate(R.layout.fragment_fragment_travellers_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

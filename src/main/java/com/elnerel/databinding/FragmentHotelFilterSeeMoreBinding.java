/*
 * Binds the hotel filter see-more layout, a LinearLayout root around one RecyclerView found by the
 * ID rvSeeMoreList. inflate creates the tree, optionally adds it to parent, and binds it. bind
 * looks up the list and throws a NullPointerException naming the ID when it is missing; otherwise
 * it casts the root and keeps both views.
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

/** ViewBinding for fragment_hotel_filter_see_more.xml. */
public final class FragmentHotelFilterSeeMoreBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView seeMoreList;

    private FragmentHotelFilterSeeMoreBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull RecyclerView seeMoreList) {
        this.rootLayout = rootLayout;
        this.seeMoreList = seeMoreList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHotelFilterSeeMoreBinding bind(@NonNull View rootView) {
        int id = R.id.rvSeeMoreList;
        RecyclerView seeMoreList = ViewBindings.findChildViewById(rootView, id);
        // There is only one required child, so id is always rvSeeMoreList when the exception below
        // is reached.
        if (seeMoreList != null) {

            return new FragmentHotelFilterSeeMoreBinding((LinearLayout) rootView, seeMoreList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentHotelFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Detached inflation returns the LinearLayout root itself, which bind casts. parent only
        // provides layout params unless attachToParent adds the view below.
        View view = inflater.inflate(R.layout.fragment_hotel_filter_see_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

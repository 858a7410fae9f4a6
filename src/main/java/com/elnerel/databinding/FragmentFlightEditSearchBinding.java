/*
 * Binds the views of the flight edit-search layout to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands it to bind, and
 * bind can also take a tree that is already inflated. bind looks up six required children in a
 * fixed order and wraps one of them in a nested binding. It reuses the root ScrollView for two
 * fields. The first child it cannot find ends the bind with an exception that names that child's
 * ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/** ViewBinding for fragment_flight_edit_search.xml. */
public final class FragmentFlightEditSearchBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind always fills it with the same ScrollView as g.
     */
    public final ScrollView scrollRoot;
    public final Button b;
    public final FrameLayout c;
    public final FrameLayout d;
    public final ImageView e;
    public final FlightSearchFormTypesLayoutCotentBinding f;
    public final ScrollView g;
    public final TextView tvTitle;

    /**
     * Parameter order must match the call in bind. The two FrameLayout parameters share a type, so
     * swapping them would still compile but bind each layout to the other's field.
     */
    private FragmentFlightEditSearchBinding(@NonNull ScrollView scrollRoot, @NonNull Button btnSearch,
                                            @NonNull FrameLayout flightsAnimateContentLayout,
                                            @NonNull FrameLayout flightsAnimateParentLayout,
                                            @NonNull ImageView ivClose,
                                            @NonNull FlightSearchFormTypesLayoutCotentBinding formContent,
                                            @NonNull ScrollView scrollBody,
                                            @NonNull TextView tvTitle) {
        this.scrollRoot = scrollRoot;
        this.b = btnSearch;
        this.c = flightsAnimateContentLayout;
        this.d = flightsAnimateParentLayout;
        this.e = ivClose;
        this.f = formContent;
        this.g = scrollBody;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return scrollRoot;
    }

    /**
     * The id variable is overwritten before each lookup, so when a check fails and control falls
     * out of the nested ifs, id still holds the missing ID, and later IDs are never searched. For
     * example, a tree without ivClose leaves id at R.id.ivClose, and the exception names ivClose
     * even if tvTitle is also absent.
     */
    @NonNull
    public static FragmentFlightEditSearchBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById returns null rather than throwing when no view has the
        // ID, so each result is checked before the next lookup.
        int id = R.id.btnSearch;
        Button btnSearch = ViewBindings.findChildViewById(rootView, id);
        if (btnSearch != null) {
            id = R.id.flightsAnimateContentLayout;
            FrameLayout flightsAnimateContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (flightsAnimateContentLayout != null) {
                id = R.id.flightsAnimateParentLayout;
                FrameLayout flightsAnimateParentLayout = ViewBindings.findChildViewById(rootView, id);
                if (flightsAnimateParentLayout != null) {
                    id = R.id.ivClose;
                    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.llFormContent;
                        // llFormContent is fetched as a plain View because it is only handed to
                        // the nested binding's bind; a null here skips that call and falls through
                        // to the exception.
                        View llFormContent = ViewBindings.findChildViewById(rootView, id);
                        if (llFormContent != null) {
                            FlightSearchFormTypesLayoutCotentBinding formContent =
                                    FlightSearchFormTypesLayoutCotentBinding.bind(llFormContent);
                            // The root view itself fills both ScrollView members.
                            ScrollView scrollBody = (ScrollView) rootView;
                            id = R.id.tvTitle;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new FragmentFlightEditSearchBinding(
                                        scrollBody, btnSearch, flightsAnimateContentLayout, flightsAnimateParentLayout,
                                        ivClose, formContent, scrollBody, tvTitle
                                );
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing int ID into its resource name for the message. The
        // exception is a NullPointerException, so callers that handle a missing-view error must
        // catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static FragmentFlightEditSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own ScrollView
        // rather than parent, which the cast in bind needs. parent, when given, still supplies
        // layout params, and attaching is done by addView below.
        View view = inflater.inflate(R.layout.fragment_flight_edit_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

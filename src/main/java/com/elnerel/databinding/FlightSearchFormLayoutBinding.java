/*
 * Binds the flight search form screen: inflate builds flight_search_form_layout and passes its
 * root to bind. bind finds the search button, the page type view, two animation frames and the
 * scroll view. It also delegates the llFormContent subtree to
 * FlightSearchFormTypesLayoutCotentBinding.bind, which binds its own nested cards in turn. Any
 * missing view, at this level or deeper, ends binding with a NullPointerException naming that
 * view's ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.search.views.FlightSearchPageTypeView;
import com.newtravel.R;

public final class FlightSearchFormLayoutBinding implements ViewBinding {
    /**
     * A nested binding object rather than a View; reach the llFormContent view through
     * formContent.getRoot().
     */
    public final FlightSearchFormTypesLayoutCotentBinding formContent;
    public final FrameLayout animateParentLayout;
    public final Button searchButton;
    public final FrameLayout animateContentLayout;
    /**
     * Cast to FlightSearchPageTypeView in bind, so the view under flightSearchPageTypeView must be
     * of that class.
     */
    public final FlightSearchPageTypeView pageTypeView;
    public final ScrollView scrollView;
    public final LinearLayout root;

    private FlightSearchFormLayoutBinding(LinearLayout rootView, Button searchButton, FlightSearchPageTypeView pageTypeView, FrameLayout animateContentLayout, FrameLayout animateParentLayout, FlightSearchFormTypesLayoutCotentBinding formContent, ScrollView scrollView) {
        this.root = rootView;
        this.searchButton = searchButton;
        this.pageTypeView = pageTypeView;
        this.animateContentLayout = animateContentLayout;
        this.animateParentLayout = animateParentLayout;
        this.formContent = formContent;
        this.scrollView = scrollView;
    }

    /**
     * Lookups run btnSearch, flightSearchPageTypeView, flightsAnimateContentLayout,
     * flightsAnimateParentLayout, llFormContent, parentScrollView; i tracks the current one for
     * the error message.
     */
    public static FlightSearchFormLayoutBinding bind(View rootView) {
        int i = R.id.btnSearch;
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            i = R.id.flightSearchPageTypeView;
            FlightSearchPageTypeView pageTypeView = (FlightSearchPageTypeView) ViewBindings.findChildViewById(rootView, i);
            if (pageTypeView != null) {
                i = R.id.flightsAnimateContentLayout;
                FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (contentLayout != null) {
                    i = R.id.flightsAnimateParentLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout != null) {
                        i = R.id.llFormContent;
                        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                        if (findChildViewById != null) {
                            // The nested bind runs before parentScrollView is searched; if a view
                            // inside llFormContent is missing, that inner bind throws with the
                            // inner ID, such as tvCabinType, so the message does not name any ID
                            // from this class.
                            FlightSearchFormTypesLayoutCotentBinding bind = FlightSearchFormTypesLayoutCotentBinding.bind(findChildViewById);
                            i = R.id.parentScrollView;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                            if (scrollView != null) {
                                // The root is cast to LinearLayout only at the end, once every
                                // lookup and the nested bind have succeeded.
                                return new FlightSearchFormLayoutBinding((LinearLayout) rootView, button, pageTypeView, contentLayout, frameLayout, bind, scrollView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FlightSearchFormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attaching is done by the addView call below when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.flight_search_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}

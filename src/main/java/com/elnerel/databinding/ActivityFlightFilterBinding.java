/*
 * Wraps the flight filter layout, activity_flight_filter, in typed fields: inflate loads it and
 * passes the root to bind, which looks up the app bar, error view, filter content frame, toolbar,
 * apply button and reset text in that order. The binding is built only when all of them are found,
 * and the root must be a LinearLayout because bind casts it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityFlightFilterBinding implements ViewBinding {
    /**
     * Found under the id appbarLayout.
     */
    public final AppBarLayout appBarLayout;

    public final ErrorHandlerView errorHandlerView;

    public final FrameLayout filterContent;

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Typed as a Button despite the tv prefix; if the element at tvApply is not a Button, the
     * assignment in bind throws ClassCastException.
     */
    public final Button tvApply;

    public final TextView tvResetAll;

    private ActivityFlightFilterBinding(LinearLayout rootView, AppBarLayout appBarLayout,
            ErrorHandlerView errorHandlerView, FrameLayout filterContent, Toolbar toolbar,
            Button tvApply, TextView tvResetAll) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.errorHandlerView = errorHandlerView;
        this.filterContent = filterContent;
        this.toolbar = toolbar;
        this.tvApply = tvApply;
        this.tvResetAll = tvResetAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlightFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that the caller must attach itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlightFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false applies the parent's layout params without attaching
        // the view; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_flight_filter, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlightFilterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out here with id set to the missing view's id, skipping the
        // return and falling through to the throw.
        missingId: {
            id = R.id.appbarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.errorHandlerView;
            ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
            if (errorHandlerView == null) {
                break missingId;
            }

            id = R.id.filterContent;
            FrameLayout filterContent = ViewBindings.findChildViewById(rootView, id);
            if (filterContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvApply;
            Button tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvResetAll;
            TextView tvResetAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResetAll == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // LinearLayout.
            return new ActivityFlightFilterBinding((LinearLayout) rootView, appBarLayout,
                    errorHandlerView, filterContent, toolbar, tvApply, tvResetAll);
        }
        // Example: if tvResetAll is absent, the first five lookups pass, id is R.id.tvResetAll,
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

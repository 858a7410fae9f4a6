/*
 * Wraps the fare details layout, whose root is a single ComposeView, in a binding. bind casts the
 * root and stores it in both fields, so composeView and getRoot return the same view. inflate
 * creates the view from the layout, optionally adds it to parent, then binds it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.newtravel.R;

public final class FragmentFlightFareDetailsBinding implements ViewBinding {

    public final ComposeView composeView;
    public final ComposeView rootComposeView;

    private FragmentFlightFareDetailsBinding(@NonNull ComposeView rootComposeView,
                                              @NonNull ComposeView composeView) {
        this.rootComposeView = rootComposeView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootComposeView;
    }

    @NonNull
    public static FragmentFlightFareDetailsBinding bind(@NonNull View rootView) {
        // bind does no child lookups. The only checks are this explicit null test, which throws
        // with the message rootView, and the cast below, which throws ClassCastException if the
        // root is not a ComposeView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) rootView;
        return new FragmentFlightFareDetailsBinding(composeView, composeView);
    }

    @NonNull
    public static FragmentFlightFareDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_flight_fare_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}

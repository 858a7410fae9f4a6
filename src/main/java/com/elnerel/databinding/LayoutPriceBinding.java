/*
 * Binds an already inflated price layout: a LinearLayout root holding two text views, looked up by
 * id and exposed as oldText and nowText. No inflate method is defined, so callers must obtain the
 * view tree elsewhere and pass it to bind.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutPriceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same reference as rootView.
     */
    @NonNull
    public final LinearLayout rootContainer;
    /**
     * Filled from R.id.tvOldPrice through the constructor parameter oldPriceText.
     */
    @NonNull
    public final TextView oldText;
    /**
     * Filled from R.id.tvPrice through the constructor parameter priceText.
     */
    @NonNull
    public final TextView nowText;

    private LayoutPriceBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout rootContainer,
            @NonNull TextView oldPriceText,
            @NonNull TextView priceText) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.oldText = oldPriceText;
        this.nowText = priceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPriceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException before any id is checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.tvOldPrice;
            TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            return new LayoutPriceBinding((LinearLayout) rootView, rootContainer, oldPriceText, priceText);
        }
        // id holds R.id.tvOldPrice or R.id.tvPrice, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

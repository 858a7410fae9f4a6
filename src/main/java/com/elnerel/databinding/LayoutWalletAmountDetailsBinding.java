/*
 * Binds the wallet balance summary layout to typed fields: a divider view, an icon, a details
 * container and three text views. inflate creates the layout and passes its root to bind. bind
 * resolves the six children one after another inside that root. It stops at the first absent one
 * and reports it by resource name, otherwise it builds the holder that callers fill with balance
 * data.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutWalletAmountDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup and no cast can
     * fail for it.
     */
    @NonNull
    public final View balanceLineView;

    @NonNull
    public final ImageView balanceIcon;

    /**
     * Container resolved by id inside the root; it is a different object from rootView.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView balancePoints;

    @NonNull
    public final TextView balanceTitle;

    @NonNull
    public final TextView equivalentSar;

    private LayoutWalletAmountDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull View balanceLineView, @NonNull ImageView balanceIcon,
            @NonNull LinearLayout detailsLayout, @NonNull TextView balancePoints,
            @NonNull TextView balanceTitle, @NonNull TextView equivalentSar) {
        this.rootView = rootView;
        this.balanceLineView = balanceLineView;
        this.balanceIcon = balanceIcon;
        this.detailsLayout = detailsLayout;
        this.balancePoints = balancePoints;
        this.balanceTitle = balanceTitle;
        this.equivalentSar = equivalentSar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is deferred so a non-null parent only shapes layout parameters; when
        // attachToParent is true the root is added afterwards, and bind still receives the
        // inflated root.
        View root = inflater.inflate(R.layout.layout_wallet_amount_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletAmountDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup breaks out to the error path below, skipping the
        // constructor, so a holder is only built once all six views are found.
        missingId: {
            // Lookups run in this order, and the first missing view ends the search; if both
            // balanceLineView and ivBalance were absent, only balanceLineView is reported.
            id = R.id.balanceLineView;
            View balanceLineView = ViewBindings.findChildViewById(rootView, id);
            if (balanceLineView == null) {
                break missingId;
            }

            id = R.id.ivBalance;
            ImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (balanceIcon == null) {
                break missingId;
            }

            id = R.id.llDetailsView;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.tvBalancePoints;
            TextView balancePoints = ViewBindings.findChildViewById(rootView, id);
            if (balancePoints == null) {
                break missingId;
            }

            id = R.id.tvBalanceTitle;
            TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (balanceTitle == null) {
                break missingId;
            }

            // The assignment to id happens before the search, which is what lets the error path
            // name this view if it is missing.
            id = R.id.tvEquivalantSar;
            TextView equivalentSar = ViewBindings.findChildViewById(rootView, id);
            if (equivalentSar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; otherwise the cast throws a
            // ClassCastException even though every child was found.
            return new LayoutWalletAmountDetailsBinding((LinearLayout) rootView, balanceLineView,
                    balanceIcon, detailsLayout, balancePoints, balanceTitle,
                    equivalentSar);
        }
        // id holds whichever identifier failed last, so the message names exactly one missing
        // view, for example the full resource name of tvBalanceTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

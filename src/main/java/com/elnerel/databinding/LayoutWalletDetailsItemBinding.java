/*
 * Binds one wallet details row layout to typed fields: an icon, a divider, a container for product
 * amounts and three text views. inflate builds the row from its resource and passes the root to
 * bind. bind resolves each child within that root alone, so ids reused by other layouts, such as
 * tvEquivalantSar, do not clash. A missing child stops the search and raises an exception naming
 * it.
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

public final class LayoutWalletDetailsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView pointDetailsIcon;

    /**
     * Plain View type, so the lookup accepts whatever widget carries lineView.
     */
    @NonNull
    public final View lineView;

    /**
     * Resolved by id inside the row; callers can add child views to it, while the binding keeps
     * only the container reference.
     */
    @NonNull
    public final LinearLayout productsAmountsLayout;

    @NonNull
    public final TextView equivalentSar;

    @NonNull
    public final TextView pointDetailsTitle;

    @NonNull
    public final TextView points;

    private LayoutWalletDetailsItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView pointDetailsIcon, @NonNull View lineView,
            @NonNull LinearLayout productsAmountsLayout, @NonNull TextView equivalentSar,
            @NonNull TextView pointDetailsTitle, @NonNull TextView points) {
        this.rootView = rootView;
        this.pointDetailsIcon = pointDetailsIcon;
        this.lineView = lineView;
        this.productsAmountsLayout = productsAmountsLayout;
        this.equivalentSar = equivalentSar;
        this.pointDetailsTitle = pointDetailsTitle;
        this.points = points;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps rootView as the row itself; when attachToParent is
        // true the parent receives it explicitly afterwards.
        View root = inflater.inflate(R.layout.layout_wallet_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletDetailsItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the code after this block, which reports the id last assigned.
        missingId: {
            // Order matters only for error reporting: the first absent view in this sequence is
            // the one named, even if later views are also missing.
            id = R.id.ivPointDetails;
            ImageView pointDetailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointDetailsIcon == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.llProductsAmounts;
            LinearLayout productsAmountsLayout = ViewBindings.findChildViewById(rootView, id);
            if (productsAmountsLayout == null) {
                break missingId;
            }

            // Searched only within this row's root, so the same id appearing in another bound
            // layout does not interfere.
            id = R.id.tvEquivalantSar;
            TextView equivalentSar = ViewBindings.findChildViewById(rootView, id);
            if (equivalentSar == null) {
                break missingId;
            }

            id = R.id.tvPointDetailsTitle;
            TextView pointDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (pointDetailsTitle == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws a ClassCastException for any other
            // class.
            return new LayoutWalletDetailsItemBinding((LinearLayout) rootView,
                    pointDetailsIcon, lineView, productsAmountsLayout, equivalentSar,
                    pointDetailsTitle, points);
        }
        // getResourceName resolves the stored id into its readable name, for example the entry
        // tvPoints when that was the view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the wallet product item layout to typed fields: an icon, a title container, a container
 * for sub-products and two text views. inflate creates the layout and passes it to bind. bind
 * looks up the five children inside the root in order. It builds the holder on success, or throws
 * naming the first child not found.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutWalletProductItemBinding implements ViewBinding {
    /**
     * Root typed as RelativeLayout; bind casts the supplied view to this class.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView productIcon;

    @NonNull
    public final LinearLayout productTitleLayout;

    /**
     * Container located by id inside the root; the binding holds only its reference, not any views
     * later placed in it.
     */
    @NonNull
    public final LinearLayout subProductsLayout;

    @NonNull
    public final TextView productAmount;

    @NonNull
    public final TextView productTitle;

    private LayoutWalletProductItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView productIcon, @NonNull LinearLayout productTitleLayout,
            @NonNull LinearLayout subProductsLayout, @NonNull TextView productAmount,
            @NonNull TextView productTitle) {
        this.rootView = rootView;
        this.productIcon = productIcon;
        this.productTitleLayout = productTitleLayout;
        this.subProductsLayout = subProductsLayout;
        this.productAmount = productAmount;
        this.productTitle = productTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is handled manually so bind always gets the inflated root, never the parent it
        // might be attached to.
        View root = inflater.inflate(R.layout.layout_wallet_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletProductItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the error path,
        // carrying the failed id with it.
        missingId: {
            // Each lookup sets id first; if ivProduct is present but llsubProducts is absent, id
            // ends as llsubProducts and only that name is reported.
            id = R.id.ivProduct;
            ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
            if (productIcon == null) {
                break missingId;
            }

            id = R.id.llProductTitle;
            LinearLayout productTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (productTitleLayout == null) {
                break missingId;
            }

            id = R.id.llsubProducts;
            LinearLayout subProductsLayout = ViewBindings.findChildViewById(rootView, id);
            if (subProductsLayout == null) {
                break missingId;
            }

            id = R.id.tvProductAmount;
            TextView productAmount = ViewBindings.findChildViewById(rootView, id);
            if (productAmount == null) {
                break missingId;
            }

            id = R.id.tvProductTitle;
            TextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other class throws a ClassCastException here,
            // after all lookups succeed.
            return new LayoutWalletProductItemBinding((RelativeLayout) rootView,
                    productIcon, productTitleLayout, subProductsLayout, productAmount,
                    productTitle);
        }
        // Converts the numeric id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

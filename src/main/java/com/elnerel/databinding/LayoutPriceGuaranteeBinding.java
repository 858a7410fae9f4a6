/*
 * Binds an already inflated price-guarantee layout whose root is a MaterialCardView containing an
 * arrow image, a RelativeLayout and a text view. bind resolves the three children by id in order
 * and builds the binding only when all are present; otherwise it throws with the missing id's
 * name. There is no inflate method, so the tree must come from elsewhere.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class LayoutPriceGuaranteeBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * arrowImage comes from R.id.ivArrow, priceGuaranteeLayout from R.id.rlPriceGuarantee and
     * guaranteeText from R.id.tvGuarantee.
     */
    @NonNull
    public final ImageView arrowImage;
    /**
     * Same object as rootView; no id lookup is made for it.
     */
    @NonNull
    public final MaterialCardView rootContainer;
    @NonNull
    public final RelativeLayout priceGuaranteeLayout;
    @NonNull
    public final TextView guaranteeText;

    /**
     * bind passes the same view for rootView and rootContainer and the rest by position, so this
     * order must match the call.
     */
    private LayoutPriceGuaranteeBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ImageView arrowImage,
            @NonNull MaterialCardView rootContainer,
            @NonNull RelativeLayout priceGuaranteeLayout,
            @NonNull TextView guaranteeText) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.rootContainer = rootContainer;
        this.priceGuaranteeLayout = priceGuaranteeLayout;
        this.guaranteeText = guaranteeText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPriceGuaranteeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivArrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Cast after the arrow lookup, so a non-MaterialCardView root throws
            // ClassCastException only once ivArrow was found.
            MaterialCardView rootContainer = (MaterialCardView) rootView;

            id = R.id.rlPriceGuarantee;
            RelativeLayout priceGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceGuaranteeLayout == null) {
                break missingId;
            }

            id = R.id.tvGuarantee;
            TextView guaranteeText = ViewBindings.findChildViewById(rootView, id);
            if (guaranteeText == null) {
                break missingId;
            }

            // Reached only when all three lookups returned a view.
            return new LayoutPriceGuaranteeBinding(
                    (MaterialCardView) rootView,
                    arrowImage, rootContainer, priceGuaranteeLayout, guaranteeText);
        }
        // id is the last one assigned, the lookup that returned null, for example R.id.tvGuarantee
        // if the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

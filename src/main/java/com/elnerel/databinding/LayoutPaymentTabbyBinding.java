/*
 * Holds typed references to the views of layout_payment_tabby: a LinearLayout root with three
 * option groups, named for pay-later, three-month and six-month choices, each made of a card, an
 * inner LinearLayout, a checkbox, a title and a description. Callers either call inflate, which
 * builds the view tree and hands it to bind, or call bind directly on a tree that already exists.
 * bind looks up each of the fifteen child views by resource id and passes them to the private
 * constructor, so each field is assigned once and is final. If any id is absent, binding stops at
 * that id and throws instead of returning a partial object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class LayoutPaymentTabbyBinding implements ViewBinding {
    /**
     * The root passed to bind, typed as LinearLayout because bind casts it to that type.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Checkbox fields are found under differently spelled ids: payLaterTitleCheckBox comes from
     * R.id.cbPayLaterTitle, and the six- and three-month boxes follow the same cb prefix.
     */
    @NonNull
    public final CheckBox payLaterTitleCheckBox;
    @NonNull
    public final CheckBox sixMonthsTitleCheckBox;
    @NonNull
    public final CheckBox threeMonthsTitleCheckBox;
    /**
     * Card fields map to cv-prefixed ids, for example payLaterCard from R.id.cvPayLater.
     */
    @NonNull
    public final CardView payLaterCard;
    @NonNull
    public final CardView sixMonthsCard;
    @NonNull
    public final CardView threeMonthsCard;
    /**
     * The ll and tv fields have the same names as their ids.
     */
    @NonNull
    public final LinearLayout llPayLater;
    @NonNull
    public final LinearLayout llSixMonthsInstalment;
    @NonNull
    public final LinearLayout llThreeMonthsInstalment;
    @NonNull
    public final TextView tvPayLaterDescription;
    @NonNull
    public final TextView tvPayLaterTitle;
    @NonNull
    public final TextView tvSixMonthsDescription;
    @NonNull
    public final TextView tvSixMonthsTitle;
    @NonNull
    public final TextView tvThreeMonthsDescription;
    @NonNull
    public final TextView tvThreeMonthsTitle;

    /**
     * Only stores references; bind passes arguments by position, so the argument order in bind
     * must match this parameter list exactly or views land in the wrong fields.
     */
    private LayoutPaymentTabbyBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbPayLaterTitle, @NonNull CheckBox cbSixMonthsTitle,
            @NonNull CheckBox cbThreeMonthsTitle, @NonNull CardView cvPayLater,
            @NonNull CardView cvSixMonths, @NonNull CardView cvThreeMonths,
            @NonNull LinearLayout llPayLater, @NonNull LinearLayout llSixMonthsInstalment,
            @NonNull LinearLayout llThreeMonthsInstalment,
            @NonNull TextView tvPayLaterDescription, @NonNull TextView tvPayLaterTitle,
            @NonNull TextView tvSixMonthsDescription, @NonNull TextView tvSixMonthsTitle,
            @NonNull TextView tvThreeMonthsDescription, @NonNull TextView tvThreeMonthsTitle) {
        this.rootView = rootView;
        this.payLaterTitleCheckBox = cbPayLaterTitle;
        this.sixMonthsTitleCheckBox = cbSixMonthsTitle;
        this.threeMonthsTitleCheckBox = cbThreeMonthsTitle;
        this.payLaterCard = cvPayLater;
        this.sixMonthsCard = cvSixMonths;
        this.threeMonthsCard = cvThreeMonths;
        this.llPayLater = llPayLater;
        this.llSixMonthsInstalment = llSixMonthsInstalment;
        this.llThreeMonthsInstalment = llThreeMonthsInstalment;
        this.tvPayLaterDescription = tvPayLaterDescription;
        this.tvPayLaterTitle = tvPayLaterTitle;
        this.tvSixMonthsDescription = tvSixMonthsDescription;
        this.tvSixMonthsTitle = tvSixMonthsTitle;
        this.tvThreeMonthsDescription = tvThreeMonthsDescription;
        this.tvThreeMonthsTitle = tvThreeMonthsTitle;
    }

    /**
     * Returns the same reference that bind received and cast, not a new view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
     * the view is then added to it directly.
     */
    @NonNull
    public static LayoutPaymentTabbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets the inflater use parent only for layout parameters and return
        // the layout's own root, which bind needs; passing true would return parent instead.
        View root = inflater.inflate(R.layout.layout_payment_tabby, parent, false);
        if (attachToParent) {
            // Adding here rather than inside inflate keeps root pointing at the layout's
            // LinearLayout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout containing all fifteen ids below; lookups run
     * in a fixed order and the first missing one ends the search.
     */
    @NonNull
    public static LayoutPaymentTabbyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // A break skips the return and falls through to the error path; the block can only be left
        // by returning or breaking.
        missingId: {
            id = R.id.cbPayLaterTitle;
            // ViewBindings.findChildViewById searches the views beneath rootView and returns null
            // when none has the id, which is the only way out of the block before the return.
            CheckBox cbPayLaterTitle = ViewBindings.findChildViewById(rootView, id);
            if (cbPayLaterTitle == null) {
                break missingId;
            }

            id = R.id.cbSixMonthsTitle;
            CheckBox cbSixMonthsTitle = ViewBindings.findChildViewById(rootView, id);
            if (cbSixMonthsTitle == null) {
                break missingId;
            }

            id = R.id.cbThreeMonthsTitle;
            CheckBox cbThreeMonthsTitle = ViewBindings.findChildViewById(rootView, id);
            if (cbThreeMonthsTitle == null) {
                break missingId;
            }

            id = R.id.cvPayLater;
            CardView cvPayLater = ViewBindings.findChildViewById(rootView, id);
            if (cvPayLater == null) {
                break missingId;
            }

            id = R.id.cvSixMonths;
            CardView cvSixMonths = ViewBindings.findChildViewById(rootView, id);
            if (cvSixMonths == null) {
                break missingId;
            }

            id = R.id.cvThreeMonths;
            CardView cvThreeMonths = ViewBindings.findChildViewById(rootView, id);
            if (cvThreeMonths == null) {
                break missingId;
            }

            id = R.id.llPayLater;
            LinearLayout llPayLater = ViewBindings.findChildViewById(rootView, id);
            if (llPayLater == null) {
                break missingId;
            }

            id = R.id.llSixMonthsInstalment;
            LinearLayout llSixMonthsInstalment = ViewBindings.findChildViewById(rootView, id);
            if (llSixMonthsInstalment == null) {
                break missingId;
            }

            id = R.id.llThreeMonthsInstalment;
            LinearLayout llThreeMonthsInstalment = ViewBindings.findChildViewById(rootView, id);
            if (llThreeMonthsInstalment == null) {
                break missingId;
            }

            id = R.id.tvPayLaterDescription;
            TextView tvPayLaterDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPayLaterDescription == null) {
                break missingId;
            }

            id = R.id.tvPayLaterTitle;
            TextView tvPayLaterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPayLaterTitle == null) {
                break missingId;
            }

            id = R.id.tvSixMonthsDescription;
            TextView tvSixMonthsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSixMonthsDescription == null) {
                break missingId;
            }

            id = R.id.tvSixMonthsTitle;
            TextView tvSixMonthsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSixMonthsTitle == null) {
                break missingId;
            }

            id = R.id.tvThreeMonthsDescription;
            TextView tvThreeMonthsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeMonthsDescription == null) {
                break missingId;
            }

            id = R.id.tvThreeMonthsTitle;
            TextView tvThreeMonthsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeMonthsTitle == null) {
                break missingId;
            }

            // The cast is unchecked at compile time: a root of another type throws
            // ClassCastException here, after all lookups have succeeded.
            return new LayoutPaymentTabbyBinding((LinearLayout) rootView, cbPayLaterTitle,
                    cbSixMonthsTitle, cbThreeMonthsTitle, cvPayLater, cvSixMonths, cvThreeMonths,
                    llPayLater, llSixMonthsInstalment, llThreeMonthsInstalment,
                    tvPayLaterDescription, tvPayLaterTitle, tvSixMonthsDescription,
                    tvSixMonthsTitle, tvThreeMonthsDescription, tvThreeMonthsTitle);
        }
        // Turns the numeric id into its full resource name; a missing tvSixMonthsTitle, for
        // example, gives a name ending in id/tvSixMonthsTitle, so the message points at the exact
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

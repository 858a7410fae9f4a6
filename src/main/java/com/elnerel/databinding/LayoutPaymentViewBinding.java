/*
 * Gives typed access to the views of layout_payment_view, a LinearLayout holding four card entry
 * fields (number, holder, expiry and CVV), each wrapped in a TextInputLayout, plus a card image
 * and a static block with its own image and text. inflate builds the tree and forwards it to bind;
 * bind resolves twelve ids beneath the root in a fixed order and hands the results to the private
 * constructor. The first id that cannot be found stops binding and throws an exception naming it,
 * so no instance exists with a missing view.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutPaymentViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * EditText fields share their ids' names, while the input layouts map to snake_case ids such
     * as R.id.cvv_text_input_layout.
     */
    @NonNull
    public final EditText cardCvvEditText;
    @NonNull
    public final EditText cardExpiryEditText;
    @NonNull
    public final EditText cardHolderEditText;
    @NonNull
    public final EditText cardNumberEditText;
    @NonNull
    public final TextInputLayout cvvTextInputLayout;
    @NonNull
    public final TextInputLayout expiryTextInputLayout;
    @NonNull
    public final TextInputLayout holderTextInputLayout;
    /**
     * cardImage comes from R.id.imCard and staticContentImage from R.id.ivStaticContent.
     */
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final ImageView staticContentImage;
    /**
     * Same object as rootView; no id lookup is made for it.
     */
    @NonNull
    public final LinearLayout rootContainer;
    /**
     * staticContentLayout comes from R.id.llStaticContent and staticContentText from
     * R.id.tvStaticContent.
     */
    @NonNull
    public final LinearLayout staticContentLayout;
    @NonNull
    public final TextInputLayout numberTextInputLayout;
    @NonNull
    public final TextView staticContentText;

    /**
     * bind passes the same view as both rootView and rootContainer, and fills the rest by
     * position, so this parameter order must match the call in bind.
     */
    private LayoutPaymentViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText cardCvvEditText,
            @NonNull EditText cardExpiryEditText,
            @NonNull EditText cardHolderEditText,
            @NonNull EditText cardNumberEditText,
            @NonNull TextInputLayout cvvTextInputLayout,
            @NonNull TextInputLayout expiryTextInputLayout,
            @NonNull TextInputLayout holderTextInputLayout,
            @NonNull ImageView cardImage,
            @NonNull ImageView staticContentImage,
            @NonNull LinearLayout rootContainer,
            @NonNull LinearLayout staticContentLayout,
            @NonNull TextInputLayout numberTextInputLayout,
            @NonNull TextView staticContentText) {
        this.rootView = rootView;
        this.cardCvvEditText = cardCvvEditText;
        this.cardExpiryEditText = cardExpiryEditText;
        this.cardHolderEditText = cardHolderEditText;
        this.cardNumberEditText = cardNumberEditText;
        this.cvvTextInputLayout = cvvTextInputLayout;
        this.expiryTextInputLayout = expiryTextInputLayout;
        this.holderTextInputLayout = holderTextInputLayout;
        this.cardImage = cardImage;
        this.staticContentImage = staticContentImage;
        this.rootContainer = rootContainer;
        this.staticContentLayout = staticContentLayout;
        this.numberTextInputLayout = numberTextInputLayout;
        this.staticContentText = staticContentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that root is the layout's own LinearLayout rather than parent.
        View root = inflater.inflate(R.layout.layout_payment_view, parent, false);
        // With attachToParent true and a null parent, the call fails at addView, so callers
        // attaching must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a LinearLayout root that contains all twelve looked-up ids; the search ends at the
     * first missing id.
     */
    @NonNull
    public static LayoutPaymentViewBinding bind(@NonNull View rootView) {
        // Kept outside the block so the error path can read the last id tried.
        int id;
        missingId: {
            id = R.id.cardCvvEditText;
            EditText cardCvvEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardCvvEditText == null) {
                break missingId;
            }

            id = R.id.cardExpiryEditText;
            EditText cardExpiryEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardExpiryEditText == null) {
                break missingId;
            }

            id = R.id.cardHolderEditText;
            EditText cardHolderEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardHolderEditText == null) {
                break missingId;
            }

            id = R.id.cardNumberEditText;
            EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberEditText == null) {
                break missingId;
            }

            id = R.id.cvv_text_input_layout;
            TextInputLayout cvvTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (cvvTextInputLayout == null) {
                break missingId;
            }

            id = R.id.expiry_text_input_layout;
            TextInputLayout expiryTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiryTextInputLayout == null) {
                break missingId;
            }

            id = R.id.holder_text_input_layout;
            TextInputLayout holderTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (holderTextInputLayout == null) {
                break missingId;
            }

            id = R.id.imCard;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.ivStaticContent;
            ImageView staticContentImage = ViewBindings.findChildViewById(rootView, id);
            if (staticContentImage == null) {
                break missingId;
            }

            // The cast sits between lookups: for a non-LinearLayout root it throws
            // ClassCastException only after the first nine ids were found, before the last three
            // are tried.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.llStaticContent;
            LinearLayout staticContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (staticContentLayout == null) {
                break missingId;
            }

            id = R.id.number_text_input_layout;
            TextInputLayout numberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberTextInputLayout == null) {
                break missingId;
            }

            id = R.id.tvStaticContent;
            TextView staticContentText = ViewBindings.findChildViewById(rootView, id);
            if (staticContentText == null) {
                break missingId;
            }

            // rootView is cast again here and is the same reference as rootContainer.
            return new LayoutPaymentViewBinding(
                    (LinearLayout) rootView,
                    cardCvvEditText, cardExpiryEditText, cardHolderEditText, cardNumberEditText,
                    cvvTextInputLayout, expiryTextInputLayout, holderTextInputLayout,
                    cardImage, staticContentImage, rootContainer, staticContentLayout,
                    numberTextInputLayout, staticContentText);
        }
        // id still holds the last value assigned, the one whose lookup returned null, for example
        // R.id.number_text_input_layout if that layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps every field marked @NonNull non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

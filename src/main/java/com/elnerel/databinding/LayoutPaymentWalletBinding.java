/*
 * Holds typed references to the views of layout_payment_wallet, a FrameLayout whose descendants
 * include a wallet checkbox, a points entry field with its TextInputLayout, apply, clear and
 * use-all-points buttons, a ComposeView, several RelativeLayout containers and text labels.
 * inflate creates the tree and delegates to bind; bind finds twenty-one views beneath the root by
 * id, in declaration order, and passes them to the private constructor. Binding is all or nothing:
 * the first id not found ends the search and throws with that id's resource name. The ComposeView
 * lets Compose content sit inside this view-based tree.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

/**
 * The root must be a FrameLayout; bind casts to that type and any other root throws
 * ClassCastException.
 */
public final class LayoutPaymentWalletBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * applyButton, clearButton and useAllPointsButton come from R.id.applyBtn, R.id.clearBtn and
     * R.id.useAllPointsBtn.
     */
    @NonNull
    public final Button applyButton;
    /**
     * Bound from R.id.cbWallet with the AppCompatCheckBox type, which the view in the layout must
     * have for the assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatCheckBox walletCheckBox;
    @NonNull
    public final Button clearButton;
    /**
     * A ComposeView, which hosts Compose UI inside this layout; it is found by R.id.composeMessage
     * like any other child.
     */
    @NonNull
    public final ComposeView composeMessageView;
    /**
     * Nine fields share the RelativeLayout type, so swapping two of their ids in bind would still
     * compile and silently bind the wrong views.
     */
    @NonNull
    public final RelativeLayout dimmedView;
    @NonNull
    public final RelativeLayout inputContainer;
    /**
     * The points field is R.id.inputEtPoints and its wrapper is R.id.inputEtWalletWrapper.
     */
    @NonNull
    public final EditText pointsInputEditText;
    @NonNull
    public final TextInputLayout walletInputLayout;
    /**
     * Bound from R.id.llApplyBtn with the RelativeLayout type.
     */
    @NonNull
    public final RelativeLayout applyButtonLayout;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final TextView orText;
    @NonNull
    public final TextView pointsTitle;
    @NonNull
    public final RelativeLayout priceContainer;
    /**
     * Comes from R.id.replaceMoney.
     */
    @NonNull
    public final TextView replaceMoneyText;
    /**
     * The rl-prefixed ids feed allPointsLoadingLayout, inputFieldContainer, lineViewLayout and
     * loadingLayout; inputFieldContainer (R.id.rlInputContainer) is a different view from
     * inputContainer (R.id.inputContainer).
     */
    @NonNull
    public final RelativeLayout allPointsLoadingLayout;
    @NonNull
    public final RelativeLayout inputFieldContainer;
    @NonNull
    public final RelativeLayout lineViewLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    /**
     * howManyPointsText comes from R.id.tvHowManyPoint and walletPointsText from
     * R.id.tvWalletPoints.
     */
    @NonNull
    public final TextView howManyPointsText;
    @NonNull
    public final TextView walletPointsText;
    @NonNull
    public final Button useAllPointsButton;

    /**
     * Twenty-two parameters, many of the same type, passed by position from bind; reordering this
     * list or the call without the other binds views to the wrong fields, often with no compile
     * error.
     */
    private LayoutPaymentWalletBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button applyButton,
            @NonNull AppCompatCheckBox walletCheckBox,
            @NonNull Button clearButton,
            @NonNull ComposeView composeMessageView,
            @NonNull RelativeLayout dimmedView,
            @NonNull RelativeLayout inputContainer,
            @NonNull EditText pointsInputEditText,
            @NonNull TextInputLayout walletInputLayout,
            @NonNull RelativeLayout applyButtonLayout,
            @NonNull RelativeLayout mainContainer,
            @NonNull TextView orText,
            @NonNull TextView pointsTitle,
            @NonNull RelativeLayout priceContainer,
            @NonNull TextView replaceMoneyText,
            @NonNull RelativeLayout allPointsLoadingLayout,
            @NonNull RelativeLayout inputFieldContainer,
            @NonNull RelativeLayout lineViewLayout,
            @NonNull RelativeLayout loadingLayout,
            @NonNull TextView howManyPointsText,
            @NonNull TextView walletPointsText,
            @NonNull Button useAllPointsButton) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.walletCheckBox = walletCheckBox;
        this.clearButton = clearButton;
        this.composeMessageView = composeMessageView;
        this.dimmedView = dimmedView;
        this.inputContainer = inputContainer;
        this.pointsInputEditText = pointsInputEditText;
        this.walletInputLayout = walletInputLayout;
        this.applyButtonLayout = applyButtonLayout;
        this.mainContainer = mainContainer;
        this.orText = orText;
        this.pointsTitle = pointsTitle;
        this.priceContainer = priceContainer;
        this.replaceMoneyText = replaceMoneyText;
        this.allPointsLoadingLayout = allPointsLoadingLayout;
        this.inputFieldContainer = inputFieldContainer;
        this.lineViewLayout = lineViewLayout;
        this.loadingLayout = loadingLayout;
        this.howManyPointsText = howManyPointsText;
        this.walletPointsText = walletPointsText;
        this.useAllPointsButton = useAllPointsButton;
    }

    /**
     * Returns the FrameLayout that bind received, the same reference.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one call; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static LayoutPaymentWalletBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps root as the layout's FrameLayout; true would make the inflater return
        // parent, which bind could not cast.
        View root = inflater.inflate(R.layout.layout_payment_wallet, parent, false);
        if (attachToParent) {
            // Attaching after inflation gives the same result as inflating into parent while still
            // handing bind the layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree inflated elsewhere if its root is a FrameLayout and all twenty-one ids exist
     * beneath it.
     */
    @NonNull
    public static LayoutPaymentWalletBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the error path knows which lookup failed.
        int id;
        // Every null check breaks out of this block; only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.applyBtn;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.cbWallet;
            AppCompatCheckBox walletCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (walletCheckBox == null) {
                break missingId;
            }

            id = R.id.clearBtn;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.composeMessage;
            ComposeView composeMessageView = ViewBindings.findChildViewById(rootView, id);
            if (composeMessageView == null) {
                break missingId;
            }

            id = R.id.dimmedView;
            RelativeLayout dimmedView = ViewBindings.findChildViewById(rootView, id);
            if (dimmedView == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.inputEtPoints;
            EditText pointsInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (pointsInputEditText == null) {
                break missingId;
            }

            id = R.id.inputEtWalletWrapper;
            TextInputLayout walletInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletInputLayout == null) {
                break missingId;
            }

            id = R.id.llApplyBtn;
            RelativeLayout applyButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (applyButtonLayout == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.orText;
            TextView orText = ViewBindings.findChildViewById(rootView, id);
            if (orText == null) {
                break missingId;
            }

            id = R.id.pointsTitle;
            TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
            if (pointsTitle == null) {
                break missingId;
            }

            id = R.id.priceContainer;
            RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.replaceMoney;
            TextView replaceMoneyText = ViewBindings.findChildViewById(rootView, id);
            if (replaceMoneyText == null) {
                break missingId;
            }

            id = R.id.rlAllPointsLoading;
            RelativeLayout allPointsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (allPointsLoadingLayout == null) {
                break missingId;
            }

            id = R.id.rlInputContainer;
            RelativeLayout inputFieldContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputFieldContainer == null) {
                break missingId;
            }

            id = R.id.rlLineView;
            RelativeLayout lineViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineViewLayout == null) {
                break missingId;
            }

            id = R.id.rlLoading;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.tvHowManyPoint;
            TextView howManyPointsText = ViewBindings.findChildViewById(rootView, id);
            if (howManyPointsText == null) {
                break missingId;
            }

            id = R.id.tvWalletPoints;
            TextView walletPointsText = ViewBindings.findChildViewById(rootView, id);
            if (walletPointsText == null) {
                break missingId;
            }

            id = R.id.useAllPointsBtn;
            Button useAllPointsButton = ViewBindings.findChildViewById(rootView, id);
            if (useAllPointsButton == null) {
                break missingId;
            }

            // The cast runs only after all twenty-one lookups succeeded, so a missing id is
            // reported before a wrong root type.
            return new LayoutPaymentWalletBinding(
                    (FrameLayout) rootView,
                    applyButton, walletCheckBox, clearButton, composeMessageView,
                    dimmedView, inputContainer, pointsInputEditText, walletInputLayout,
                    applyButtonLayout, mainContainer,
                    orText, pointsTitle, priceContainer, replaceMoneyText,
                    allPointsLoadingLayout, inputFieldContainer, lineViewLayout, loadingLayout,
                    howManyPointsText, walletPointsText, useAllPointsButton);
        }
        // For example, if rlLoading is absent, id equals R.id.rlLoading and the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully populated binding or this exception, never null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

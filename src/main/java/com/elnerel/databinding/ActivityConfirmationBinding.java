/*
 * Binds the activity_confirmation layout: a RelativeLayout root with a scroll container, toolbar,
 * confirmation-number card and text, success and ticket views, error and animation handler views,
 * a Compose gift host, a QatarNoteView and a loyalty-points card. Two entries are nested bindings
 * rather than plain views. bind finds the roots of the loyalty-points and price-guarantee includes
 * and wraps each one with that layout's own bind. Both inflate overloads end in bind, which checks
 * ids in a fixed order and throws on the first missing one. All fields are final and set once in
 * the private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.checkout.guestDetails.view.PackageSelectedGuestTicketView;
import com.elnerel.accommodation.confirmation.view.CheckoutConfirmationView;
import com.elnerel.accommodation.qatarNote.views.QatarNoteView;
import com.elnerel.common.views.AnimationHandlerView;
import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class ActivityConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnimationHandlerView animationViewHandler;

  @NonNull
  public final CardView confNumCard;

  @NonNull
  public final TextView confirmationConfNum;

  @NonNull
  public final CheckoutConfirmationView confirmationSuccessView;

  @NonNull
  public final PackageSelectedGuestTicketView confirmationTicketView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final ComposeView giftView;

  /**
   * Holds a binding object, not a view. The included layout's views are reached through that
   * object's own fields.
   */
  @NonNull
  public final LayoutLoyaltyPointsGainedBinding loyaltyPointsBinding;

  @NonNull
  public final MaterialCardView parentLoyaltyPointsCard;

  @NonNull
  public final LayoutPriceGuaranteeHotelBinding priceGuaranteeBinding;

  @NonNull
  public final QatarNoteView qatarNoteView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivityConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationHandlerView animationViewHandler, @NonNull CardView confNumCard,
      @NonNull TextView confirmationConfNum,
      @NonNull CheckoutConfirmationView confirmationSuccessView,
      @NonNull PackageSelectedGuestTicketView confirmationTicketView,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull ComposeView giftView,
      @NonNull LayoutLoyaltyPointsGainedBinding loyaltyPointsBinding,
      @NonNull MaterialCardView parentLoyaltyPointsCard,
      @NonNull LayoutPriceGuaranteeHotelBinding priceGuaranteeBinding,
      @NonNull QatarNoteView qatarNoteView, @NonNull NestedScrollView scrollContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationViewHandler = animationViewHandler;
    this.confNumCard = confNumCard;
    this.confirmationConfNum = confirmationConfNum;
    this.confirmationSuccessView = confirmationSuccessView;
    this.confirmationTicketView = confirmationTicketView;
    this.errorHandlerView = errorHandlerView;
    this.giftView = giftView;
    this.loyaltyPointsBinding = loyaltyPointsBinding;
    this.parentLoyaltyPointsCard = parentLoyaltyPointsCard;
    this.priceGuaranteeBinding = priceGuaranteeBinding;
    this.qatarNoteView = qatarNoteView;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw below, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.animationViewHandler;
      AnimationHandlerView animationViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (animationViewHandler == null) {
        break missingId;
      }

      id = R.id.confNumCard;
      CardView confNumCard = ViewBindings.findChildViewById(rootView, id);
      if (confNumCard == null) {
        break missingId;
      }

      id = R.id.confirmationConfNum;
      TextView confirmationConfNum = ViewBindings.findChildViewById(rootView, id);
      if (confirmationConfNum == null) {
        break missingId;
      }

      id = R.id.confirmationSuccessView;
      CheckoutConfirmationView confirmationSuccessView = ViewBindings.findChildViewById(rootView,
          id);
      if (confirmationSuccessView == null) {
        break missingId;
      }

      id = R.id.confirmationTicketView;
      PackageSelectedGuestTicketView confirmationTicketView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTicketView == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.giftView;
      ComposeView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      // The id differs from the field name, so a missing include is reported as cvLoyaltyPoints,
      // not loyaltyPointsBinding.
      id = R.id.cvLoyaltyPoints;
      View loyaltyPointsBinding = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsBinding == null) {
        break missingId;
      }
      // Only the include's root is checked here. Its inner views are resolved by
      // LayoutLoyaltyPointsGainedBinding.bind, which runs before the lookups that follow.
      LayoutLoyaltyPointsGainedBinding binding_loyaltyPointsBinding = LayoutLoyaltyPointsGainedBinding.bind(loyaltyPointsBinding);

      // This card is looked up under its own id, separately from the loyalty-points include above,
      // and is stored as parentLoyaltyPointsCard.
      id = R.id.cvParentLoyaltyPoints;
      MaterialCardView parentLoyaltyPointsCard = ViewBindings.findChildViewById(rootView, id);
      if (parentLoyaltyPointsCard == null) {
        break missingId;
      }

      // Same pattern as the loyalty-points include: find the include's root by the priceGuarantee
      // id, then wrap it.
      id = R.id.priceGuarantee;
      View priceGuaranteeBinding = ViewBindings.findChildViewById(rootView, id);
      if (priceGuaranteeBinding == null) {
        break missingId;
      }
      // Wrapping happens immediately, before qatarNoteView, svContainer and toolbar are checked.
      LayoutPriceGuaranteeHotelBinding binding_priceGuaranteeBinding = LayoutPriceGuaranteeHotelBinding.bind(priceGuaranteeBinding);

      id = R.id.qatarNoteView;
      QatarNoteView qatarNoteView = ViewBindings.findChildViewById(rootView, id);
      if (qatarNoteView == null) {
        break missingId;
      }

      // The field is named scrollContainer but the layout id is svContainer. Error messages and
      // layout edits use the id name.
      id = R.id.svContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The two nested bindings are passed in, not their raw root views. The root must be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new ActivityConfirmationBinding((RelativeLayout) rootView, animationViewHandler,
          confNumCard, confirmationConfNum, confirmationSuccessView, confirmationTicketView,
              errorHandlerView, giftView, binding_loyaltyPointsBinding, parentLoyaltyPointsCard,
                  binding_priceGuaranteeBinding, qatarNoteView, scrollContainer, toolbar);
    }
    // If the gift host is missing, for example, id is R.id.giftView and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

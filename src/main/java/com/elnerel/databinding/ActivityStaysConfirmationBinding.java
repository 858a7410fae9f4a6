/*
 * Gives typed access to the stays booking confirmation screen. This covers an animation handler, a
 * success view, a ticket view of the selected package, a loyalty points card, a price guarantee
 * section, an error handler view, and a scroll container with a toolbar. Two included layouts are
 * wrapped by bind in their own binding classes: the view under cvLoyaltyPoints and the one under
 * priceGuarantee. The inflate methods create the layout and call bind. bind resolves 11 children
 * in order and builds the instance only when none is missing, otherwise it throws naming the first
 * absent ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.accommodation.confirmation.view.CheckoutConfirmationView;
import com.elnerel.common.views.AnimationHandlerView;
import com.elnerel.common.views.ErrorHandlerView;
import com.elnerel.stay.checkout.guestDetails.view.StaysPackageSelectedDetailsTicketView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class ActivityStaysConfirmationBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout unchecked, so the layout's top element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnimationHandlerView animationViewHandler;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout confirmationMainContainer;

  @NonNull
  public final CheckoutConfirmationView confirmationSuccessView;

  @NonNull
  public final StaysPackageSelectedDetailsTicketView confirmationTicketView;

  /**
   * A nested binding built from the view with ID cvLoyaltyPoints, separate from the
   * MaterialCardView held in parentLoyaltyPoints.
   */
  @NonNull
  public final LayoutLoyaltyPointsGainedBinding loyaltyPointsGained;

  @NonNull
  public final MaterialCardView parentLoyaltyPoints;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  /**
   * A nested binding over the included view with ID priceGuarantee, not the view itself.
   */
  @NonNull
  public final LayoutPriceGuaranteeBinding priceGuarantee;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every lookup has succeeded. The argument order must match the call
   * there, because several adjacent parameters could be swapped without a compile error.
   */
  private ActivityStaysConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationHandlerView animationViewHandler, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout confirmationMainContainer,
      @NonNull CheckoutConfirmationView confirmationSuccessView,
      @NonNull StaysPackageSelectedDetailsTicketView confirmationTicketView,
      @NonNull LayoutLoyaltyPointsGainedBinding loyaltyPointsGained,
      @NonNull MaterialCardView parentLoyaltyPoints, @NonNull ErrorHandlerView errorHandlerView,
      @NonNull LayoutPriceGuaranteeBinding priceGuarantee, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationViewHandler = animationViewHandler;
    this.appBar = appBar;
    this.confirmationMainContainer = confirmationMainContainer;
    this.confirmationSuccessView = confirmationSuccessView;
    this.confirmationTicketView = confirmationTicketView;
    this.loyaltyPointsGained = loyaltyPointsGained;
    this.parentLoyaltyPoints = parentLoyaltyPoints;
    this.errorHandlerView = errorHandlerView;
    this.priceGuarantee = priceGuarantee;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaysConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaysConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_stays_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaysConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // 11 lookups in fixed order, each leaving the block on null with id set to that view's ID. If
    // several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.animationViewHandler;
      AnimationHandlerView animationViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (animationViewHandler == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirmationMainContainer;
      LinearLayout confirmationMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMainContainer == null) {
        break missingId;
      }

      id = R.id.confirmationSuccessView;
      CheckoutConfirmationView confirmationSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSuccessView == null) {
        break missingId;
      }

      id = R.id.confirmationTicketView;
      StaysPackageSelectedDetailsTicketView confirmationTicketView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTicketView == null) {
        break missingId;
      }

      id = R.id.cvLoyaltyPoints;
      // Read as a plain View so it can be handed to the nested binding's bind.
      View cvLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvLoyaltyPoints == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found. A later missing view throws and
      // discards it.
      LayoutLoyaltyPointsGainedBinding binding_loyaltyPointsGained = LayoutLoyaltyPointsGainedBinding.bind(cvLoyaltyPoints);

      id = R.id.cvParentLoyaltyPoints;
      MaterialCardView parentLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (parentLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      // This local holds the raw included view. The field of the same name later receives the
      // binding built from it.
      id = R.id.priceGuarantee;
      View priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }
      LayoutPriceGuaranteeBinding binding_priceGuarantee = LayoutPriceGuaranteeBinding.bind(priceGuarantee);

      // The layout ID svContainer is stored as scrollContainer.
      id = R.id.svContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 11 lookups returned views. The two nested bindings are passed in
      // place of their raw included views.
      return new ActivityStaysConfirmationBinding((RelativeLayout) rootView, animationViewHandler,
          appBar, confirmationMainContainer, confirmationSuccessView, confirmationTicketView,
          binding_loyaltyPointsGained, parentLoyaltyPoints, errorHandlerView, binding_priceGuarantee,
          scrollContainer, toolbar);
    }
    // Only a break reaches here, so id always names the failed lookup. getResourceName gives its
    // full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

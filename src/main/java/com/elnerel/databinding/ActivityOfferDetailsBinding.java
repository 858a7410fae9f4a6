/*
 * Wraps activity_offer_details so callers get typed references to its views: offer, about, terms
 * and error text, the offer image, flYoutube, the media container, the coupon views, the search
 * button, the toolbar and the scrolling contents. inflate builds the tree and passes it to bind,
 * and bind may also be called directly on an existing tree. bind looks up each required child in a
 * fixed order, wraps the coupon tutorial view in its own LayoutCouponTutorialBinding, and throws
 * on the first view it cannot find. Instances hold only final references.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.home.offer.view.CouponCodeView;
import com.newtravel.R;

/**
 * A view binding for layout resource {@code R.layout.activity_offer_details}.
 */
public final class ActivityOfferDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CouponCodeView couponCodeView;

  /**
   * Holds a nested binding rather than a view. bind finds the view with id couponTutorialView and
   * passes it to LayoutCouponTutorialBinding.bind.
   */
  @NonNull
  public final LayoutCouponTutorialBinding couponTutorial;

  @NonNull
  public final FrameLayout flYoutube;

  @NonNull
  public final ImageView ivOfferImage;

  @NonNull
  public final LinearLayout llCouponCodeContainer;

  /**
   * Same object as root. bind casts the root view itself instead of looking up a child, so both
   * fields point at one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Taken from the view with id rlMediaContainer. The field name differs from the id, so search
   * for the id when editing the layout.
   */
  @NonNull
  public final RelativeLayout mediaContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView transitionContents;

  @NonNull
  public final TextView tvAboutOffer;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvOfferTitle;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final View couponCodeSeparator;

  /**
   * Private so that instances come only from bind. The parameters rlMediaContainer and
   * vCouponCodeSeparator are stored under the shorter field names mediaContainer and
   * couponCodeSeparator.
   */
  private ActivityOfferDetailsBinding(@NonNull RelativeLayout root, @NonNull Button btnSearch,
      @NonNull CouponCodeView couponCodeView, @NonNull LayoutCouponTutorialBinding couponTutorial,
      @NonNull FrameLayout flYoutube, @NonNull ImageView ivOfferImage,
      @NonNull LinearLayout llCouponCodeContainer, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlMediaContainer, @NonNull Toolbar toolbar,
      @NonNull ScrollView transitionContents, @NonNull TextView tvAboutOffer,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvOfferTitle,
      @NonNull TextView tvTermsAndConditions, @NonNull View vCouponCodeSeparator) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.couponCodeView = couponCodeView;
    this.couponTutorial = couponTutorial;
    this.flYoutube = flYoutube;
    this.ivOfferImage = ivOfferImage;
    this.llCouponCodeContainer = llCouponCodeContainer;
    this.rootContainer = rootContainer;
    this.mediaContainer = rlMediaContainer;
    this.toolbar = toolbar;
    this.transitionContents = transitionContents;
    this.tvAboutOffer = tvAboutOffer;
    this.tvErrorTitle = tvErrorTitle;
    this.tvOfferTitle = tvOfferTitle;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.couponCodeSeparator = vCouponCodeSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root, and a given parent only
    // supplies layout params. attachToParent true requires that parent to be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break out of this block it names the missing view
    // for the exception below.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.couponCodeView;
      CouponCodeView couponCodeView = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeView == null) {
        break missingId;
      }

      id = R.id.couponTutorialView;
      View couponTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (couponTutorialView == null) {
        break missingId;
      }
      // Runs only after the tutorial view was found, so the nested binding is built before the
      // remaining lookups run.
      LayoutCouponTutorialBinding couponTutorial = LayoutCouponTutorialBinding.bind(couponTutorialView);

      id = R.id.flYoutube;
      FrameLayout flYoutube = ViewBindings.findChildViewById(rootView, id);
      if (flYoutube == null) {
        break missingId;
      }

      id = R.id.ivOfferImage;
      ImageView ivOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferImage == null) {
        break missingId;
      }

      id = R.id.llCouponCodeContainer;
      LinearLayout llCouponCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponCodeContainer == null) {
        break missingId;
      }

      // The cast happens without a lookup and without changing id. A root that is not a
      // RelativeLayout therefore throws ClassCastException here rather than the missing-view
      // exception.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rlMediaContainer;
      RelativeLayout rlMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transitionContents;
      ScrollView transitionContents = ViewBindings.findChildViewById(rootView, id);
      if (transitionContents == null) {
        break missingId;
      }

      id = R.id.tvAboutOffer;
      TextView tvAboutOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutOffer == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vCouponCodeSeparator;
      View vCouponCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vCouponCodeSeparator == null) {
        break missingId;
      }

      // rootContainer is passed twice, once as root and once as rootContainer, which is why the
      // two fields hold the same reference.
      return new ActivityOfferDetailsBinding(rootContainer, btnSearch, couponCodeView,
          couponTutorial, flYoutube, ivOfferImage, llCouponCodeContainer, rootContainer,
          rlMediaContainer, toolbar, transitionContents, tvAboutOffer, tvErrorTitle, tvOfferTitle,
          tvTermsAndConditions, vCouponCodeSeparator);
    }
    // For example, if tvTermsAndConditions is absent, id still holds R.id.tvTermsAndConditions,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

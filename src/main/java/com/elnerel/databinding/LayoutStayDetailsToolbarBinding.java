/*
 * Holds typed references to the thirteen views of the stay details toolbar layout, so callers can
 * reach them without repeating ID lookups. inflate puts the layout's views straight into a parent
 * the caller supplies, then passes that parent to bind, which makes it the binding root. bind
 * looks up each required ID under the root in a fixed order. It either builds the binding with all
 * thirteen views or throws, naming the first ID it could not find. Every field is final and is set
 * once in the private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.view.ApartmentRatingView;
import com.newtravel.R;

public final class LayoutStayDetailsToolbarBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate, this is the caller's parent rather than a view
   * from this layout, so its type is only known to be View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ApartmentRatingView apartmentRatingView;

  @NonNull
  public final ApartmentRatingView apartmentRatingViewFirst;

  @NonNull
  public final ImageView barShare;

  @NonNull
  public final ImageView gradientBackground;

  @NonNull
  public final LinearLayout hotelInfoView;

  @NonNull
  public final LinearLayout hotelInfoViewTransparent;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ProgressBar pbHeartLoading;

  @NonNull
  public final RelativeLayout rlHearLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFirst;

  /**
   * Private, so instances come only from bind, which builds one only after every lookup has
   * returned a non-null view.
   */
  private LayoutStayDetailsToolbarBinding(@NonNull View rootView,
      @NonNull ApartmentRatingView apartmentRatingView,
      @NonNull ApartmentRatingView apartmentRatingViewFirst, @NonNull ImageView barShare,
      @NonNull ImageView gradientBackground, @NonNull LinearLayout hotelInfoView,
      @NonNull LinearLayout hotelInfoViewTransparent, @NonNull ImageView ivHeart,
      @NonNull ProgressBar pbHeartLoading, @NonNull RelativeLayout rlHearLayout,
      @NonNull Toolbar toolbar, @NonNull View toolbarBackground, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFirst) {
    this.rootView = rootView;
    this.apartmentRatingView = apartmentRatingView;
    this.apartmentRatingViewFirst = apartmentRatingViewFirst;
    this.barShare = barShare;
    this.gradientBackground = gradientBackground;
    this.hotelInfoView = hotelInfoView;
    this.hotelInfoViewTransparent = hotelInfoViewTransparent;
    this.ivHeart = ivHeart;
    this.pbHeartLoading = pbHeartLoading;
    this.rlHearLayout = rlHearLayout;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.tvTitle = tvTitle;
    this.tvTitleFirst = tvTitleFirst;
  }

  /**
   * Returns the view bind searched from. For a binding made by inflate, this is the parent passed
   * in, not a view created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent. There is no attachToParent
   * choice here, because the binding needs parent as its root.
   */
  @NonNull
  public static LayoutStayDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. Without this check, a null parent would leave the
    // inflated views nowhere to attach and leave bind nothing to search. Failing here gives a
    // message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_stay_details_toolbar, parent);
    // Binds to parent rather than to inflate's return value, so parent becomes the root that
    // getRoot hands back.
    return bind(parent);
  }

  /**
   * Checks that the subtree under rootView holds every required view. If any is absent, it throws
   * NullPointerException naming the first one in lookup order. For example, with bar_share and
   * ivHeart both absent, id still holds R.id.bar_share when the block is left, so that name goes
   * into the message and ivHeart is never looked up.
   */
  @NonNull
  public static LayoutStayDetailsToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before searching, so after a break id identifies exactly the
    // lookup that failed.
    missingId: {
      id = R.id.apartmentRatingView;
      ApartmentRatingView apartmentRatingView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRatingView == null) {
        break missingId;
      }

      id = R.id.apartmentRatingViewFirst;
      ApartmentRatingView apartmentRatingViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (apartmentRatingViewFirst == null) {
        break missingId;
      }

      id = R.id.bar_share;
      ImageView barShare = ViewBindings.findChildViewById(rootView, id);
      if (barShare == null) {
        break missingId;
      }

      id = R.id.gradient_background;
      ImageView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.hotelInfoView;
      LinearLayout hotelInfoView = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoView == null) {
        break missingId;
      }

      id = R.id.hotelInfoViewTransparent;
      LinearLayout hotelInfoViewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoViewTransparent == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.pbHeartLoading;
      ProgressBar pbHeartLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHeartLoading == null) {
        break missingId;
      }

      id = R.id.rlHearLayout;
      RelativeLayout rlHearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleFirst;
      TextView tvTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirst == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so none of the constructor arguments is
      // null.
      return new LayoutStayDetailsToolbarBinding(rootView, apartmentRatingView,
          apartmentRatingViewFirst, barShare, gradientBackground, hotelInfoView,
          hotelInfoViewTransparent, ivHeart, pbHeartLoading, rlHearLayout, toolbar,
          toolbarBackground, tvTitle, tvTitleFirst);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable. The ID comes from R, so it resolves against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

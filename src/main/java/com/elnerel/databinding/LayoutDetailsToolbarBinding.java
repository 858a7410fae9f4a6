/*
 * Binds the details toolbar views: a share button, two hotel info containers, a heart icon with
 * its loading spinner and layout, two star rating bars, the toolbar, its background view and two
 * title text views. inflate adds the layout's content straight into the given parent and then
 * binds the parent itself, so rootView is the caller's ViewGroup and getRoot returns it. bind
 * checks all twelve children in a fixed order and throws with the name of the first missing id. No
 * cast is applied to the root, so any View is accepted.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutDetailsToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given; after inflate, it is the
   * parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout hotelInfoView;

  @NonNull
  public final LinearLayout hotelInfoViewTransparent;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ProgressBar heartLoading;

  @NonNull
  public final AppCompatRatingBar starsRating;

  @NonNull
  public final AppCompatRatingBar starsRatingFirst;

  @NonNull
  public final RelativeLayout heartLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleFirst;

  private LayoutDetailsToolbarBinding(@NonNull View rootView, @NonNull ImageView shareButton,
      @NonNull LinearLayout hotelInfoView, @NonNull LinearLayout hotelInfoViewTransparent,
      @NonNull ImageView heartIcon, @NonNull ProgressBar heartLoading,
      @NonNull AppCompatRatingBar starsRating, @NonNull AppCompatRatingBar starsRatingFirst,
      @NonNull RelativeLayout heartLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBackground, @NonNull TextView title, @NonNull TextView titleFirst) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.hotelInfoView = hotelInfoView;
    this.hotelInfoViewTransparent = hotelInfoViewTransparent;
    this.heartIcon = heartIcon;
    this.heartLoading = heartLoading;
    this.starsRating = starsRating;
    this.starsRatingFirst = starsRatingFirst;
    this.heartLayout = heartLayout;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.title = title;
    this.titleFirst = titleFirst;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated with attachToRoot true, so its views end up
   * inside parent, and bind then searches parent for them.
   */
  @NonNull
  public static LayoutDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with the message parent before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_details_toolbar, parent);
    // The returned binding's root is parent itself, not a view created by this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutDetailsToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar_share;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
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
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.pbHeartLoading;
      ProgressBar heartLoading = ViewBindings.findChildViewById(rootView, id);
      if (heartLoading == null) {
        break missingId;
      }

      // The ids rbHotelStars and rbHotelStarsFirst fill starsRating and starsRatingFirst, and
      // tvTitle and tvTitleFirst fill title and titleFirst. Each field refers to whichever view
      // carries its paired id.
      id = R.id.rbHotelStars;
      AppCompatRatingBar starsRating = ViewBindings.findChildViewById(rootView, id);
      if (starsRating == null) {
        break missingId;
      }

      id = R.id.rbHotelStarsFirst;
      AppCompatRatingBar starsRatingFirst = ViewBindings.findChildViewById(rootView, id);
      if (starsRatingFirst == null) {
        break missingId;
      }

      // The id is rlHearLayout while the field is heartLayout; the field takes whatever
      // RelativeLayout carries this id.
      id = R.id.rlHearLayout;
      RelativeLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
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
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTitleFirst;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      // No cast is needed here because the constructor takes a plain View root.
      return new LayoutDetailsToolbarBinding(rootView, shareButton, hotelInfoView,
          hotelInfoViewTransparent, heartIcon, heartLoading, starsRating, starsRatingFirst,
          heartLayout, toolbar, toolbarBackground, title, titleFirst);
    }
    // For example, if every view up to toolbar is found and toolbarBackground is missing, id holds
    // R.id.toolbarBackground and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home bar layout, rooted at a ConstraintLayout, to thirteen typed child fields. inflate
 * inflates the layout detached, optionally adds it to parent and hands the view to bind. bind
 * looks up each child by id in a fixed order, from the three HomeModuleView entries through the
 * images and containers to the text views. It stops at the first id it cannot find and turns that
 * id into the message of a NullPointerException. Only after all thirteen lookups succeed does it
 * cast the root and call the private constructor, which assigns every final field once.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.home.view.HomeModuleView;
import com.newtravel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutHomeBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HomeModuleView hmvFlights;

  @NonNull
  public final HomeModuleView hmvHotels;

  @NonNull
  public final HomeModuleView hmvStays;

  @NonNull
  public final ImageView ivCurrentTier;

  /**
   * bind assigns the found view straight into this type, so a view of another class under this id
   * throws ClassCastException there rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivPhotoProfile;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWalletPoints;

  /**
   * Private; bind checks all thirteen children for null before calling it.
   */
  private LayoutHomeBarBinding(@NonNull ConstraintLayout root,
      @NonNull HomeModuleView hmvFlights, @NonNull HomeModuleView hmvHotels,
      @NonNull HomeModuleView hmvStays, @NonNull ImageView ivCurrentTier,
      @NonNull CircleImageView ivPhotoProfile, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llProfile,
      @NonNull AppCompatImageView logo, @NonNull View separatorView, @NonNull TextView tvNew,
      @NonNull TextView tvUserName, @NonNull TextView tvWalletPoints) {
    this.root = root;
    this.hmvFlights = hmvFlights;
    this.hmvHotels = hmvHotels;
    this.hmvStays = hmvStays;
    this.ivCurrentTier = ivCurrentTier;
    this.ivPhotoProfile = ivPhotoProfile;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.llProfile = llProfile;
    this.logo = logo;
    this.separatorView = separatorView;
    this.tvNew = tvNew;
    this.tvUserName = tvUserName;
    this.tvWalletPoints = tvWalletPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while the view stays detached until addView.
    View root = inflater.inflate(R.layout.layout_home_bar, parent, false);
    // This branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The thirteen lookups share one exit. For instance, if logo is missing, id holds R.id.logo at
    // the break, the four lookups after it are skipped, and the message names logo.
    missingId: {
      id = R.id.hmvFlights;
      HomeModuleView hmvFlights = ViewBindings.findChildViewById(rootView, id);
      if (hmvFlights == null) {
        break missingId;
      }

      id = R.id.hmvHotels;
      HomeModuleView hmvHotels = ViewBindings.findChildViewById(rootView, id);
      if (hmvHotels == null) {
        break missingId;
      }

      id = R.id.hmvStays;
      HomeModuleView hmvStays = ViewBindings.findChildViewById(rootView, id);
      if (hmvStays == null) {
        break missingId;
      }

      id = R.id.ivCurrentTier;
      ImageView ivCurrentTier = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentTier == null) {
        break missingId;
      }

      id = R.id.ivPhotoProfile;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // under this id fails with ClassCastException on this line.
      CircleImageView ivPhotoProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoProfile == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWalletPoints;
      TextView tvWalletPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletPoints == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout fails here only after every
      // child has been found.
      return new LayoutHomeBarBinding((ConstraintLayout) rootView, hmvFlights, hmvHotels, hmvStays,
          ivCurrentTier, ivPhotoProfile, llFooter, llHeader, llProfile, logo, separatorView, tvNew,
          tvUserName, tvWalletPoints);
    }
    // getResourceName gives the "package:id/entry" form, for example ending in "id/logo" when the
    // logo is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

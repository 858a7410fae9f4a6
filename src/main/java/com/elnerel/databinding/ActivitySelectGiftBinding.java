/*
 * Binds the select-gift layout: the app bar and toolbar, two ComposeView hosts for the gift list
 * and the price breakdown, a separator view, a scroll container, and two TextViews for the gift
 * note and the skip action. inflate inflates R.layout.activity_select_gift and passes the root to
 * bind. bind requires all eight children to be present before it calls the private constructor, so
 * each field of a returned instance is non-null. If any child is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivitySelectGiftBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so changing the layout's top element type breaks
   * binding with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed ComposeView, so the element with id priceBreakdown must be a ComposeView or a subclass,
   * or the generic lookup's cast fails.
   */
  @NonNull
  public final ComposeView priceBreakdown;

  @NonNull
  public final ComposeView selectGiftView;

  /**
   * Kept as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGiftNote;

  /**
   * Filled from id tvSkip and stored as a TextView under a different field name.
   */
  @NonNull
  public final TextView skipButton;

  /**
   * The last parameter, tvSkip, is stored in skipButton; the other parameters keep their field
   * names.
   */
  private ActivitySelectGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ComposeView priceBreakdown,
      @NonNull ComposeView selectGiftView, @NonNull View separator, @NonNull ScrollView svContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvGiftNote, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.priceBreakdown = priceBreakdown;
    this.selectGiftView = selectGiftView;
    this.separator = separator;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvGiftNote = tvGiftNote;
    this.skipButton = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached in the next step and only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups are tried in order from appbarLayout to tvSkip. With both separator and tvSkip
    // missing, only separator is reported.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.priceBreakdown;
      ComposeView priceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdown == null) {
        break missingId;
      }

      id = R.id.selectGiftView;
      ComposeView selectGiftView = ViewBindings.findChildViewById(rootView, id);
      if (selectGiftView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGiftNote;
      TextView tvGiftNote = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNote == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The argument order must match the constructor because two ComposeView and two TextView
      // arguments sit side by side, so a swap would still compile.
      return new ActivitySelectGiftBinding((RelativeLayout) rootView, appbarLayout, priceBreakdown,
          selectGiftView, separator, svContainer, toolbar, tvGiftNote, tvSkip);
    }
    // Resolves the failing id to its package:type/entry name for the exception message, for
    // example a name ending in id/tvGiftNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a header of three SplitCardItemView cards and three separator views
 * under a RelativeLayout root. inflate builds the layout and passes it to bind. bind finds the
 * three cards and then the three separators in that order. It throws with the first missing id's
 * resource name, so a returned binding has every field set.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SplitCardItemView;
import com.newtravel.R;

/** A view binding for {@link R.layout#layout_split_cards_header_view}. */
public final class LayoutSplitCardsHeaderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * leftCard, middleCard and rightCard come from scLeft, scMiddle and scRight.
   */
  @NonNull
  public final SplitCardItemView leftCard;

  @NonNull
  public final SplitCardItemView middleCard;

  @NonNull
  public final SplitCardItemView rightCard;

  /**
   * The separators are typed as plain View, so any view type with these ids passes bind.
   */
  @NonNull
  public final View vFirstSecondSep;

  @NonNull
  public final View vFirstThirdSep;

  @NonNull
  public final View vSecondThirdSep;

  /**
   * Private; parameter names differ from the fields, e.g. firstSecondSeparator fills
   * vFirstSecondSep.
   */
  private LayoutSplitCardsHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SplitCardItemView leftCard, @NonNull SplitCardItemView middleCard,
      @NonNull SplitCardItemView rightCard, @NonNull View firstSecondSeparator,
      @NonNull View firstThirdSeparator, @NonNull View secondThirdSeparator) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.middleCard = middleCard;
    this.rightCard = rightCard;
    this.vFirstSecondSep = firstSecondSeparator;
    this.vFirstThirdSep = firstThirdSeparator;
    this.vSecondThirdSep = secondThirdSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplitCardsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below, after inflation; parent still sets the
    // layout params.
    View root = inflater.inflate(R.layout.layout_split_cards_header_view, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitCardsHeaderViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found; e.g. a
    // missing scRight stops the checks before any separator is looked up.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.scLeft;
      SplitCardItemView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.scMiddle;
      SplitCardItemView middleCard = ViewBindings.findChildViewById(rootView, id);
      if (middleCard == null) {
        break missingId;
      }

      id = R.id.scRight;
      SplitCardItemView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = R.id.vFirstSecondSep;
      View firstSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSecondSeparator == null) {
        break missingId;
      }

      id = R.id.vFirstThirdSep;
      View firstThirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstThirdSeparator == null) {
        break missingId;
      }

      id = R.id.vSecondThirdSep;
      View secondThirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondThirdSeparator == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutSplitCardsHeaderViewBinding((RelativeLayout) rootView, leftCard, middleCard,
          rightCard, firstSecondSeparator, firstThirdSeparator, secondThirdSeparator);
    }
    // Reached only via a break, with id still pointing at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

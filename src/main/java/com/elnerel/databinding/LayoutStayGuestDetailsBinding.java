/*
 * Binds the guest details card, rooted at a CardView, to three SearchOptionsRow rows and two text
 * views. inflate creates the card against parent, optionally attaches it, and passes the card to
 * bind. bind looks up each ID in a fixed order and either returns the binding or throws, naming
 * the first missing ID.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SearchOptionsRow;
import com.newtravel.R;

public final class LayoutStayGuestDetailsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SearchOptionsRow adultOptions;

  @NonNull
  public final SearchOptionsRow childOptions;

  @NonNull
  public final SearchOptionsRow infantOptions;

  @NonNull
  public final TextView tvGuestsTitle;

  @NonNull
  public final TextView tvOptional;

  /**
   * Private, so a binding can only come from bind after all five children were found under the
   * card.
   */
  private LayoutStayGuestDetailsBinding(@NonNull CardView rootView,
      @NonNull SearchOptionsRow adultOptions, @NonNull SearchOptionsRow childOptions,
      @NonNull SearchOptionsRow infantOptions, @NonNull TextView tvGuestsTitle,
      @NonNull TextView tvOptional) {
    this.rootView = rootView;
    this.adultOptions = adultOptions;
    this.childOptions = childOptions;
    this.infantOptions = infantOptions;
    this.tvGuestsTitle = tvGuestsTitle;
    this.tvOptional = tvOptional;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayGuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned and bound. The card is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stay_guest_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayGuestDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The rows are checked first, then the titles. For example, if infantOptions and tvOptional
    // are both absent, only infantOptions is named, because the block is left at that step.
    missingId: {
      id = R.id.adultOptions;
      SearchOptionsRow adultOptions = ViewBindings.findChildViewById(rootView, id);
      if (adultOptions == null) {
        break missingId;
      }

      id = R.id.childOptions;
      SearchOptionsRow childOptions = ViewBindings.findChildViewById(rootView, id);
      if (childOptions == null) {
        break missingId;
      }

      id = R.id.infantOptions;
      SearchOptionsRow infantOptions = ViewBindings.findChildViewById(rootView, id);
      if (infantOptions == null) {
        break missingId;
      }

      id = R.id.tvGuestsTitle;
      TextView tvGuestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestsTitle == null) {
        break missingId;
      }

      id = R.id.tvOptional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException for any other root type. That can
      // only happen after all five lookups have passed.
      return new LayoutStayGuestDetailsBinding((CardView) rootView, adultOptions, childOptions,
          infantOptions, tvGuestsTitle, tvOptional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

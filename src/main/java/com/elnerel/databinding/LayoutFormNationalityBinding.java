/*
 * Wraps a form row built around a country picker and exposes its frame, placeholder, picker and
 * title as typed fields. Only bind creates instances, so the caller passes a root it inflated
 * itself. bind looks up each child by ID and throws if one is absent. The root doubles as
 * rootContainer, so both fields hold the same RelativeLayout.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.AlmtarCountryCodePicker;
import com.newtravel.R;

public final class LayoutFormNationalityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffNationality;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AlmtarCountryCodePicker sNationality;

  @NonNull
  public final TextView tvNationalityTitle;

  /**
   * The constructor is private, so instances exist only after bind has checked every looked-up
   * view against null.
   */
  private LayoutFormNationalityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffNationality, @NonNull TextView placeHolder,
      @NonNull RelativeLayout rootContainer, @NonNull AlmtarCountryCodePicker sNationality,
      @NonNull TextView tvNationalityTitle) {
    this.rootView = rootView;
    this.ffNationality = ffNationality;
    this.placeHolder = placeHolder;
    this.rootContainer = rootContainer;
    this.sNationality = sNationality;
    this.tvNationalityTitle = tvNationalityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormNationalityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffNationality;
      FrameLayout ffNationality = ViewBindings.findChildViewById(rootView, id);
      if (ffNationality == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // rootContainer is the root itself, cast rather than looked up, so it can never be the
      // missing view; a root of another type makes this cast throw ClassCastException before the
      // picker and title are searched.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.sNationality;
      AlmtarCountryCodePicker sNationality = ViewBindings.findChildViewById(rootView, id);
      if (sNationality == null) {
        break missingId;
      }

      // The title field is filled from the view with ID tvNationalityitle, so a layout edit to
      // that ID must be matched here.
      id = R.id.tvNationalityitle;
      TextView tvNationalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTitle == null) {
        break missingId;
      }

      return new LayoutFormNationalityBinding((RelativeLayout) rootView, ffNationality, placeHolder,
          rootContainer, sNationality, tvNationalityTitle);
    }
    // After a break, id holds the first unresolved ID in the order ffNationality, placeHolder,
    // sNationality, tvNationalityitle, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

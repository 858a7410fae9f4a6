/*
 * Binds an already inflated cabin-class section whose LinearLayout root holds four
 * MaterialRadioButtons, a RadioGroup and a SlidingFlightCabinFrameLayout. It has no inflate
 * method, so callers must create the view tree themselves and pass its root to bind. bind looks
 * the children up in a fixed order and throws with the name of the first one missing, otherwise
 * storing them through the private constructor.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.SlidingFlightCabinFrameLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.newtravel.R;

public final class LayoutFlightCabinSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton btnBusiness;

  @NonNull
  public final MaterialRadioButton btnEconomy;

  @NonNull
  public final MaterialRadioButton btnFirst;

  @NonNull
  public final MaterialRadioButton btnPremiumEconomy;

  @NonNull
  public final SlidingFlightCabinFrameLayout cabinClassPickerLayout;

  /**
   * Not a looked-up child: bind assigns the root itself here, so containerLayout and rootView
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Filled from the view with ID rgCabin; the constructor parameter keeps the ID name while the
   * field does not.
   */
  @NonNull
  public final RadioGroup cabinRadioGroup;

  private LayoutFlightCabinSectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton btnBusiness, @NonNull MaterialRadioButton btnEconomy,
      @NonNull MaterialRadioButton btnFirst, @NonNull MaterialRadioButton btnPremiumEconomy,
      @NonNull SlidingFlightCabinFrameLayout cabinClassPickerLayout,
      @NonNull LinearLayout containerLayout, @NonNull RadioGroup rgCabin) {
    this.rootView = rootView;
    this.btnBusiness = btnBusiness;
    this.btnEconomy = btnEconomy;
    this.btnFirst = btnFirst;
    this.btnPremiumEconomy = btnPremiumEconomy;
    this.cabinClassPickerLayout = cabinClassPickerLayout;
    this.containerLayout = containerLayout;
    this.cabinRadioGroup = rgCabin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlightCabinSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBusiness;
      MaterialRadioButton btnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnBusiness == null) {
        break missingId;
      }

      id = R.id.btnEconomy;
      MaterialRadioButton btnEconomy = ViewBindings.findChildViewById(rootView, id);
      if (btnEconomy == null) {
        break missingId;
      }

      id = R.id.btnFirst;
      MaterialRadioButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnPremiumEconomy;
      MaterialRadioButton btnPremiumEconomy = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumEconomy == null) {
        break missingId;
      }

      id = R.id.cabinClassPickerLayout;
      // The view under cabinClassPickerLayout must be a SlidingFlightCabinFrameLayout; another
      // class there throws ClassCastException on this assignment, not the missing-view exception.
      SlidingFlightCabinFrameLayout cabinClassPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cabinClassPickerLayout == null) {
        break missingId;
      }

      // The cast runs after the first five lookups, so with a non-LinearLayout root a missing
      // earlier child is still reported as missing, but once those succeed the cast throws
      // ClassCastException before rgCabin is searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.rgCabin;
      RadioGroup rgCabin = ViewBindings.findChildViewById(rootView, id);
      if (rgCabin == null) {
        break missingId;
      }

      return new LayoutFlightCabinSectionBinding((LinearLayout) rootView, btnBusiness, btnEconomy,
          btnFirst, btnPremiumEconomy, cabinClassPickerLayout, containerLayout, rgCabin);
    }
    // id names the first missing child; for example, with btnBusiness and btnEconomy found but
    // btnFirst absent, id is R.id.btnFirst and btnPremiumEconomy is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

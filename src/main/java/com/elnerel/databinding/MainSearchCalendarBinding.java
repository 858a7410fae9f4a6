/*
 * Binds the main search calendar layout: a linear root, a return button and an included dates cell
 * that gets its own nested binding. inflate creates the layout and passes it to bind. bind finds
 * the button and the included view, then wraps that view with the nested binding's bind. It builds
 * the holder with the root exposed both as rootView and containerLayout.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.newtravel.R;

public final class MainSearchCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton returnButton;

  /**
   * Nested binding for the included dates cell, created in bind from the view found under
   * datesCell.
   */
  @NonNull
  public final FlightSearchFormCalendarLayoutBinding datesCell;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private MainSearchCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton returnButton,
      @NonNull FlightSearchFormCalendarLayoutBinding datesCell,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.returnButton = returnButton;
    this.datesCell = datesCell;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, so bind works on the layout's own root; a parent is attached to
    // afterwards only if requested.
    android.view.View root = inflater.inflate(R.layout.main_search_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchCalendarBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.btnReturn;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      // The included layout is found here as a plain View; its own children are resolved by the
      // nested binding, not by this method.
      id = R.id.datesCell;
      View datesCell = ViewBindings.findChildViewById(rootView, id);
      if (datesCell == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a found view.
      FlightSearchFormCalendarLayoutBinding binding_datesCell = FlightSearchFormCalendarLayoutBinding.bind(datesCell);

      // Casting the root serves both rootView and containerLayout; a non-LinearLayout root throws
      // a ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new MainSearchCalendarBinding(containerLayout, returnButton, binding_datesCell,
          containerLayout);
    }
    // id names the last lookup attempted in this method, so btnReturn or datesCell are the only
    // ids reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

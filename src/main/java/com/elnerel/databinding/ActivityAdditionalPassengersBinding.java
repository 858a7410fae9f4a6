/*
 * Exposes the views of the activity_additional_passengers layout: app bar, toolbar, two controls,
 * a RecyclerView, and a RelativeLayout with a picture and a title. inflate creates the layout and
 * hands it to bind. bind resolves nine children in a fixed order and either returns a complete
 * instance or throws, naming the first id that is absent. Once construction succeeds every field
 * is non-null, so callers need no null checks.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityAdditionalPassengersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as ImageView even though it is named as a button, so code using it gets ImageView
   * methods, not Button ones.
   */
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView ivNoPassengersPic;

  /**
   * Holds the view with id rlNoPassengers, and passengersList holds rvPassengers. Because the
   * fields are renamed, search the layout by those ids.
   */
  @NonNull
  public final RelativeLayout emptyStateLayout;

  @NonNull
  public final RecyclerView passengersList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPassengersTitle;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View vLine;

  /**
   * The parameters carry the layout id names (btnAdd, btnSave, rlNoPassengers, rvPassengers) and
   * are stored under the field names declared above.
   */
  private ActivityAdditionalPassengersBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnAdd, @NonNull Button btnSave,
      @NonNull ImageView ivNoPassengersPic, @NonNull RelativeLayout rlNoPassengers,
      @NonNull RecyclerView rvPassengers, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoPassengersTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.addButton = btnAdd;
    this.saveButton = btnSave;
    this.ivNoPassengersPic = ivNoPassengersPic;
    this.emptyStateLayout = rlNoPassengers;
    this.passengersList = rvPassengers;
    this.toolbar = toolbar;
    this.tvNoPassengersTitle = tvNoPassengersTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_additional_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionalPassengersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the id it tried. For example, if every
    // view up to rvPassengers is found but toolbar is not, id equals R.id.toolbar when the break
    // fires.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivNoPassengersPic;
      ImageView ivNoPassengersPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPassengersPic == null) {
        break missingId;
      }

      id = R.id.rlNoPassengers;
      RelativeLayout rlNoPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPassengers == null) {
        break missingId;
      }

      id = R.id.rvPassengers;
      RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, not the MaterialToolbar used in some other
      // bindings here, so the layout's view must be compatible with that class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoPassengersTitle;
      TextView tvNoPassengersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPassengersTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. Casting the root requires a
      // LinearLayout.
      return new ActivityAdditionalPassengersBinding((LinearLayout) rootView, appBarLayout, btnAdd,
          btnSave, ivNoPassengersPic, rlNoPassengers, rvPassengers, toolbar, tvNoPassengersTitle,
          vLine);
    }
    // The thrown type is NullPointerException even though the cause is a view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

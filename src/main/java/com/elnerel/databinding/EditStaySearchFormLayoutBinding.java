/*
 * Binds the edit_stay_search_form_layout resource, rooted in a LinearLayout, to six typed
 * children: a search label, a destination frame, a close image, and labels for dates, destination
 * and rooms. inflate creates the tree and delegates to bind. bind checks every id in order and
 * throws a NullPointerException naming the first one absent. Otherwise it builds a holder whose
 * final fields keep the root and each child.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class EditStaySearchFormLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnSearch is a TextView, not a Button.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final FrameLayout flDestination;

  /**
   * Holds an ImageView, so it takes an image or a listener rather than text.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvRooms;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private EditStaySearchFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearch, @NonNull FrameLayout flDestination, @NonNull ImageView tvClose,
      @NonNull TextView tvDates, @NonNull TextView tvDestination, @NonNull TextView tvRooms) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.flDestination = flDestination;
    this.tvClose = tvClose;
    this.tvDates = tvDates;
    this.tvDestination = tvDestination;
    this.tvRooms = tvRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used for layout parameters during inflation and is then attached to only on
   * request. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static EditStaySearchFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_stay_search_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the six lookups must succeed. The first null triggers the break, with id left at that
   * view. For a layout without tvDates, for example, the message names tvDates even if tvRooms is
   * also absent, because tvRooms is never reached.
   */
  @NonNull
  public static EditStaySearchFormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.flDestination;
      FrameLayout flDestination = ViewBindings.findChildViewById(rootView, id);
      if (flDestination == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvRooms;
      TextView tvRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvRooms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child resolves; any other root type
      // throws ClassCastException.
      return new EditStaySearchFormLayoutBinding((LinearLayout) rootView, btnSearch, flDestination,
          tvClose, tvDates, tvDestination, tvRooms);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

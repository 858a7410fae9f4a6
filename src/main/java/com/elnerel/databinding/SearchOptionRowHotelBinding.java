/*
 * Binds a row where decrement and increment are ImageViews and the LinearLayout root is also
 * exposed as root. inflate builds the row unattached, optionally adds it to parent, and hands it
 * to bind. bind finds six children by id in a fixed order and throws a NullPointerException naming
 * the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class SearchOptionRowHotelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView decrementButton;

  @NonNull
  public final ImageView incrementButton;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, not a separate child; both name the layout root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  private SearchOptionRowHotelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView decrement, @NonNull ImageView increment, @NonNull ImageView ivIcon,
      @NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView tvCount,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.decrementButton = decrement;
    this.incrementButton = increment;
    this.icon = ivIcon;
    this.root = root;
    this.title = title;
    this.count = tvCount;
    this.description = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOptionRowHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated view; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.search_option_row_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOptionRowHotelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.decrement;
      ImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step never breaks to the error; a root
      // of another type throws ClassCastException here instead.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new SearchOptionRowHotelBinding((LinearLayout) rootView, decrement, increment, ivIcon,
          root, title, tvCount, tvDescription);
    }
    // Example: if decrement, increment and ivIcon are found but title is not, id is R.id.title
    // when the search breaks, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

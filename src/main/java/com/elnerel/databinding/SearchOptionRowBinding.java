/*
 * Binds one option row layout with a decrement card, an increment card, an icon and three
 * TextViews. inflate creates the row without attaching it, adds it to parent only on request, and
 * passes it to bind, which finds the six children by id in order. A missing child stops the search
 * and raises a NullPointerException naming that id. The root must be a LinearLayout for the final
 * cast.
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

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class SearchOptionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView decrementButton;

  @NonNull
  public final MaterialCardView incrementButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  /**
   * decrement and increment are stored as decrementButton and incrementButton, ivIcon as icon,
   * tvCount as count and tvDescription as description; title keeps its name.
   */
  private SearchOptionRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView decrement, @NonNull MaterialCardView increment,
      @NonNull ImageView ivIcon, @NonNull TextView title, @NonNull TextView tvCount,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.decrementButton = decrement;
    this.incrementButton = increment;
    this.icon = ivIcon;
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
  public static SearchOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated row itself; with attachToParent true, parent must
    // not be null because addView is called on it.
    View root = inflater.inflate(R.layout.search_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOptionRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.decrement;
      // Both buttons are MaterialCardView here, so a layout that uses another view type under this
      // id fails at this assignment with ClassCastException.
      MaterialCardView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      MaterialCardView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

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

      return new SearchOptionRowBinding((LinearLayout) rootView, decrement, increment, ivIcon,
          title, tvCount, tvDescription);
    }
    // For instance, if only tvCount were absent, the first four lookups succeed and id is left at
    // R.id.tvCount for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

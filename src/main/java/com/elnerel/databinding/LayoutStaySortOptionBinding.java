/*
 * Binds a sort option row holding a single text view inside a root linear layout. inflate builds
 * the row and passes the root to bind. bind exposes that root twice, as rootView and
 * containerLayout, and throws a NullPointerException naming tvOptionSort if that text view is
 * absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStaySortOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvOptionSort;

  private LayoutStaySortOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvOptionSort) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tvOptionSort = tvOptionSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaySortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_stay_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaySortOptionBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the text view is checked.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id = R.id.tvOptionSort;
    TextView tvOptionSort = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the error is thrown inline here instead of through a labeled
    // block.
    if (tvOptionSort == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutStaySortOptionBinding((LinearLayout) rootView, containerLayout, tvOptionSort);
  }
}

/*
 * Wraps a sub-category row whose root is a LinearLayout and keeps direct references to its arrow
 * image, title container and two text views, so callers need not look them up again. inflate
 * builds the layout and passes it to bind, or a caller can bind a view it already has. bind checks
 * each required child in turn and throws if one is absent. The root is stored as both rootView and
 * rootContainer, so those fields and getRoot all return the same object.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutSubCategoryViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView arrowImage;

  // The root layout again, exposed under its own id
  public final LinearLayout rootContainer;

  public final LinearLayout titleContainer;

  public final TextView descriptionText;

  public final TextView titleText;

  private LayoutSubCategoryViewBinding(LinearLayout rootView, ImageView ivArrow,
      LinearLayout rootContainer, LinearLayout llTitleContainer, TextView tvDescription,
      TextView tvTitle) {
    this.rootView = rootView;
    this.arrowImage = ivArrow;
    this.rootContainer = rootContainer;
    this.titleContainer = llTitleContainer;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  public static LayoutSubCategoryViewBinding bind(View view) {
    // i is set to each id just before its lookup, so when a check fails the message names the
    // first missing child. For example, if ivArrow is found but llTitleContainer is not, i is
    // R.id.llTitleContainer when control reaches the throw.
    int i = R.id.ivArrow;
    ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrow);
    if (ivArrow != null) {
      // The root is cast only after ivArrow is found, so a non-LinearLayout root with no arrow
      // child reports the missing id rather than a ClassCastException.
      LinearLayout linearLayout = (LinearLayout) view;
      i = R.id.llTitleContainer;
      LinearLayout llTitleContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTitleContainer);
      if (llTitleContainer != null) {
        i = R.id.tvDescription;
        TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
        if (tvDescription != null) {
          i = R.id.tvTitle;
          TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
          if (tvTitle != null)
            return new LayoutSubCategoryViewBinding(linearLayout, ivArrow, linearLayout, llTitleContainer, tvDescription, tvTitle);
        }
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutSubCategoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the row. A true flag therefore needs a non-null parent for addView.
    View view = inflater.inflate(R.layout.layout_sub_category_view, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}

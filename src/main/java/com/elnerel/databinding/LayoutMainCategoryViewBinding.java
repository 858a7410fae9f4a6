/*
 * Binds a category view whose layout is added straight into a caller-supplied parent. inflate
 * inflates R.layout.layout_main_category_view into parent and then binds parent itself, so getRoot
 * returns that parent rather than a new view. bind finds six required children by id and throws
 * naming the first missing one. Unlike the other bindings, it does not cast the root.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * Intended to show category name.
 */
public final class LayoutMainCategoryViewBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container was passed in; no type check is made on
   * it.
   */
  @NonNull
  public final View rootView;

  /**
   * Container of subtitles.
   */
  @NonNull
  public final CardView subTitleCardContainer;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout subTitleContainer;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Category title.
   */
  @NonNull
  public final TextView titleText;

  private LayoutMainCategoryViewBinding(@NonNull View rootView,
      @NonNull CardView cvSubTitleContainer, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llSubTitleContainer,
      @NonNull LinearLayout llTitleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.subTitleCardContainer = cvSubTitleContainer;
    this.arrowIcon = ivArrow;
    this.llContainer = llContainer;
    this.subTitleContainer = llSubTitleContainer;
    this.titleContainer = llTitleContainer;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent, and parent becomes the binding's root, so a null parent is
    // rejected here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the inflated content to parent. Its
    // return value is ignored because the binding's root is parent.
    inflater.inflate(R.layout.layout_main_category_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainCategoryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If parent already held views with these ids, each lookup returns the first match it
      // reaches, which may not be the newly added one.
      id = R.id.cvSubTitleContainer;
      CardView cvSubTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvSubTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llSubTitleContainer;
      LinearLayout llSubTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitleContainer == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMainCategoryViewBinding(rootView, cvSubTitleContainer, ivArrow, llContainer,
          llSubTitleContainer, llTitleContainer, tvTitle);
    }
    // Reached only after a break; id names the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

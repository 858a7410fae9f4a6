/*
 * Binds the activity_wishlist layout: a RelativeLayout root holding an ErrorHandlerView, an
 * empty-state LinearLayout, a ProgressBar, a Toolbar and a RecyclerView. Both inflate overloads
 * end in bind, which resolves the five children in a fixed order and throws on the first missing
 * one. The instance keeps the found views in final fields set once by the private constructor.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.ErrorHandlerView;
import com.newtravel.R;

public final class ActivityWishlistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final LinearLayout noFavsLayout;

  @NonNull
  public final ProgressBar soldOutLoadingProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView wishListResults;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityWishlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull LinearLayout noFavsLayout,
      @NonNull ProgressBar soldOutLoadingProgress, @NonNull Toolbar toolbar,
      @NonNull RecyclerView wishListResults) {
    this.rootView = rootView;
    this.errorHandlerView = errorHandlerView;
    this.noFavsLayout = noFavsLayout;
    this.soldOutLoadingProgress = soldOutLoadingProgress;
    this.toolbar = toolbar;
    this.wishListResults = wishListResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not receive the root here.
    View root = inflater.inflate(R.layout.activity_wishlist, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so breaking out of this block leaves id
    // pointing at the view that failed.
    missingId: {
      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.noFavsLayout;
      // The empty-state container is typed as LinearLayout; a different element type under this id
      // would fail the assignment from the generic lookup with ClassCastException.
      LinearLayout noFavsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFavsLayout == null) {
        break missingId;
      }

      id = R.id.soldOutLoadingProgress;
      ProgressBar soldOutLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLoadingProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all four earlier views were found.
      id = R.id.wishListResults;
      RecyclerView wishListResults = ViewBindings.findChildViewById(rootView, id);
      if (wishListResults == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityWishlistBinding((RelativeLayout) rootView, errorHandlerView, noFavsLayout,
          soldOutLoadingProgress, toolbar, wishListResults);
    }
    // If soldOutLoadingProgress is missing, for example, the message ends with
    // id/soldOutLoadingProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

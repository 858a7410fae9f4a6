/*
 * Binds the offers layout. inflate builds R.layout.fragment_offers and passes its RelativeLayout
 * root to bind, which resolves seven required children by id and wraps them, with the root, in a
 * binding with final fields. A list view and several error views (errorHandlerView, ivError,
 * llErrorLayout, tvErrorTitle) are bound together; which of them is visible is not decided here.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.elnerel.common.views.ErrorHandlerView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class FragmentOffersBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to the view passed to bind.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ErrorHandlerView errorHandlerView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorTitle;

  private FragmentOffersBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appbarLayout,
      @NonNull ErrorHandlerView errorHandlerView, @NonNull ImageView ivError,
      @NonNull LinearLayout llErrorLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvErrorTitle) {
    this.root = root;
    this.appbarLayout = appbarLayout;
    this.errorHandlerView = errorHandlerView;
    this.ivError = ivError;
    this.llErrorLayout = llErrorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value; attaching below happens only when the
    // caller's flag asks for it.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    // Needs a non-null parent when true; otherwise addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labeled block, it still
    // names the failed view.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.errorHandlerView;
      ErrorHandlerView errorHandlerView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlerView == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.llErrorLayout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Runs only if all seven lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentOffersBinding((RelativeLayout) rootView, appbarLayout, errorHandlerView,
          ivError, llErrorLayout, recyclerView, toolbar, tvErrorTitle);
    }
    // Example: a tree that has appbarLayout and errorHandlerView but no ivError breaks at the
    // third check, and the thrown message gives ivError's full resource name. llErrorLayout,
    // recyclerView, toolbar and tvErrorTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gift center layout, rooted in a LinearLayout, to typed references for a gift list, a
 * scroll container, a toolbar, two text views and a nested binding for an included empty-state
 * layout. bind resolves the included container first and wraps it with
 * LayoutEmptyGiftCenterBinding.bind before it checks the other five ids, so the nested binding is
 * always in place when the outer one is built. The first absent id stops binding with an exception
 * that names it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class ActivityGiftCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view, built from the view found under id llEmptyContainer.
   */
  @NonNull
  public final LayoutEmptyGiftCenterBinding emptyGiftLayout;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Toolbar giftToolbar;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are named after layout ids (rvGifts, svContainer, toolbar, tvSort) and stored under
   * renamed fields such as giftList and sortLabel; only tvTitle keeps its id name.
   */
  private ActivityGiftCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyGiftCenterBinding llEmptyContainer, @NonNull RecyclerView rvGifts,
      @NonNull NestedScrollView svContainer, @NonNull Toolbar toolbar, @NonNull TextView tvSort,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyGiftLayout = llEmptyContainer;
    this.giftList = rvGifts;
    this.scrollContainer = svContainer;
    this.giftToolbar = toolbar;
    this.sortLabel = tvSort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the root is then added by
    // hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llEmptyContainer;
      // Looked up as a plain View and typed by the nested binding instead; the null check has to
      // come first, so a missing include is reported as llEmptyContainer rather than reaching the
      // nested bind with null.
      View llEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyContainer == null) {
        break missingId;
      }
      LayoutEmptyGiftCenterBinding binding_llEmptyContainer = LayoutEmptyGiftCenterBinding.bind(llEmptyContainer);

      id = R.id.rvGifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.svContainer;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new ActivityGiftCenterBinding((LinearLayout) rootView, binding_llEmptyContainer,
          rvGifts, svContainer, toolbar, tvSort, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

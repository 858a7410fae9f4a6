/*
 * Gives typed access to the views of R.layout.activity_stay_package_result. The inflate overloads
 * build the view tree without attaching it, optionally add it to a parent, and hand it to bind.
 * bind resolves twelve required children in a fixed order and stops at the first one it cannot
 * find. It then throws a NullPointerException carrying that id's resource name, so only a complete
 * binding is ever returned. getRoot returns the RelativeLayout root.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.stay.details.view.StayDetailsBookView;
import com.google.android.material.appbar.AppBarLayout;
import com.newtravel.R;

public final class ActivityStayPackageResultBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlData;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rvFilterView;

  /**
   * A RecyclerView reached by id; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSelectApartmentsResults;

  @NonNull
  public final StayDetailsBookView stayDetailsBookView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentCurrency;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilterTile;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four TextView parameters, the two ImageView and the two RelativeLayout ones are matched
   * only by position. Reordering them here or at the call in bind would still compile and swap the
   * fields.
   */
  private ActivityStayPackageResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivNext, @NonNull ImageView ivShare,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rvFilterView,
      @NonNull RecyclerView rvSelectApartmentsResults,
      @NonNull StayDetailsBookView stayDetailsBookView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentCurrency, @NonNull TextView tvDate, @NonNull TextView tvFilterTile,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivNext = ivNext;
    this.ivShare = ivShare;
    this.rlData = rlData;
    this.rvFilterView = rvFilterView;
    this.rvSelectApartmentsResults = rvSelectApartmentsResults;
    this.stayDetailsBookView = stayDetailsBookView;
    this.toolbar = toolbar;
    this.tvCurrentCurrency = tvCurrentCurrency;
    this.tvDate = tvDate;
    this.tvFilterTile = tvFilterTile;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayPackageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayPackageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as attachToRoot so the returned view is the layout root, which bind
    // needs. A non-null parent only supplies LayoutParams until addView runs. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_stay_package_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayPackageResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every missed lookup share one throw. Leaving the block, whether by a
    // break or by a lookup that is never reached, keeps id at the last value assigned. For
    // example, if rlData and tvDate are both absent, only R.id.rlData is reported, because it is
    // looked up first.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns a generic type, so each assignment casts. A view with the right
      // id but the wrong class throws ClassCastException here, not the missing-view message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rvFilterView;
      RelativeLayout rvFilterView = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterView == null) {
        break missingId;
      }

      id = R.id.rvSelectApartmentsResults;
      RecyclerView rvSelectApartmentsResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectApartmentsResults == null) {
        break missingId;
      }

      id = R.id.stayDetailsBookView;
      StayDetailsBookView stayDetailsBookView = ViewBindings.findChildViewById(rootView, id);
      if (stayDetailsBookView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentCurrency;
      TextView tvCurrentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCurrency == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFilterTile;
      TextView tvFilterTile = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new ActivityStayPackageResultBinding((RelativeLayout) rootView, appbar, ivNext,
          ivShare, rlData, rvFilterView, rvSelectApartmentsResults, stayDetailsBookView, toolbar,
          tvCurrentCurrency, tvDate, tvFilterTile, tvTitle);
    }
    // getResourceName turns the id of the failed lookup into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message; the thrown type is NullPointerException even though no
    // null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

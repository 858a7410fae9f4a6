/*
 * Binds the see-more filter layout, whose LinearLayout root contains a single required
 * RecyclerView; inflate builds the tree and delegates to bind, which either returns a binding or
 * throws a NullPointerException naming the missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FragmentStayFilterSeeMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSeeMoreList;

  private FragmentStayFilterSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSeeMoreList) {
    this.rootView = rootView;
    this.rvSeeMoreList = rvSeeMoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since the view is inflated detached and
   * then added by hand.
   */
  @NonNull
  public static FragmentStayFilterSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stay_filter_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStayFilterSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the error path can only ever report rvSeeMoreList.
      id = R.id.rvSeeMoreList;
      RecyclerView rvSeeMoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeeMoreList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new FragmentStayFilterSeeMoreBinding((LinearLayout) rootView, rvSeeMoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

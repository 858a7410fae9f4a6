/*
 * Binds the fragment_ffp_list layout, a LinearLayout root holding one RecyclerView exposed as
 * ffpList. With one child to find, bind checks it with a single if and throws at once when
 * R.id.rvFFP is absent.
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

/**
 * Binding for R.layout.fragment_ffp_list.
 *
 * Bound UI IDs: rvFFP
 */
public final class FragmentFfpListBinding implements ViewBinding {
  /** Root view, returned by {@link #getRoot()}. */
  public final LinearLayout rootView;

  /**
   * Bound from R.id.rvFFP.
   */
  public final RecyclerView ffpList;

  private FragmentFfpListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ffpList) {
    this.rootView = rootView;
    this.ffpList = ffpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root joins parent only through addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_ffp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfpListBinding bind(@NonNull View view) {
    RecyclerView ffpList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvFFP);
    if (ffpList == null) {
      String missingId = view.getResources().getResourceName(R.id.rvFFP);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a missing list is reported before a root of the
    // wrong type.
    return new FragmentFfpListBinding((LinearLayout) view, ffpList);
  }
}

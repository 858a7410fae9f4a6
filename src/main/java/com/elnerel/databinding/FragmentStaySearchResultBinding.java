/*
 * Binds the stay search results layout, a LinearLayout holding a ViewFlipper and two RecyclerViews
 * for horizontal and vertical result lists. inflate builds the tree and hands it to bind, which
 * finds each view by id and only then constructs the holder; a missing id throws a
 * NullPointerException naming it.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class FragmentStaySearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.rvStayResultsHorizontal; the field and id names differ here, as they do for
   * verticalResults.
   */
  @NonNull
  public final RecyclerView horizontalResults;

  @NonNull
  public final RecyclerView verticalResults;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentStaySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView horizontalResults, @NonNull RecyclerView verticalResults,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.horizontalResults = horizontalResults;
    this.verticalResults = verticalResults;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is inflated detached and
   * added to it afterwards.
   */
  @NonNull
  public static FragmentStaySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stay_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, which id then identifies.
    missingId: {
      id = R.id.rvStayResultsHorizontal;
      RecyclerView horizontalResults = ViewBindings.findChildViewById(rootView, id);
      if (horizontalResults == null) {
        break missingId;
      }

      id = R.id.rvStayResultsVertical;
      RecyclerView verticalResults = ViewBindings.findChildViewById(rootView, id);
      if (verticalResults == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new FragmentStaySearchResultBinding((LinearLayout) rootView, horizontalResults,
          verticalResults, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a stay rule item row so callers get its description text, title text and separator view as
 * typed fields. inflate creates the row without attaching it early, then delegates to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first absent
 * id.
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

public final class LayoutStayRulesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStayRulesDesc;

  @NonNull
  public final TextView tvStayRulesTitle;

  @NonNull
  public final View vRulesLine;

  private LayoutStayRulesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStayRulesDesc, @NonNull TextView tvStayRulesTitle,
      @NonNull View vRulesLine) {
    this.rootView = rootView;
    this.tvStayRulesDesc = tvStayRulesDesc;
    this.tvStayRulesTitle = tvStayRulesTitle;
    this.vRulesLine = vRulesLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayRulesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation attaches nothing itself; attachment happens only through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stay_rules_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayRulesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are spelled tvstayRulesDesc and tvstayRulesTitle, which differ in case from the
      // fields. Renaming either side must keep these lookups pointing at the layout's real ids.
      id = R.id.tvstayRulesDesc;
      TextView tvStayRulesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStayRulesDesc == null) {
        break missingId;
      }

      id = R.id.tvstayRulesTitle;
      TextView tvStayRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStayRulesTitle == null) {
        break missingId;
      }

      id = R.id.vRulesLine;
      // vRulesLine is typed as a plain View, so any view type under that id satisfies the binding.
      View vRulesLine = ViewBindings.findChildViewById(rootView, id);
      if (vRulesLine == null) {
        break missingId;
      }

      return new LayoutStayRulesItemBinding((LinearLayout) rootView, tvStayRulesDesc,
          tvStayRulesTitle, vRulesLine);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_checkbox_with_counter layout: a CardView root with a MyCustomCheckBox and a
 * SearchOptionsRow under the id guestOptions. inflate creates the tree without attaching it, adds
 * it to parent when attachToParent is true, and passes it to bind. bind looks up checkbox and then
 * guestOptions and throws a NullPointerException with the resource name of the first missing id.
 * On success it returns a binding whose three fields are final.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.elnerel.common.views.SearchOptionsRow;
import com.newtravel.R;

public final class LayoutCheckboxWithCounterBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyCustomCheckBox checkbox;

  @NonNull
  public final SearchOptionsRow guestOptions;

  private LayoutCheckboxWithCounterBinding(@NonNull CardView rootView,
      @NonNull MyCustomCheckBox checkbox, @NonNull SearchOptionsRow guestOptions) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.guestOptions = guestOptions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.newtravel.R.layout.layout_checkbox_with_counter, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxWithCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id at the failing lookup; with checkbox present and guestOptions absent, the
    // message names guestOptions.
    missingId: {
      id = R.id.checkbox;
      MyCustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.newtravel.R.id.guestOptions;
      SearchOptionsRow guestOptions = ViewBindings.findChildViewById(rootView, id);
      if (guestOptions == null) {
        break missingId;
      }

      // The CardView cast applies to the root, not a child, so its type is checked only here,
      // after both lookups.
      return new LayoutCheckboxWithCounterBinding((CardView) rootView, checkbox, guestOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a CardView layout that holds a MyCustomCheckBox and a FrameLayout with the id
 * fragment_container. inflate names the layout through the fully qualified R class, creates the
 * tree without attaching it, optionally adds it to parent and calls bind. bind finds checkbox then
 * fragment_container and throws naming the first missing id; otherwise it casts the root to
 * CardView for the returned binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.newtravel.R;

public final class LayoutCheckboxWithCalendarBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyCustomCheckBox checkbox;

  /**
   * A plain FrameLayout; this binding only holds the reference and places nothing inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private LayoutCheckboxWithCalendarBinding(@NonNull CardView rootView,
      @NonNull MyCustomCheckBox checkbox, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxWithCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.newtravel.R.layout.layout_checkbox_with_calendar, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxWithCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      MyCustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Written with the full com.newtravel.R path, while the checkbox id uses the imported R;
      // both refer to the same class, since R is imported from com.newtravel.
      id = com.newtravel.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new LayoutCheckboxWithCalendarBinding((CardView) rootView, checkbox, fragmentContainer
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

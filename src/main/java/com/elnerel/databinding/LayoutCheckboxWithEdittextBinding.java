/*
 * Binds a CardView layout that combines a MyCustomCheckBox, an EditText and a TextInputLayout from
 * the Material library. inflate creates the tree from layout_checkbox_with_edittext without
 * attaching it, adds it to parent if requested and hands it to bind. bind looks up checkbox,
 * editText and textInputLayout in that order and throws a NullPointerException naming the first
 * missing id. Only a tree containing all three yields a binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.MyCustomCheckBox;
import com.newtravel.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutCheckboxWithEdittextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyCustomCheckBox checkbox;

  /**
   * editText and textInputLayout are found by separate ids, so the binding does not depend on how
   * the two are nested in the layout.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private LayoutCheckboxWithEdittextBinding(@NonNull CardView rootView,
      @NonNull MyCustomCheckBox checkbox, @NonNull EditText editText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.newtravel.R.layout.layout_checkbox_with_edittext, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxWithEdittextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      MyCustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.newtravel.R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.newtravel.R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new LayoutCheckboxWithEdittextBinding((CardView) rootView, checkbox, editText,
          textInputLayout);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a tree without
    // textInputLayout arrives here after checkbox and editText were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

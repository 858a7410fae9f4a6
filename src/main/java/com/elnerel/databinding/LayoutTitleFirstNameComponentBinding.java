/*
 * Binds a title-and-first-name form component whose root is a RelativeLayout. It holds the
 * first-name EditText and its TextInputLayout wrapper, a second TextInputLayout called namePrefix,
 * and an AppCompatAutoCompleteTextView. inflate creates the component detached, attaches it on
 * request and binds it. bind requires all four children, and the first one absent, in the order
 * etFirstName, etFirstNameWrapper, namePrefix, sTitle, is named in the NullPointerException
 * message.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutTitleFirstNameComponentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final EditText etFirstName;

  public final TextInputLayout etFirstNameWrapper;

  public final TextInputLayout namePrefix;

  public final AppCompatAutoCompleteTextView titleDropdown;

  private LayoutTitleFirstNameComponentBinding(RelativeLayout rootView, EditText etFirstName,
      TextInputLayout etFirstNameWrapper, TextInputLayout namePrefix,
      AppCompatAutoCompleteTextView sTitle) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etFirstNameWrapper = etFirstNameWrapper;
    this.namePrefix = namePrefix;
    // The view found under id sTitle is exposed as titleDropdown, so the field name and the id
    // differ.
    this.titleDropdown = sTitle;
  }

  public static LayoutTitleFirstNameComponentBinding bind(View view) {
    // i records the id being looked up. For example, a layout with both first-name views but no
    // namePrefix stops with i equal to R.id.namePrefix.
    int i = R.id.etFirstName;
    EditText etFirstName = (EditText) ViewBindings.findChildViewById(view, R.id.etFirstName);
    if (etFirstName != null) {
      i = R.id.etFirstNameWrapper;
      TextInputLayout etFirstNameWrapper = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.etFirstNameWrapper);
      if (etFirstNameWrapper != null) {
        i = R.id.namePrefix;
        TextInputLayout namePrefix = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.namePrefix);
        if (namePrefix != null) {
          i = R.id.sTitle;
          AppCompatAutoCompleteTextView sTitle = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.sTitle);
          if (sTitle != null)
            return new LayoutTitleFirstNameComponentBinding((RelativeLayout) view, etFirstName, etFirstNameWrapper, namePrefix, sTitle);
        }
      }
    }
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static LayoutTitleFirstNameComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives bind the component's own root; addView attaches it only when the
    // flag is true.
    View view = inflater.inflate(
        R.layout.layout_title_first_name_component,
        parent,
        false
    );
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  /**
   * Returns RelativeLayout instead of View, which narrows the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}

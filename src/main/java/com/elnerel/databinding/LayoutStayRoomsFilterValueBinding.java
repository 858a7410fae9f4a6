/*
 * Gives typed access to a filter value row made of a checkbox, a title text and a count text, plus
 * the root linear layout. inflate builds the row from its layout resource and passes the root to
 * bind. bind resolves each child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding always holds non-null views.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutStayRoomsFilterValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatCheckBox filterCheckbox;

  @NonNull
  public final TextView filterTitle;

  private LayoutStayRoomsFilterValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView count,
      @NonNull AppCompatCheckBox filterCheckbox, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.count = count;
    this.filterCheckbox = filterCheckbox;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStayRoomsFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout parameters. attachToParent true with a
    // null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.layout_stay_rooms_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStayRoomsFilterValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerLayout is the root itself, not a child. Casting it before any lookup means a root
      // that is not a LinearLayout throws ClassCastException before any missing child is reported.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The search covers only views below the root, checked as count, then filterCheckbox, then
      // filterTitle. If count and filterTitle are both absent, the error names count.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.filterCheckbox;
      AppCompatCheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      return new LayoutStayRoomsFilterValueBinding((LinearLayout) rootView, containerLayout, count,
          filterCheckbox, filterTitle);
    }
    // getResourceName turns the int id into its resource name for the message, so a missing
    // filterTitle yields a message ending with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the expiry-date layout straight into a given parent and exposes its edit field, title
 * text and input wrapper as typed fields. inflate attaches the views to the parent and then binds
 * that same parent, so the binding's root is the caller's container and not a new view. bind looks
 * up each child in turn and throws if any one is absent.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class LayoutDocExpiryDateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText expiryEdit;

  @NonNull
  public final TextView expiryTitle;

  @NonNull
  public final TextInputLayout expiryWrapper;

  private LayoutDocExpiryDateBinding(@NonNull View rootView, @NonNull EditText expiryEdit,
      @NonNull TextView expiryTitle, @NonNull TextInputLayout expiryWrapper) {
    this.rootView = rootView;
    this.expiryEdit = expiryEdit;
    this.expiryTitle = expiryTitle;
    this.expiryWrapper = expiryWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocExpiryDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it becomes the binding's root, so null is rejected here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent; its return value is unused since
    // bind searches parent directly.
    inflater.inflate(R.layout.layout_doc_expiry_date, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDocExpiryDateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // message below names the first missing view.
    missingId: {
      id = R.id.tvExpiry;
      EditText expiryEdit = ViewBindings.findChildViewById(rootView, id);
      if (expiryEdit == null) {
        break missingId;
      }

      id = R.id.tvExpiryTitle;
      TextView expiryTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiryWrapper;
      TextInputLayout expiryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (expiryWrapper == null) {
        break missingId;
      }

      return new LayoutDocExpiryDateBinding(rootView, expiryEdit, expiryTitle, expiryWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_custom_flight_layout tree, whose root is a CardView, to typed fields for its
 * title texts, images, close icon and three buttons. inflate creates the views detached, adds them
 * to the parent only when asked, and passes the root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all eight are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class DialogCustomFlightLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleEndImage;

  private DialogCustomFlightLayoutBinding(@NonNull CardView rootView, @NonNull Button cancelButton,
      @NonNull ImageView closeIcon, @NonNull ImageView image, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull ImageView titleEndImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.image = image;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subTitle = subTitle;
    this.title = title;
    this.titleEndImage = titleEndImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomFlightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomFlightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only to derive layout params. Attaching is done separately so the
    // returned root is this layout's CardView. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_custom_flight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomFlightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error path with
    // id still set to the missing view. For example, a layout lacking subTitle reports
    // R.id.subTitle even though five earlier lookups succeeded.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEndImage;
      ImageView titleEndImage = ViewBindings.findChildViewById(rootView, id);
      if (titleEndImage == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a CardView. Binding any other view throws
      // ClassCastException here, after all children were found.
      return new DialogCustomFlightLayoutBinding((CardView) rootView, cancelButton, closeIcon,
          image, negativeButton, positiveButton, subTitle, title, titleEndImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

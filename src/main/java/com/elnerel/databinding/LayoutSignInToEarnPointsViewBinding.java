/*
 * Holds typed references to the sign-in-to-earn-points card: a sign-in button, three images and
 * four texts inside a CardView root. inflate builds the layout and passes it to bind. bind finds
 * the eight children in a fixed order, then builds the binding. If one is absent it throws with
 * the resource name of the first missing id, so a returned binding has all fields set.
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

/** A view binding for {@link R.layout#layout_sign_in_to_earn_points_view}. */
public final class LayoutSignInToEarnPointsViewBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button signInButton;

  /**
   * image1 to image3 come from imageView1 to imageView3 in that order.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * text1 to text4 come from textView1 to textView4 in that order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private LayoutSignInToEarnPointsViewBinding(@NonNull CardView rootView,
      @NonNull Button signInButton, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInToEarnPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view can be checked by bind; parent is still used for the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_sign_in_to_earn_points_view, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInToEarnPointsViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; e.g. if textView3 is missing, the loop of checks stops there
    // and id is R.id.textView3, so the message names that view.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.btnSignIn;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a CardView, after all eight children are
      // found.
      return new LayoutSignInToEarnPointsViewBinding((CardView) rootView, signInButton, image1,
          image2, image3, text1, text2, text3, text4);
    }
    // Reached only through a break, never after a successful lookup of all ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

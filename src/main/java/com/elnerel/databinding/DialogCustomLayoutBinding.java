/*
 * Gives typed access to the views of the dialog_custom_layout resource, whose root is a CardView.
 * inflate builds the view tree from that layout and hands it to bind. bind looks up fifteen child
 * views by resource id, in a fixed order, and throws a NullPointerException naming the first one
 * it cannot find. On success it returns an object whose final fields hold the root and every
 * child, so callers reach widgets through those fields instead of searching the tree themselves.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class DialogCustomLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to CardView; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView btnAndroidThemeNegative;

  @NonNull
  public final TextView btnAndroidThemePositive;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llInfoNote;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfoNote;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has produced a non-null view;
   * the constructor just stores each argument in the field of the same name.
   */
  private DialogCustomLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView btnAndroidThemeNegative, @NonNull TextView btnAndroidThemePositive,
      @NonNull Button btnDelete, @NonNull Button btnMain, @NonNull Button btnNegative,
      @NonNull TextView btnNext, @NonNull Button btnOk, @NonNull Button btnPositive,
      @NonNull ImageView ivImg, @NonNull LinearLayout llInfoNote, @NonNull TextView tvDescription,
      @NonNull TextView tvInfoNote, @NonNull TextView tvMainTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAndroidThemeNegative = btnAndroidThemeNegative;
    this.btnAndroidThemePositive = btnAndroidThemePositive;
    this.btnDelete = btnDelete;
    this.btnMain = btnMain;
    this.btnNegative = btnNegative;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.btnPositive = btnPositive;
    this.ivImg = ivImg;
    this.llInfoNote = llInfoNote;
    this.tvDescription = tvDescription;
    this.tvInfoNote = tvInfoNote;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implements ViewBinding with the return type narrowed from View to CardView, so callers get the
   * card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
   * false, because attaching calls parent.addView.
   */
  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent without adding the view yet, so the returned root is the inflated view itself and
    // bind always receives it.
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      // Adds the new root as the last child of parent, using the layout parameters built during
      // inflation.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the expected child ids.
    return bind(root);
  }

  /**
   * Searches below rootView for each required child and builds the binding. On the first null
   * result the labeled break skips the return and reaches the throw, with id still holding the
   * failed lookup. For example, if tvDescription is absent, the ten lookups before it succeed, id
   * is R.id.tvDescription, and the message names that resource even if later views are also
   * missing.
   */
  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end, so reaching the code after it means
    // some view was missing.
    missingId: {
      id = R.id.btnAndroidThemeNegative;
      TextView btnAndroidThemeNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidThemeNegative == null) {
        break missingId;
      }

      id = R.id.btnAndroidThemePositive;
      TextView btnAndroidThemePositive = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidThemePositive == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llInfoNote;
      LinearLayout llInfoNote = ViewBindings.findChildViewById(rootView, id);
      if (llInfoNote == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInfoNote;
      TextView tvInfoNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNote == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView; it runs only after all
      // fifteen child lookups have succeeded.
      return new DialogCustomLayoutBinding((CardView) rootView, btnAndroidThemeNegative,
          btnAndroidThemePositive, btnDelete, btnMain, btnNegative, btnNext, btnOk, btnPositive,
          ivImg, llInfoNote, tvDescription, tvInfoNote, tvMainTitle, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

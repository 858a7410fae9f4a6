/*
 * Holds typed references to the social login layout: one TextView and four LinearLayout buttons
 * under a LinearLayout root. inflate builds the layout and calls bind, which finds the five
 * children in order. bind throws with the first missing id's resource name if one is absent, so a
 * returned binding never has a null field.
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

/** A view binding for {@link R.layout#layout_social_login}. */
public final class LayoutSocialLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A TextView, unlike the other four buttons, which are LinearLayouts, so click handling is set
   * on the container rather than on a Button.
   */
  @NonNull
  public final TextView createAccountButton;

  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final LinearLayout googlePlusButton;

  @NonNull
  public final LinearLayout loginButton;

  /**
   * The one field that keeps its id name; the others are renamed, e.g. btnFacebook becomes
   * facebookButton.
   */
  @NonNull
  public final LinearLayout btnTwitter;

  private LayoutSocialLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCreateAccount, @NonNull LinearLayout btnFacebook,
      @NonNull LinearLayout btnGooglePlus, @NonNull LinearLayout btnLogin,
      @NonNull LinearLayout btnTwitter) {
    this.rootView = rootView;
    this.createAccountButton = btnCreateAccount;
    this.facebookButton = btnFacebook;
    this.googlePlusButton = btnGooglePlus;
    this.loginButton = btnLogin;
    this.btnTwitter = btnTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind can run first; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_social_login, parent, false);
    // Adding the view by hand means parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child not found; e.g. a
    // missing btnLogin leaves id as R.id.btnLogin.
    int id;
    // Leaves the block with the id of the first child view that is missing.
    missingId: {
      id = R.id.btnCreateAccount;
      TextView btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      LinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGooglePlus;
      LinearLayout btnGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePlus == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      LinearLayout btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new LayoutSocialLoginBinding((LinearLayout) rootView, btnCreateAccount, btnFacebook,
          btnGooglePlus, btnLogin, btnTwitter);
    }
    // Reached only through a break from one of the five checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

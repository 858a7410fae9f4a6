/*
 * Binds the fragment_auth layout: a FrameLayout root holding a Toolbar and one each of
 * ForgetPasswordView, LoginView, RegisterView and SocialLoginView. inflate builds the tree and
 * calls bind, which looks the five children up in a fixed order and hands them to the private
 * constructor. All five views are held at once. Nothing here changes which of them is visible, so
 * that is left to the code using the binding.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.authorization.views.ForgetPasswordView;
import com.elnerel.profile.authorization.views.LoginView;
import com.elnerel.profile.authorization.views.RegisterView;
import com.elnerel.profile.authorization.views.SocialLoginView;
import com.newtravel.R;

/**
 * Binding for R.layout.fragment_auth.
 *
 * Bound UI IDs: forgetPasswordView, loginView, registerView, socialLoginView, toolbar
 */
public final class FragmentAuthBinding implements ViewBinding {

  /** Root view, returned by {@link #getRoot()}. */
  public final FrameLayout rootView;

  public final ForgetPasswordView forgetPasswordView;

  public final LoginView loginView;

  public final RegisterView registerView;

  public final SocialLoginView socialLoginView;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout must use that class; a platform
   * android.widget.Toolbar under this id fails the cast in bind.
   */
  public final Toolbar toolbar;

  private FragmentAuthBinding(
      @NonNull FrameLayout rootView,
      @NonNull ForgetPasswordView forgetPasswordView,
      @NonNull LoginView loginView,
      @NonNull RegisterView registerView,
      @NonNull SocialLoginView socialLoginView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.forgetPasswordView = forgetPasswordView;
    this.loginView = loginView;
    this.registerView = registerView;
    this.socialLoginView = socialLoginView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView attaches the root only when attachToParent is
    // true, after which bind checks the tree.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // The first absent id in this order ends binding: with loginView and toolbar both missing,
      // only loginView is named.
      ForgetPasswordView forgetPasswordView = (ForgetPasswordView) ViewBindings.findChildViewById(view, R.id.forgetPasswordView);
      if (forgetPasswordView == null) {
        id = R.id.forgetPasswordView;
        break missingId;
      }
      LoginView loginView = (LoginView) ViewBindings.findChildViewById(view, R.id.loginView);
      if (loginView == null) {
        id = R.id.loginView;
        break missingId;
      }
      RegisterView registerView = (RegisterView) ViewBindings.findChildViewById(view, R.id.registerView);
      if (registerView == null) {
        id = R.id.registerView;
        break missingId;
      }
      SocialLoginView socialLoginView = (SocialLoginView) ViewBindings.findChildViewById(view, R.id.socialLoginView);
      if (socialLoginView == null) {
        id = R.id.socialLoginView;
        break missingId;
      }
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The root is cast to FrameLayout only after all five children were found.
      return new FragmentAuthBinding((FrameLayout) view, forgetPasswordView, loginView, registerView,
          socialLoginView, toolbar);
    }
    // id holds that first missing child, turned into its full resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

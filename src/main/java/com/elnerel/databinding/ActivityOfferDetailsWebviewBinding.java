/*
 * Wraps activity_offer_details_webview, giving typed access to a toolbar, a search button, a
 * progress bar and a WebView inside the RelativeLayout root. inflate builds the tree and hands it
 * to bind. bind finds each required child, fails on the first missing one, and otherwise returns a
 * binding of final references.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

/**
 * A view binding for layout resource {@code R.layout.activity_offer_details_webview}.
 */
public final class ActivityOfferDetailsWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same RelativeLayout as root. bind casts the root view for both fields instead of
   * looking this one up.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from the view with id wvContents, stored here under a different name.
   */
  @NonNull
  public final WebView webContents;

  private ActivityOfferDetailsWebviewBinding(@NonNull RelativeLayout root,
      @NonNull Button btnSearch, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootContainer, @NonNull Toolbar toolbar, @NonNull WebView wvContents) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.webContents = wvContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOfferDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned. When attachToParent is true, parent
    // must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.activity_offer_details_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDetailsWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. For example,
    // with no progress bar, id is R.id.progressBar and its resource name ends the message.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup here. A root that is not a RelativeLayout throws ClassCastException instead of
      // the missing-view exception.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvContents;
      WebView wvContents = ViewBindings.findChildViewById(rootView, id);
      if (wvContents == null) {
        break missingId;
      }

      return new ActivityOfferDetailsWebviewBinding((RelativeLayout) rootView, btnSearch,
          progressBar, rootContainer, toolbar, wvContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the additional-request card: a CardView root holding an EditText, its TextInputLayout
 * wrapper, a title and a character-limit TextView. bind is the only entry point; it resolves the
 * four children in turn and builds the binding only when all of them are present, otherwise it
 * throws NullPointerException naming the first one missing.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.newtravel.R;

public final class StaysMakeRequestSpecialRequestLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Same CardView as root, assigned from the cast in bind rather than found by ID.
   */
  @NonNull
  public final CardView rootAlias;

  @NonNull
  public final EditText etAdditionalRequest;

  @NonNull
  public final TextInputLayout etAdditionalRequestWrapper;

  @NonNull
  public final TextView tvAdditionalRequestsTitle;

  @NonNull
  public final TextView tvCharLimit;

  private StaysMakeRequestSpecialRequestLayoutBinding(@NonNull CardView root,
      @NonNull CardView rootAlias, @NonNull EditText etAdditionalRequest,
      @NonNull TextInputLayout etAdditionalRequestWrapper,
      @NonNull TextView tvAdditionalRequestsTitle, @NonNull TextView tvCharLimit) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.etAdditionalRequest = etAdditionalRequest;
    this.etAdditionalRequestWrapper = etAdditionalRequestWrapper;
    this.tvAdditionalRequestsTitle = tvAdditionalRequestsTitle;
    this.tvCharLimit = tvCharLimit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static StaysMakeRequestSpecialRequestLayoutBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type fails with ClassCastException before any child
    // lookup.
    CardView rootAlias = (CardView) rootView;

    int id;
    // Each step sets id before searching, so a break lands on the throw with id naming the view
    // that was not found.
    missingId: {
      id = R.id.etAdditionalRequest;
      EditText etAdditionalRequest = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalRequest == null) {
        break missingId;
      }

      // The wrapper is resolved by its own ID, independently of the EditText; bind does not check
      // that one contains the other.
      id = R.id.etAdditionalRequestWrapper;
      TextInputLayout etAdditionalRequestWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalRequestWrapper == null) {
        break missingId;
      }

      id = R.id.tvAdditionalRequestsTitle;
      TextView tvAdditionalRequestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalRequestsTitle == null) {
        break missingId;
      }

      id = R.id.tvCharLimit;
      TextView tvCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharLimit == null) {
        break missingId;
      }

      return new StaysMakeRequestSpecialRequestLayoutBinding((CardView) rootView, rootAlias,
          etAdditionalRequest, etAdditionalRequestWrapper, tvAdditionalRequestsTitle, tvCharLimit);
    }
    // For a missing tvCharLimit, getResourceName yields a name ending in id/tvCharLimit, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

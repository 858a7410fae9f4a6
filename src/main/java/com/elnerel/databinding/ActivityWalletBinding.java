/*
 * Binds the activity_wallet layout: a LinearLayout root holding a balance breakdown view, a
 * RecyclerView, a card, a Toolbar, a title TextView and a Compose host. Both inflate overloads
 * produce the root and pass it to bind. bind resolves the six children in a fixed order and stops
 * at the first missing one, throwing an error that names its id. The fields are final, so a
 * binding never changes which views it points to.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.profile.profile.wallet.views.BalanceAmountDetailsView;
import com.newtravel.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BalanceAmountDetailsView balanceBreakdownView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView reedmedCardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecordsTitle;

  @NonNull
  public final ComposeView walletBenefits;

  /**
   * Reached only through bind, after all six lookups have returned non-null views.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull BalanceAmountDetailsView balanceBreakdownView, @NonNull RecyclerView recyclerView,
      @NonNull CardView reedmedCardView, @NonNull Toolbar toolbar,
      @NonNull TextView tvRecordsTitle, @NonNull ComposeView walletBenefits) {
    this.rootView = rootView;
    this.balanceBreakdownView = balanceBreakdownView;
    this.recyclerView = recyclerView;
    this.reedmedCardView = reedmedCardView;
    this.toolbar = toolbar;
    this.tvRecordsTitle = tvRecordsTitle;
    this.walletBenefits = walletBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; a non-null parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.balanceBreakdownView;
      BalanceAmountDetailsView balanceBreakdownView = ViewBindings.findChildViewById(rootView, id);
      if (balanceBreakdownView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field and the layout id share the spelling reedmedCardView, so renaming one means
      // renaming the other.
      id = R.id.reedmedCardView;
      CardView reedmedCardView = ViewBindings.findChildViewById(rootView, id);
      if (reedmedCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRecordsTitle;
      TextView tvRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTitle == null) {
        break missingId;
      }

      // Checked last, so if this and an earlier view are both missing, only the earlier one is
      // reported.
      id = R.id.walletBenefits;
      ComposeView walletBenefits = ViewBindings.findChildViewById(rootView, id);
      if (walletBenefits == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityWalletBinding((LinearLayout) rootView, balanceBreakdownView, recyclerView,
          reedmedCardView, toolbar, tvRecordsTitle, walletBenefits);
    }
    // If recyclerView is missing, for example, the message ends with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

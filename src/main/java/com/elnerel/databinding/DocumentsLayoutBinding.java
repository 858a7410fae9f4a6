/*
 * Binds an already inflated view tree, whose root is a CardView, to typed fields for document
 * views, a tab bar, layouts and labels. bind resolves twelve child ids in turn and throws a
 * NullPointerException naming the first one that is absent. The root is stored twice, as rootView
 * and as rootCardView. This class is reached only through bind, so the caller must supply a view
 * that has already been inflated.
 */
package com.elnerel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnerel.common.views.IDView;
import com.elnerel.common.views.IqamaView;
import com.elnerel.common.views.PassportView;
import com.google.android.material.tabs.TabLayout;
import com.newtravel.R;

public final class DocumentsLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final IDView idView;

  @NonNull
  public final IqamaView iqamaView;

  @NonNull
  public final PassportView passportView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout contentHolderParent;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by
   * searching below it.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout documentsLayout;

  @NonNull
  public final TextView sDocType;

  @NonNull
  public final FrameLayout sDocTypeInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDocDesscription;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvsDocTitle;

  /**
   * Parameters keep the capitalised id names, while the fields use idView, iqamaView and
   * passportView. Arguments are matched by position, so the call in bind must follow this exact
   * order.
   */
  private DocumentsLayoutBinding(@NonNull CardView rootView, @NonNull IDView IDView,
      @NonNull IqamaView IqamaView, @NonNull PassportView PassportView, @NonNull ImageView arrow,
      @NonNull LinearLayout contentHolderParent, @NonNull CardView rootCardView,
      @NonNull LinearLayout documentsLayout, @NonNull TextView sDocType,
      @NonNull FrameLayout sDocTypeInput, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDocDesscription, @NonNull TextView tvDocuments,
      @NonNull TextView tvsDocTitle) {
    this.rootView = rootView;
    this.idView = IDView;
    this.iqamaView = IqamaView;
    this.passportView = PassportView;
    this.arrow = arrow;
    this.contentHolderParent = contentHolderParent;
    this.rootCardView = rootCardView;
    this.documentsLayout = documentsLayout;
    this.sDocType = sDocType;
    this.sDocTypeInput = sDocTypeInput;
    this.tabLayout = tabLayout;
    this.tvDocDesscription = tvDocDesscription;
    this.tvDocuments = tvDocuments;
    this.tvsDocTitle = tvsDocTitle;
  }

  /**
   * Returns the same card that rootCardView holds.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes an existing view instead of inflating one. Searches run in the order below; for example,
   * if tabLayout and tvDocuments are both absent, the exception names tabLayout because it is
   * looked up first.
   */
  @NonNull
  public static DocumentsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The local reuses the id name IDView, which matches its class name; where an expression is
      // expected, Java resolves the name to this variable.
      id = R.id.IDView;
      IDView IDView = ViewBindings.findChildViewById(rootView, id);
      if (IDView == null) {
        break missingId;
      }

      id = R.id.IqamaView;
      IqamaView IqamaView = ViewBindings.findChildViewById(rootView, id);
      if (IqamaView == null) {
        break missingId;
      }

      id = R.id.PassportView;
      PassportView PassportView = ViewBindings.findChildViewById(rootView, id);
      if (PassportView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The snake-case id content_holder_parent maps to the field contentHolderParent.
      id = R.id.content_holder_parent;
      LinearLayout contentHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (contentHolderParent == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast. This throws ClassCastException if the root is not a CardView, before the remaining
      // children are checked.
      CardView rootCardView = (CardView) rootView;

      id = R.id.documentsLayout;
      LinearLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }

      id = R.id.sDocType;
      TextView sDocType = ViewBindings.findChildViewById(rootView, id);
      if (sDocType == null) {
        break missingId;
      }

      id = R.id.sDocTypeInput;
      FrameLayout sDocTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (sDocTypeInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDocDesscription;
      TextView tvDocDesscription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDesscription == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tvsDocTitle;
      TextView tvsDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsDocTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so both card fields refer to one object.
      return new DocumentsLayoutBinding((CardView) rootView, IDView, IqamaView, PassportView, arrow,
          contentHolderParent, rootCardView, documentsLayout, sDocType, sDocTypeInput, tabLayout,
          tvDocDesscription, tvDocuments, tvsDocTitle);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

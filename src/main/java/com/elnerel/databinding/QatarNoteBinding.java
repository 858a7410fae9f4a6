/*
 * Binds the note layout. inflate inflates it unattached and optionally adds it to a parent, then
 * bind finds seven required children by id and wraps them together with the root. Lookups run in a
 * fixed order, and the first one missing ends the search with a NullPointerException that names
 * its id.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class QatarNoteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button fillFormButton;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llQatarFirstNote;

  /**
   * Refers to the same RelativeLayout object as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView firstNote;

  @NonNull
  public final TextView linkNote;

  @NonNull
  public final TextView secondNote;

  @NonNull
  public final TextView thirdNote;

  /**
   * Parameter names follow the layout ids; btnFillForm is stored as fillFormButton, and each tv
   * note parameter drops its prefix in the field name.
   */
  private QatarNoteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFillForm,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llQatarFirstNote,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvFirstNote,
      @NonNull TextView tvLinkNote, @NonNull TextView tvSecondNote, @NonNull TextView tvThirdNote) {
    this.rootView = rootView;
    this.fillFormButton = btnFillForm;
    this.ivInfo = ivInfo;
    this.llQatarFirstNote = llQatarFirstNote;
    this.rootContainer = rootContainer;
    this.firstNote = tvFirstNote;
    this.linkNote = tvLinkNote;
    this.secondNote = tvSecondNote;
    this.thirdNote = tvThirdNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QatarNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; when attachToParent is true the
    // caller must pass a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.qatar_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QatarNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnFillForm;
      Button btnFillForm = ViewBindings.findChildViewById(rootView, id);
      if (btnFillForm == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llQatarFirstNote;
      LinearLayout llQatarFirstNote = ViewBindings.findChildViewById(rootView, id);
      if (llQatarFirstNote == null) {
        break missingId;
      }

      // The root is used as rootContainer instead of a lookup, so no null check is needed, but a
      // root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tvFirstNote;
      TextView tvFirstNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNote == null) {
        break missingId;
      }

      id = R.id.tvLinkNote;
      TextView tvLinkNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNote == null) {
        break missingId;
      }

      id = R.id.tvSecondNote;
      TextView tvSecondNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNote == null) {
        break missingId;
      }

      id = R.id.tvThirdNote;
      TextView tvThirdNote = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdNote == null) {
        break missingId;
      }

      return new QatarNoteBinding((RelativeLayout) rootView, btnFillForm, ivInfo, llQatarFirstNote,
          rootContainer, tvFirstNote, tvLinkNote, tvSecondNote, tvThirdNote);
    }
    // Only the first missing view is reported; for example, if tvSecondNote and tvThirdNote were
    // both absent, id would still hold R.id.tvSecondNote when the search breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

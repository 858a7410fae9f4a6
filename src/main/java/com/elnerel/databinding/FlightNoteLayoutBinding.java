/*
 * Wraps the flight_note_layout card: inflate builds it and passes the root to bind. bind requires
 * one TextView under tvNote and pairs it with the MaterialCardView root, or throws a
 * NullPointerException naming tvNote.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.newtravel.R;

public final class FlightNoteLayoutBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView note;

    private FlightNoteLayoutBinding(MaterialCardView rootView, TextView note) {
        this.root = rootView;
        this.note = note;
    }

    public static FlightNoteLayoutBinding bind(View rootView) {
        int i = R.id.tvNote;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            // The root is cast to MaterialCardView only after tvNote is found, so a root of
            // another class throws ClassCastException only in that case.
            return new FlightNoteLayoutBinding((MaterialCardView) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static FlightNoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachment is left to the explicit addView call
        // below.
        View view = inflater.inflate(R.layout.flight_note_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }
}

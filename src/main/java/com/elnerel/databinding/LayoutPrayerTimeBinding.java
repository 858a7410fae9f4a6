/*
 * Binds the views of layout_prayer_time, a RelativeLayout holding an image and two text views
 * named for a prayer's name and time. inflate creates the tree and passes it to bind, which looks
 * up the three children by id and throws with the first missing id's name.
 */
package com.elnerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.newtravel.R;

public final class LayoutPrayerTimeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * prayerImage is found under R.id.ivPrayerImg; the text fields use R.id.tvPrayerName and
     * R.id.tvPrayerTime.
     */
    @NonNull
    public final ImageView prayerImage;
    /**
     * Same object as rootView; no id lookup is made for it.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextView prayerNameText;
    @NonNull
    public final TextView prayerTimeText;

    private LayoutPrayerTimeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView prayerImage,
            @NonNull RelativeLayout rootContainer,
            @NonNull TextView prayerNameText,
            @NonNull TextView prayerTimeText) {
        this.rootView = rootView;
        this.prayerImage = prayerImage;
        this.rootContainer = rootContainer;
        this.prayerNameText = prayerNameText;
        this.prayerTimeText = prayerTimeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrayerTimeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so root is the layout's RelativeLayout, then added to parent only on
        // request; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_prayer_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrayerTimeBinding bind(@NonNull View rootView) {
        // Declared before the block so the error path can read the id that failed.
        int id;
        missingId: {
            id = R.id.ivPrayerImg;
            ImageView prayerImage = ViewBindings.findChildViewById(rootView, id);
            if (prayerImage == null) {
                break missingId;
            }

            // The cast runs after the image lookup, so a root of another type throws
            // ClassCastException only when ivPrayerImg was found.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.tvPrayerName;
            TextView prayerNameText = ViewBindings.findChildViewById(rootView, id);
            if (prayerNameText == null) {
                break missingId;
            }

            id = R.id.tvPrayerTime;
            TextView prayerTimeText = ViewBindings.findChildViewById(rootView, id);
            if (prayerTimeText == null) {
                break missingId;
            }

            return new LayoutPrayerTimeBinding(
                    (RelativeLayout) rootView,
                    prayerImage, rootContainer, prayerNameText, prayerTimeText);
        }
        // id names whichever of the three lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

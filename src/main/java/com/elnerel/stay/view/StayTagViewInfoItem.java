package com.elnerel.stay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elnerel.databinding.FreeCancellationItemBinding;

/**
 * A tag with an info icon; callers find the cancellation tag by its title and hook the icon.
 * Java so Kotlin callers may use both getTitle() and .title.
 */
public class StayTagViewInfoItem extends FrameLayout {

    private final FreeCancellationItemBinding binding;

    public StayTagViewInfoItem(Context context) {
        this(context, null);
    }

    public StayTagViewInfoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = FreeCancellationItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(@Nullable String tag, int outlineColor, int textColor) {
        binding.tagText.setText(tag);
        binding.tagText.setTextColor(ContextCompat.getColor(getContext(), textColor));
        binding.tagLayout.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), outlineColor));
    }

    @Nullable
    public String getTitle() {
        CharSequence text = binding.tagText.getText();
        return text == null ? null : text.toString();
    }

    public ImageView getImageInfo() {
        return binding.infoIcon;
    }
}

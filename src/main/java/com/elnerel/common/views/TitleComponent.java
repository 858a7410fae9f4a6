package com.elnerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elnerel.databinding.TitleLayoutBinding;
import com.newtravel.R;

/**
 * Title picker of the traveller forms: Mr, Mrs or Ms as three selectable chips, with an error line
 * when none is chosen. Java so Kotlin callers may use both .title and getTitle()/setTitle().
 */
public class TitleComponent extends LinearLayout {

    private static final String[] TITLES = {"Mr", "Mrs", "Ms"};

    private final TitleLayoutBinding binding;
    private final TextView[] chips;
    @Nullable
    private String title;

    public TitleComponent(Context context) {
        this(context, null);
    }

    public TitleComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = TitleLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        chips = new TextView[]{binding.tvMr, binding.tvMrs, binding.tvMs};
        for (int i = 0; i < chips.length; i++) {
            final String value = TITLES[i];
            chips[i].setOnClickListener(v -> setTitle(value));
        }
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * An unknown title clears the selection.
     */
    public void setTitle(@Nullable String title) {
        this.title = null;
        for (int i = 0; i < chips.length; i++) {
            boolean selected = TITLES[i].equalsIgnoreCase(title);
            chips[i].setSelected(selected);
            chips[i].setBackgroundResource(selected ? R.drawable.corner_stroke_main_selected : R.drawable.rect_cabin_selector);
            if (selected) this.title = TITLES[i];
        }
        if (this.title != null) binding.tvErrorTitle.setVisibility(View.GONE);
    }

    /**
     * Shows the error line while no title is chosen.
     */
    public boolean validateTitle() {
        boolean valid = title != null;
        binding.tvErrorTitle.setVisibility(valid ? View.GONE : View.VISIBLE);
        return valid;
    }

    /**
     * Children are only Mr or Ms; a chosen Mrs is dropped.
     */
    public void showChildTitlesOnly() {
        binding.tvMrs.setVisibility(View.GONE);
        if ("Mrs".equals(title)) setTitle(null);
    }
}

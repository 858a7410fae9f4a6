/*
 * Extension helpers that restyle Android views: card backgrounds with concave corners, a hex
 * string parsed into a Compose Color, selected and unselected looks for MaterialCardView, and
 * error styling for TextInputLayout. The concave-corner functions first install a
 * MaterialShapeDrawable as the background, then change elevation and margins through private
 * helpers. Those helpers change margins only when the layout params are LinearLayout.LayoutParams.
 * Card selection state lives in View.isSelected, which selectCard and unselectCard set and
 * toggleCard reads. showError installs a TextWatcher whose callback calls removeError, so typing
 * restores the normal look.
 */
package com.elnerel.common.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

object Extensions {

    /**
     * The bottom two corners get the concaveDimenId size and ConcaveRoundedCornerTreatment. The
     * top two corners get the cornerDimenId size with the builder's default treatment.
     */
    fun View.addBottomConcaveCorners(
        @DimenRes cornerDimenId: Int = R.dimen.a_card_radius,
        @DimenRes concaveDimenId: Int = R.dimen.marginSDP_with_card_view,
        @ColorRes colorId: Int = R.color.backgroundCardColor,
        @DimenRes marginDimenId: Int = R.dimen.a_card_radius,
        @ColorRes cardStrokeColor: Int = R.color.third_color_300,
        @DimenRes cardStrokeWidth: Int = R.dimen._1sdp
    ) {

        val shader = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setBottomLeftCornerSize(this.resources.getDimension(concaveDimenId))
                .setBottomRightCornerSize(this.resources.getDimension(concaveDimenId))
                .setTopLeftCornerSize(this.resources.getDimension(cornerDimenId))
                .setTopRightCornerSize(this.resources.getDimension(cornerDimenId))
                .setBottomRightCorner(ConcaveRoundedCornerTreatment())
                .setBottomLeftCorner(ConcaveRoundedCornerTreatment())
                .build()
        )
        // Stroke and fill are read as ColorStateLists, so a selector colour resource can vary with
        // view state.
        shader.strokeColor = ContextCompat.getColorStateList(context, cardStrokeColor)
        shader.strokeWidth = resources.getDimension(cardStrokeWidth)
        shader.fillColor = ContextCompat.getColorStateList(context, colorId)
        // This replaces any background the view already had.
        this.background = shader

        // marginDimenId defaults to R.dimen.a_card_radius, and it sets both the side margins and
        // the elevation. addBottomMargin takes no argument here, so the bottom margin always comes
        // from R.dimen._minus1sdp.
        addConcaveElevation(marginDimenId)
        addBottomMargin()
    }

    private fun View.addBottomMargin(@DimenRes marginDimenId: Int = R.dimen._minus1sdp) {
        // The test compares resource IDs, not pixel values. Another dimen resource that resolves
        // to zero still gets applied. Layout params of any other type are left alone.
        if (marginDimenId != R.dimen._0sdp && this.layoutParams is LinearLayout.LayoutParams) {
            (this.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                this.resources.getDimension(marginDimenId).toInt()
        }

    }

    /**
     * Like the margin helpers, the side margins are only set when the layout params are
     * LinearLayout.LayoutParams; other views keep their margins.
     */
    private fun View.addConcaveElevation(@DimenRes marginDimenId: Int) {
        // This is an ID comparison, so only R.dimen._0sdp itself skips both the margins and the
        // elevation.
        if (marginDimenId == R.dimen._0sdp) {
            return
        }
        (this.layoutParams as? LinearLayout.LayoutParams)?.also {
            it.setMarginStart(this.resources.getDimension(marginDimenId).toInt())
            it.setMarginEnd(this.resources.getDimension(marginDimenId).toInt())
        }
        // Elevation is set even when the margins were skipped because the params were not
        // LinearLayout.LayoutParams.
        this.elevation = this.resources.getDimension(marginDimenId)
    }

    /**
     * This mirrors addBottomConcaveCorners with top and bottom swapped. The concave treatment and
     * concaveDimenId go on the top corners, and cornerDimenId goes on the bottom corners.
     */
    fun View.addTopConcaveCorners(
        @DimenRes cornerDimenId: Int = R.dimen.a_card_radius,
        @DimenRes concaveDimenId: Int = R.dimen.marginSDP_with_card_view,
        @ColorRes colorId: Int = R.color.backgroundCardColor,
        @DimenRes marginDimenId: Int = R.dimen.a_card_radius,
        @ColorRes cardStrokeColor: Int = R.color.third_color_300,
        @DimenRes cardStrokeWidth: Int = R.dimen._1sdp
    ) {
        val shader = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setBottomLeftCornerSize(this.resources.getDimension(cornerDimenId))
                .setBottomRightCornerSize(this.resources.getDimension(cornerDimenId))
                .setTopLeftCornerSize(this.resources.getDimension(concaveDimenId))
                .setTopRightCornerSize(this.resources.getDimension(concaveDimenId))
                .setTopLeftCorner(ConcaveRoundedCornerTreatment())
                .setTopRightCorner(ConcaveRoundedCornerTreatment())
                .build()
        )
        shader.strokeColor = ContextCompat.getColorStateList(context, cardStrokeColor)
        shader.strokeWidth = resources.getDimension(cardStrokeWidth)
        shader.fillColor = ContextCompat.getColorStateList(context, colorId)
        this.background = shader

        addConcaveElevation(marginDimenId)
        addTopMargin()
    }

    private fun View.addTopMargin(@DimenRes marginDimenId: Int = R.dimen._minus1sdp) {

        if (marginDimenId != R.dimen._0sdp && this.layoutParams is LinearLayout.LayoutParams) {
            (this.layoutParams as LinearLayout.LayoutParams).topMargin =
                this.resources.getDimension(marginDimenId).toInt()
        }
    }

    /**
     * Expects "#RRGGBB" or "#RGB", and the first character is skipped without checking it. For
     * example, "#1A2B3C" gives r=26, g=43, b=60, and "#abc" expands to aa, bb, cc, which is 170,
     * 187, 204. Any other length, including empty or an 8-digit alpha form, returns Color.White.
     * Non-hex characters make toInt(16) throw NumberFormatException.
     */
    fun String.toColor(): Color {
        return when (this.length) {
            7 -> {
                val r = this.substring(1, 3).toInt(16)
                val g = this.substring(3, 5).toInt(16)
                val b = this.substring(5, 7).toInt(16)
                // The Int overload of Color builds a fully opaque colour.
                Color(r, g, b)
            }

            4 -> {
                val r = this.substring(1, 2).repeat(2).toInt(16)
                val g = this.substring(2, 3).repeat(2).toInt(16)
                val b = this.substring(3, 4).repeat(2).toInt(16)
                Color(r, g, b)
            }

            else -> {
                Color.White
            }
        }
    }

    /**
     * The parameters carry no resource annotations but are used as colour and dimen resource IDs.
     * Colours are resolved with a null theme, so theme attributes inside the colour resources are
     * not applied.
     */
    fun MaterialCardView.selectCard(
        backgroundCardColor: Int = R.color.surface_secondary,
        cardStrokeColor: Int = R.color.colorThird,
        cardStrokeWidth: Int = R.dimen._0sdp
    ) {
        // The selected flag is set before the styling, and it is the state toggleCard checks next
        // time.
        this.setSelected(true)

        strokeColor =
            ResourcesCompat.getColor(this.resources, cardStrokeColor, null)
        // getDimension returns float pixels, and toInt truncates them. For example, 2.75 becomes
        // 2.
        strokeWidth = this.resources.getDimension(cardStrokeWidth).toInt()
        setCardBackgroundColor(
            ResourcesCompat.getColor(this.resources, backgroundCardColor, null)
        )
    }

    /**
     * Always uses the default arguments of selectCard and unselectCard, so custom colours applied
     * earlier are replaced.
     */
    fun MaterialCardView.toggleCard() {
        this.isSelected.let {
            if (!it)
                selectCard()
            else
                unselectCard()
        }
    }

    fun MaterialCardView.unselectCard(
        @ColorRes backgroundCardColor: Int = R.color.backgroundCardColor,
        @ColorRes cardStrokeColor: Int = R.color.colorSeparator,
        @DimenRes cardStrokeWidth: Int = R.dimen._1sdp
    ) {
        this.setSelected(false)

        strokeColor =
            ResourcesCompat.getColor(this.resources, cardStrokeColor, null)
        strokeWidth = this.resources.getDimension(cardStrokeWidth).toInt()
        setCardBackgroundColor(
            ResourcesCompat.getColor(this.resources, backgroundCardColor, null)
        )
    }


    /**
     * Reverses showError: it restores the input tint, the first child's background, the text
     * colour, and turns off error display.
     */
    private fun TextInputLayout.removeError(backgroundDrawable: Drawable?) {
        setBackgroundTintList(
            ResourcesCompat.getColorStateList(
                context.resources,
                R.color.surface_input_default,
                null
            )
        );
        // Child 0 is the view whose background showError swapped for the error drawable.
        getChildAt(0).background = backgroundDrawable
        this.editText?.setTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))

        // Disabling the error also clears the error text that showError set.
        this.isErrorEnabled = false
    }

    /**
     * The defaultBackground argument is resolved at call time and captured by the watcher. That
     * drawable, not whatever background was there before, is what removeError restores.
     */
    fun TextInputLayout.showError(
        errorMessage: String, defaultBackground: Drawable? =
            AppCompatResources.getDrawable(context, R.drawable.edit_text)
    ) {
        this.setBackgroundTintList(
            ResourcesCompat.getColorStateList(
                context.resources,
                R.color.backgroundCardColor,
                null
            )
        );

        this.getChildAt(0).background =
            AppCompatResources.getDrawable(context, R.drawable.edit_text_error);


        this.editText?.setTextColor(ResourcesCompat.getColor(resources, R.color.colorError, null))

        // The watcher is never removed, so removeError runs on every later text change. Each
        // showError call adds another watcher.
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                removeError(defaultBackground)
            }

        })
        // Setting error text enables TextInputLayout's error view, whose TextView carries the id
        // textinput_error. That is why the lookup below comes after this line.
        this.error = errorMessage
        // If the error TextView is not found, the typeface and icon styling are skipped without
        // error.
        this.findViewById<TextView>(R.id.textinput_error)?.apply {
            typeface = UiUtils.getTypeFace(this.context)
            // Relative drawables put the icon on the start side, which is the right side in RTL
            // layouts.
            this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_input_error,
                0,
                0,
                0
            )
            this.compoundDrawablePadding =
                this.resources.getDimension(R.dimen.a_card_radius).toInt()
        }
    }
}

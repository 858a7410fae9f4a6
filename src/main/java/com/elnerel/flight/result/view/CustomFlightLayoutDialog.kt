package com.elnerel.flight.result.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.DialogCustomFlightLayoutBinding
import com.newtravel.R

/**
 * A custom Dialog Pop-up built on the [DialogCustomFlightLayoutBinding] layout.
 *
 * It has a fixed number of views that are shown with [UiUtils.setVisible] when their data function is called.
 * Some buttons have default colors.
 * We return the [CustomFlightLayoutDialog] so it can be chained with more than one call on same line:
 *
 *  ```kotlin
 *   val alertDialog = CustomFlightLayoutDialog(this)
 *      .withTitle("Title")
 *      .withSubTitle("SubTitle")
 *  ```
 */
class CustomFlightLayoutDialog(context: Context) {


    /**
     * Options set on the builder apply only to dialogs created by a later build call.
     */
    private val builder = AlertDialog.Builder(context)
    /**
     * Inflated with no parent, so the root takes its size from the dialog it is set into.
     */
    private val binding = DialogCustomFlightLayoutBinding.inflate(LayoutInflater.from(context),null,false)
    /**
     * Set only by build; calling dismiss first throws because it is still uninitialised.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Attaches the inflated layout to [builder]
     */
    init {
        builder.setView(binding.root)
    }


    /**
     * Each call creates a new dialog from the same builder and replaces alertDialog, so dismiss
     * reaches only the latest one.
     */
    fun build(): AlertDialog {
        alertDialog = builder.create()
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return alertDialog
    }


    fun dismiss() {
        alertDialog.dismiss()
    }

    /**
     * Responsible for setting if the [builder] dialog can be canceled or not
     * assign [isCancelable] to [AlertDialog.Builder.setCancelable] before calling [build]
     */
    fun setCancelable(isCancelable: Boolean): CustomFlightLayoutDialog {
        builder.setCancelable(isCancelable)
        return this
    }

    fun withCancelButton(
        btnText: String, action: View.OnClickListener
    ): CustomFlightLayoutDialog {
        with(binding.cancelButton) {
            UiUtils.setVisible(this, true)
            text = btnText
            setOnClickListener(action)
        }
        return this
    }

    /**
     * Returns Unit, unlike the other setters, so it cannot be chained.
     */
    fun withCloseIcon(action: View.OnClickListener) {
        with(binding.closeIcon) {
            UiUtils.setVisible(this, true)
            setOnClickListener(action)
        }
    }
    /**
     * Responsible for setting the [builder] dialog image from the resource [imgRes].
     */
    fun withImgRes(@DrawableRes imgRes: Int): CustomFlightLayoutDialog {
        with(binding.image) {
            UiUtils.setVisible(this, true)
            ImageUtils.load(this,imgRes)
        }
        return this
    }

    /**
     * width and height are dimension resource ids, not pixel values; they are resolved to pixels
     * before the image is loaded.
     */
    fun withImgRes(@DrawableRes imgRes: Int, width: Int, height: Int): CustomFlightLayoutDialog {
        with(binding.image) {

            layoutParams.width = context.resources.getDimension(width).toInt()
            layoutParams.height = context.resources.getDimension(height).toInt()
            requestLayout()
        }
        withImgRes(imgRes)
        return this
    }

    /**
     * The tint is applied with setBackgroundColor, which replaces any background drawable with a
     * flat colour.
     */
    fun withNegativeButton(
        btnText: String,
        @ColorRes backgroundColorTint: Int = R.color.surface_secondary,
        @ColorRes textColor: Int = R.color.colorPrimary,
        action: View.OnClickListener
    ): CustomFlightLayoutDialog {

        with(binding.negativeButton) {
            UiUtils.setVisible(this, true)
            text = btnText
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorTint))
            setTextColor(ContextCompat.getColor(context, textColor))
            setOnClickListener(action)
        }

        return this
    }

    /**
     * The defaults differ from the negative button: colorThird background with white text.
     */
    fun withPositiveButton(
        btnText: String,
        @ColorRes backgroundColorTint: Int = R.color.colorThird,
        @ColorRes textColor: Int = R.color.white,
        action: View.OnClickListener
    ): CustomFlightLayoutDialog {

        with(binding.positiveButton) {
            UiUtils.setVisible(this, true)
            text = btnText
            setBackgroundColor(ContextCompat.getColor(context, backgroundColorTint))
            setTextColor(ContextCompat.getColor(context, textColor))
            setOnClickListener(action)
        }
        return this
    }

    fun withSubTitle(charSequence: CharSequence): CustomFlightLayoutDialog {
        with(binding.subTitle) {
            UiUtils.setVisible(this, true)
            text = charSequence
        }
        return this
    }

    fun withTitle(text: CharSequence): CustomFlightLayoutDialog {

        with(binding.title) {
            UiUtils.setVisible(this, true)
            setText(text)
        }

        return this
    }

    fun withTitleDrawableAtEnd(@DrawableRes drawableRes: Int): CustomFlightLayoutDialog {
        binding.titleEndImage.apply {
            UiUtils.setVisible(this, true)
            setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
        }

        return this
    }

}

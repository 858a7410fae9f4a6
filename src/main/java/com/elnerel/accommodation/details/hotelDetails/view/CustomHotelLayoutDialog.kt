/*
 * Wraps an AlertDialog builder around an inflated price layout binding so callers can fill it
 * through chained calls and then create the dialog. Each with method makes one view of the binding
 * visible, sets its content and returns the same instance, while setCancelable goes to the
 * builder. Because the builder reads its settings when build runs, all configuration must happen
 * before build. The dismiss method works only after build has assigned the dialog.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.DialogPriceLayoutBinding
import com.newtravel.R

class CustomHotelLayoutDialog(context: Context) {

    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    private val binding: DialogPriceLayoutBinding =
        DialogPriceLayoutBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Assigned only in build. Calling dismiss earlier throws because the property is still
     * uninitialized.
     */
    private lateinit var alertDialog: AlertDialog

    init {
        builder.setView(binding.root)
    }

    fun build(): AlertDialog {
        alertDialog = builder.create()
        // Replaces the window's default background with a transparent color so only the inflated
        // layout's own drawing shows around the content.
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return alertDialog
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    fun setCancelable(isCancelable: Boolean): CustomHotelLayoutDialog {
        builder.setCancelable(isCancelable)
        return this
    }

    fun withImgRes(imgRes: Int): CustomHotelLayoutDialog {
        UiUtils.setVisible(binding.ivImg, true)
        ImageUtils.load(binding.ivImg, imgRes)
        return this
    }

    fun withNegativeButton(
        btnText: String,
        action: View.OnClickListener
    ): CustomHotelLayoutDialog {
        UiUtils.setVisible(binding.btnNegative, true)
        binding.btnNegative.text = btnText
        binding.btnNegative.setOnClickListener(action)
        return this
    }

    fun withPositiveButton(
        btnText: String,
        action: View.OnClickListener
    ): CustomHotelLayoutDialog {
        UiUtils.setVisible(binding.btnPostive, true)
        binding.btnPostive.text = btnText
        binding.btnPostive.setOnClickListener(action)
        return this
    }

    fun withSubTitle(text: CharSequence): CustomHotelLayoutDialog {
        UiUtils.setVisible(binding.tvSubTitle, true)
        binding.tvSubTitle.text = text
        return this
    }

    fun withTitle(text: CharSequence): CustomHotelLayoutDialog {
        UiUtils.setVisible(binding.tvTitle, true)
        binding.tvTitle.text = text
        return this
    }

}

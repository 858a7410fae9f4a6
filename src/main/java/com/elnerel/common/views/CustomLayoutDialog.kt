/*
 * Builds an AlertDialog around one inflated layout, where each with* call reveals one hidden view,
 * fills it and returns the same instance so calls can be chained. When useAndroidTheme is true,
 * the button setters route into two shared theme buttons: delete, main, ok and positive use the
 * positive one, while negative and next use the negative one, so a later call overwrites the text
 * and listener of an earlier one. Builder settings such as cancelable must come before build(),
 * and build() must run before dismiss(). The companion joins server error lists into one text.
 */
package com.elnerel.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.DialogCustomLayoutBinding
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.network.exception.ExceptionUtil
import com.newtravel.R

class CustomLayoutDialog(
    context: Context,
    private val useAndroidTheme: Boolean
) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    /**
     * Inflated with no parent; init attaches it to the builder with setView, so every later with*
     * call edits views already inside the dialog content.
     */
    private val binding: DialogCustomLayoutBinding = DialogCustomLayoutBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Assigned only in build(), so calling dismiss() first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alertDialog: AlertDialog

    init {
        builder.setView(binding.root)
    }

    fun build(): AlertDialog {
        alertDialog = builder.create()
        // A transparent window background leaves the layout's own background as the visible dialog
        // shape.
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return alertDialog
    }
    fun dismiss() = alertDialog.dismiss()

    fun setCancelable(isCancelable: Boolean) = this.apply {
        builder.setCancelable(isCancelable)
    }

    fun withDeleteButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemePositiveButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnDelete, true)
            binding.btnDelete.text = btnText
            binding.btnDelete.setOnClickListener(action)
        }
    }

    fun withDescription(text: String) = this.apply {
        UiUtils.setVisible(binding.tvDescription, true)
        binding.tvDescription.text = text
    }

    fun withExtraInfoNote(text: String) = this.apply {
        UiUtils.setVisible(binding.llInfoNote, true)
        binding.tvInfoNote.text = StringUtils.fromHtml(text)
    }

    /**
     * With resetSize, the image's layout params are replaced by wrap-content ones that are
     * centered horizontally with a top margin of the _10sdp dimension, so any rules the layout
     * gave the image are dropped.
     */
    fun withImgRes(@DrawableRes imgRes: Int, resetSize: Boolean = false) = this.apply {
        UiUtils.setVisible(binding.ivImg, true)
        if (resetSize) {
            binding.ivImg.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
                it.topMargin = binding.root.context.resources.getDimension(R.dimen._10sdp).toInt()
            }
        }
        ImageUtils.load(binding.ivImg, imgRes)
    }

    fun withMainButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemePositiveButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnMain, true)
            binding.btnMain.text = btnText
            binding.btnMain.setOnClickListener(action)
        }
    }

    fun withMainTitle(text: CharSequence) = this.apply {
        UiUtils.setVisible(binding.tvMainTitle, true)
        binding.tvMainTitle.text = text
    }

    fun withNegativeButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemeNegativeButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnNegative, true)
            binding.btnNegative.text = btnText
            binding.btnNegative.setOnClickListener(action)
        }
    }

    fun withNextButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemeNegativeButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnNext, true)
            binding.btnNext.text = btnText
            binding.btnNext.setOnClickListener(action)
        }
    }

    fun withOkButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemePositiveButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnOk, true)
            binding.btnOk.text = btnText
            binding.btnOk.setOnClickListener(action)
        }
    }

    fun withPositiveButton(btnText: String, action: View.OnClickListener) = this.apply {
        if (useAndroidTheme)
            withAndroidThemePositiveButton(btnText, action)
        else {
            UiUtils.setVisible(binding.btnPositive, true)
            binding.btnPositive.text = btnText
            binding.btnPositive.setOnClickListener(action)
        }
    }

    fun withSubTitle(text: String) = this.apply {
        // Without the Android theme this is a no-op and the subtitle stays hidden.
        if (!useAndroidTheme) return@apply
        UiUtils.setVisible(binding.tvSubTitle, true)
        binding.tvSubTitle.text = text
    }

    /**
     * The CharSequence overload sets the text as given, keeping any spans, while a String argument
     * resolves to the HTML-parsing overload below.
     */
    fun withTitle(text: CharSequence) = this.apply {
        UiUtils.setVisible(binding.tvTitle, true)
        binding.tvTitle.text = text
    }

    /**
     * Keeps the spans of an already styled description, unlike the plain String overload above.
     */
    fun withDescription(spanned: Spanned) = this.apply {
        UiUtils.setVisible(binding.tvDescription, true)
        binding.tvDescription.text = spanned
    }

    fun withTitle(text: String) = this.apply {
        UiUtils.setVisible(binding.tvTitle, true)
        binding.tvTitle.text = StringUtils.fromHtml(text)
    }

    private fun withAndroidThemeNegativeButton(btnText: String, action: View.OnClickListener) = this.apply {
        UiUtils.setVisible(binding.btnAndroidThemeNegative, true)
        binding.btnAndroidThemeNegative.text = btnText
        binding.btnAndroidThemeNegative.setOnClickListener(action)
    }

    private fun withAndroidThemePositiveButton(btnText: String, action: View.OnClickListener) = this.apply {
        UiUtils.setVisible(binding.btnAndroidThemePositive, true)
        binding.btnAndroidThemePositive.text = btnText
        binding.btnAndroidThemePositive.setOnClickListener(action)
    }

    companion object {
        /**
         * Joins the errors into one text, using the localized field name and message where both are known.
         */
        fun generateErrorString(context: Context, errors: List<GlobalResultError.Error?>?): String {
            val str = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)
            val normalSpan = StyleSpan(Typeface.NORMAL)

            errors?.forEach {
                // Localized text is used only when both the field and the message are keys of the
                // maps. Otherwise the raw field and message are used, each only when non-empty.
                // For example, a known field with an unknown message gives "field: message" as
                // sent.
                if (ExceptionUtil.fieldMap.containsKey(it?.field) && ExceptionUtil.errorMessages.containsKey(it?.message)) {
                    // The map values are string resource ids, resolved here through the context.
                    str.append(ExceptionUtil.fieldMap[it?.field]?.let {c -> context.getString(c) }, boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.append(": ", boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.append(ExceptionUtil.errorMessages[it?.message]?.let { c -> context.resources.getString(c) }, normalSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    str.append("\n")
                } else {
                    if (StringUtils.isNotEmpty(it?.field)) {
                        str.append(it?.field, boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.append(": ", boldSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (StringUtils.isNotEmpty(it?.message)) {
                        str.append(it?.message, normalSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.append("\n")
                    }
                }
            }
            return str.toString()
        }
    }
}

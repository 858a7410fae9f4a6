/*
 * Describes a promotional template received as JSON: its texts, images and a color name.
 * getDiscountTheme turns that color name into a DiscountTheme of color resources. The color
 * arrives under the key templateColor but is stored privately as backgroundColor, so other code
 * reaches it only through getDiscountTheme.
 */
package com.elnerel.model

import androidx.annotation.ColorRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newtravel.R

/**
 * Every field is nullable, so callers must handle any text, image or color that is absent.
 */
data class Template(
    @SerializedName(value = "name") @Expose val name: String?,
    @SerializedName(value = "iconUrl") @Expose val iconUrl: String?,
    @SerializedName(value = "templateColor") @Expose private val backgroundColor: String?,
    @SerializedName(value = "backgroundImageUrl") @Expose val backgroundImageUrl: String?,
    @SerializedName(value = "timerMessage") @Expose val timerMessage: String?,
    @SerializedName(value = "headline1") @Expose val headline1: String?,
    @SerializedName(value = "headline2") @Expose val headline2: String?,
    @SerializedName(value = "description") @Expose val description: String?,
    @SerializedName(value = "ctaText") @Expose val ctaText: String?
) {

    // Maps the template color to its theme colors; unknown colors fall back to green.
    @ColorRes
    fun getDiscountTheme(): DiscountTheme {
        // The checks are exact, case-sensitive string matches. For example, "Blue", " blue" and a
        // null color all reach the else branch.
        return when {
            // Here backgroundColor is the template's color name, not the DiscountTheme parameter
            // of the same name set below.
            backgroundColor == "blue" -> DiscountTheme(
                textColor = R.color.blue_headline_text_color,
                backgroundColor = R.color.blue_popup_background_color,
                buttonColor = R.color.blue_button_background_color,
                dismissBtnColor = R.color.blue_dismiss_button_text_color
            )
            backgroundColor == "yellow" -> DiscountTheme(
                textColor = R.color.yellow_headline_text_color,
                backgroundColor = R.color.yellow_popup_background_color,
                buttonColor = R.color.yellow_button_background_color,
                dismissBtnColor = R.color.yellow_dismiss_button_text_color
            )
            backgroundColor == "purple" -> DiscountTheme(
                textColor = R.color.purple_headline_text_color,
                backgroundColor = R.color.purple_popup_background_color,
                buttonColor = R.color.purple_button_background_color,
                dismissBtnColor = R.color.purple_dismiss_button_text_color
            )
            else -> DiscountTheme(
                textColor = R.color.green_headline_text_color,
                backgroundColor = R.color.green_popup_background_color,
                buttonColor = R.color.green_button_background_color,
                dismissBtnColor = R.color.green_dismiss_button_text_color
            )
        }
    }
}

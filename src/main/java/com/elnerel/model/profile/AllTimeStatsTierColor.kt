/*
 * Holds a tier's color resource ids and turns them into Compose Colors. Because colorResource is
 * used, each getter must be called from composable code. getGradientBackgroundColors picks a color
 * pair from the system dark theme and the given TierClass.
 */
package com.elnerel.model.profile

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.newtravel.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllTimeStatsTierColor(
    @ColorRes private val primaryColor: Int,
    @ColorRes private val secondaryColor: Int,
    @ColorRes private val tertiaryColor: Int? = null,
): Parcelable {
    @Composable
    fun getPrimaryColor() = colorResource(primaryColor)

    @Composable
    fun getSecondaryColor() = colorResource(secondaryColor)

    /**
     * Returns null when no tertiary id was given, which is the default.
     */
    @Composable
    fun getTertiaryColor() = tertiaryColor?.let { colorResource(it) }

    @Composable
    fun getGradientBackgroundColors(tierClass: TierClass): Pair<Color, Color> =
        if (isSystemInDarkTheme()) {
            // In dark theme, LEVEL1 pairs the secondary color with a fixed color literal, and
            // LEVEL2 pairs it with R.color.tier_lv2_color.
            when (tierClass) {
                TierClass.LEVEL1 -> getSecondaryColor() to Color(0xFF1F827E)
                TierClass.LEVEL2 -> getSecondaryColor() to colorResource(R.color.tier_lv2_color)
                else -> getPrimaryColor() to getSecondaryColor()
            }
        } else {
            // In light theme every tier, like the other dark-theme tiers, uses primary then
            // secondary.
            getPrimaryColor() to getSecondaryColor()
        }
}

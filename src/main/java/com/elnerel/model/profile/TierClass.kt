/*
 * Maps each of four profile tiers to color and drawable resource ids, two stats color sets and the
 * title strings used to look the tier up. Callers resolve a tier from a title through
 * getTierByTitle, read the ids for drawing, and call getMaxBarColor inside a composable to get a
 * resolved color. Tiers are parcelled by name only.
 */
package com.elnerel.model.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.newtravel.R

enum class TierClass(
    val color: Int,
    val badge: Int,
    val profileBackground: Int,
    val profileAvatar: Int,
    val foregroundStatsTierColor: AllTimeStatsTierColor,
    val backgroundStatsTierColor: AllTimeStatsTierColor,
    val titleColor: Int,
    vararg val titles: String
): Parcelable {
    LEVEL1(
        R.color.tier_lv1_color,
        R.drawable.ic_tier_badge_1,
        R.drawable.hawi_level,
        R.drawable.hawi_avatar,
        AllTimeStatsTierColor(
            R.color.tier_lv1_stats_color_primary,
            R.color.tier_lv1_stats_color_secondary,
            R.color.tier_lv1_stats_color_tertiary
        ),
        AllTimeStatsTierColor(
            R.color.tier_lv1_stats_bg_color_primary,
            R.color.tier_lv1_stats_bg_color_secondary
        ),
        R.color.tier_lv1_stats_Text_color,
        "hawi",
        "tier-1"
    ),

    LEVEL2(
        R.color.tier_lv2_color,
        R.drawable.ic_tier_badge_2,
        R.drawable.debrah_level,
        R.drawable.hawi_avatar,
        AllTimeStatsTierColor(
            R.color.tier_lv1_stats_color_primary,
            R.color.tier_lv2_stats_color_secondary,
            R.color.tier_lv2_stats_color_tertiary
        ),
        AllTimeStatsTierColor(
            R.color.tier_lv2_stats_bg_color_primary,
            R.color.tier_lv2_stats_bg_color_secondary
        ),
        R.color.tier_lv2_stats_Text_color,
        "debrah",
        "tier-2"
    ),

    LEVEL3(
        R.color.tier_lv3_color,
        R.drawable.ic_tier_badge_3,
        R.drawable.rahal_level,
        R.drawable.hawi_avatar,
        AllTimeStatsTierColor(
            R.color.tier_lv3_stats_color_primary,
            R.color.tier_lv3_stats_color_secondary,
            R.color.tier_lv3_stats_color_tertiary
        ),
        AllTimeStatsTierColor(
            R.color.tier_lv3_stats_bg_color_primary,
            R.color.tier_lv3_stats_bg_color_secondary
        ),
        R.color.tier_lv3_stats_Text_color,
        "rahal",
        "tier-3"
    ),

    LEVEL4(
        R.color.tier_lv4_color,
        R.drawable.ic_tier_badge_4,
        R.drawable.safeer_level,
        R.drawable.safeer_avatar,
        AllTimeStatsTierColor(
            R.color.tier_lv4_stats_color_primary,
            R.color.tier_lv4_stats_color_secondary,
            R.color.tier_lv4_stats_color_tertiary
        ),
        AllTimeStatsTierColor(
            R.color.tier_lv4_stats_bg_color_primary,
            R.color.tier_lv4_stats_bg_color_secondary
        ),
        R.color.tier_lv4_stats_Text_Color,
        "safeer",
        "tier-4"
    );

    /**
     * This is not part of the constructor or the parcel, so a value set here is seen by all code
     * holding this constant. After unparceling, it holds whatever that process's constant already
     * has, starting at an empty string.
     */
    var tierName: String = ""

    /**
     * The same sharing and parcel rules as tierName apply; it starts at 0.
     */
    var tierPercentage: Float = 0f

    @Composable
    fun getMaxBarColor() = colorResource(
        id = when (this) {
            LEVEL1 -> R.color.tier_lv1_stats_max_bar_color
            LEVEL2 -> R.color.tier_lv2_stats_max_bar_color
            LEVEL3 -> R.color.tier_lv3_stats_max_bar_color
            LEVEL4 -> R.color.tier_lv4_stats_max_bar_color
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TierClass> = Creator()

        // Falls back to LEVEL1 when no tier lists the given title
        fun getTierByTitle(tierTitle: String?): TierClass {
            // A null title matches no entry because titles holds only non-null strings, so null
            // also yields LEVEL1. For example, "tier-3" gives LEVEL3, and so does "rahal".
            return entries.find { it.titles.contains(tierTitle) } ?: LEVEL1
        }
    }

    class Creator : Parcelable.Creator<TierClass> {
        override fun createFromParcel(parcel: Parcel): TierClass {
            // Reads back the constant name written by writeToParcel. A null string throws at !!,
            // and a name no entry has makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TierClass?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so tierName and tierPercentage stay out of the parcel.
        dest.writeString(name)
    }
}

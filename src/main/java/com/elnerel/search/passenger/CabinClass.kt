/*
 * Describes flight cabin classes, each with a code string and a string resource for its label.
 * Lookup by full code goes through CABIN_CLASS_MAP, which the companion init fills once. The
 * letters Y, S, C and F instead map to the code or label resource of ECONOMY, PREMIUM_ECONOMY,
 * BUSINESS and FIRST.
 */
package com.elnerel.search.passenger

import android.content.Context
import android.os.Parcelable
import com.elnerel.common.utils.StringUtils
import com.google.gson.annotations.Expose
import com.newtravel.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CabinClass(@Expose var code: String?, @Expose var nameRes: Int) : Parcelable {
    @Expose
    ECONOMY("Economy", R.string.FLIGHTS_ECONOMY_CLASS_LABEL),

    PREMIUM_ECONOMY("PremiumEconomy", R.string.FLIGHTS_PREMIUM_Economy_LABEL),

    BUSINESS("Business", R.string.FLIGHTS_BUSINESS_CLASS_LABEL),

    FIRST("FirstClass", R.string.FLIGHTS_FIRST_CLASS_LABEL);

    /**
     * Returns an empty string when context is null or its resources are null, and otherwise the
     * label.
     */
    fun getName(context: Context?): String? {
        return when {
            context != null -> context.resources?.getString(nameRes) ?: ""
            else -> ""
        }
    }

    companion object {
        @Expose
        val CABIN_CLASS_MAP: MutableMap<String?, CabinClass> = HashMap()
        /**
         * Keys are the code values, so "Business" gives BUSINESS, while a letter such as "C" or an
         * unknown value gives null.
         */
        fun getCabin(value: String?): CabinClass? {
            return CABIN_CLASS_MAP[value]
        }

        @JvmStatic
        fun getCabinName(cabin: String?): String? {
            return when {
                StringUtils.isEquel(cabin, "Y") -> {
                    ECONOMY.code
                }
                StringUtils.isEquel(cabin, "S") -> {
                    PREMIUM_ECONOMY.code
                }
                StringUtils.isEquel(cabin, "C") -> {
                    BUSINESS.code
                }
                StringUtils.isEquel(cabin, "F") -> {
                    FIRST.code
                }
                else -> {
                    cabin
                }
            }
        }

        fun getCabinRes(cabin: String?): Int {
            return when {
                StringUtils.isEquel(cabin, "Y") -> {
                    ECONOMY.nameRes
                }
                StringUtils.isEquel(cabin, "S") -> {
                    PREMIUM_ECONOMY.nameRes
                }
                StringUtils.isEquel(cabin, "C") -> {
                    BUSINESS.nameRes
                }
                StringUtils.isEquel(cabin, "F") -> {
                    FIRST.nameRes
                }
                else -> {
                    // Any value outside the four letters gets the empty-label resource, so callers
                    // always receive a usable resource id.
                    R.string.empty
                }
            }
        }

        init {
            CABIN_CLASS_MAP[ECONOMY.code] = ECONOMY
            CABIN_CLASS_MAP[BUSINESS.code] = BUSINESS
            CABIN_CLASS_MAP[FIRST.code] = FIRST
            CABIN_CLASS_MAP[PREMIUM_ECONOMY.code] = PREMIUM_ECONOMY
        }
    }
}

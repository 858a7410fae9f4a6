/*
 * Two-tab selector for hotels and flights. setOption marks one tab as selected, with the selected
 * background, white icon tint and white text. It resets the other tab to the unselected background
 * and to colorSecondary tint and text. The tab containers are exposed through getters, and icon
 * visibility can be switched for both tabs at once.
 */
package com.elnerel.main.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutMainSelectTabBinding
import com.newtravel.R

class SearchTabsOptions @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding =
        LayoutMainSelectTabBinding.inflate(LayoutInflater.from(context), this, true)

    private fun selectBg(v: View) {
        v.setBackgroundResource(R.drawable.main_search_tab_selected)
    }

    private fun selectText(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * SRC_IN keeps the icon's shape but replaces its colour with the given one, so the icon shows
     * as solid white.
     */
    private fun selectedImage(image: ImageView) {
        image.setColorFilter(
            ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
        )
    }

    private fun unSelectBg(v: View) {
        v.setBackgroundResource(R.drawable.main_search_tab_unselected)
    }

    private fun unSelectImage(image: ImageView) {
        image.setColorFilter(
            ContextCompat.getColor(context, R.color.colorSecondary), PorterDuff.Mode.SRC_IN
        )
    }

    private fun unSelectText(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
    }

    /**
     * Returns the flight tab container itself, so callers can attach listeners to it or change it
     * directly.
     */
    fun getFlightBtn(): LinearLayout {
        return binding.llFlights
    }

    fun getHotelBtn(): LinearLayout {
        return binding.llHotels
    }

    /**
     * Applies one flag to both icons, so this method never leaves them with different visibility.
     */
    fun setIconVisibility(isVisible: Boolean) {
        UiUtils.setVisible(binding.ivHotel, isVisible)
        UiUtils.setVisible(binding.ivFlight, isVisible)
    }

    /**
     * Each branch restyles both tabs, so the result depends only on the last option set. Before
     * the first call the tabs keep the layout's own styling.
     */
    fun setOption(option: TabOption) {
        when (option) {
            TabOption.HOTEL -> {
                unSelectBg(binding.llFlights)
                selectBg(binding.llHotels)
                unSelectImage(binding.ivFlight)
                selectedImage(binding.ivHotel)
                unSelectText(binding.btnFlights)
                selectText(binding.btnHotels)
            }

            TabOption.FLIGHT -> {
                unSelectBg(binding.llHotels)
                selectBg(binding.llFlights)
                unSelectImage(binding.ivHotel)
                selectedImage(binding.ivFlight)
                unSelectText(binding.btnHotels)
                selectText(binding.btnFlights)
            }
        }
    }

    enum class TabOption {
        HOTEL, FLIGHT
    }
}

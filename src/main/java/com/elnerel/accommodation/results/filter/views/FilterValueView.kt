/*
 * Renders one checkable filter row, as plain text, as an amenity icon with text, or as a row of
 * stars, and reports toggles of its checkbox to a callback together with the model and filter
 * type. bindData stores the model, type and callback, picks the row layout and restores the
 * checkbox from the private selected flag. Both a click on the row and the checkbox's own listener
 * run onCheckedChanged, and comparing selected with the checkbox state keeps each real toggle to a
 * single callback. bindSelected updates selected before the checkbox, so programmatic changes do
 * not fire the callback.
 */
package com.elnerel.accommodation.results.filter.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.elnerel.common.AmenitiesUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutFilterValueBinding
import com.elnerel.model.accommodation.filter.HotelFilterModel
import com.newtravel.R

class FilterValueView(context: Context) : LinearLayout(context) {
    interface FilterValueViewCallback {
        fun onValueSelected(model: HotelFilterModel?, type: Int)
    }

    private var model: HotelFilterModel? = null
    private var selected = false
    var callback: FilterValueViewCallback? = null
    protected var binding: LayoutFilterValueBinding? = null
    private var hotelFilterType = 0

    /**
     * Each star icon is a square of the _16sdp dimension with a _1sdp margin on every side.
     */
    private fun getStarParams(): ViewGroup.LayoutParams {
        val size: Int = context.resources.getDimensionPixelSize(R.dimen._16sdp)
        val params: ViewGroup.MarginLayoutParams = LayoutParams(size, size)
        val margin: Int = context.resources.getDimensionPixelSize(R.dimen._1sdp)
        params.setMargins(margin, margin, margin, margin)
        return params
    }

    init {
        // In the layout editor nothing is inflated, so binding stays null and every later access
        // goes through safe calls.
        if (!isInEditMode) {
            init(context)
        }
    }

    private fun init(context: Context) {
        binding = LayoutFilterValueBinding.inflate(LayoutInflater.from(context), this, true)
        // a click anywhere on the row toggles the checkbox
        binding?.filterCheckbox?.let { checkbox ->
            setOnClickListener {
                // Setting isChecked here already triggers the checkbox listener, which reports the
                // toggle and updates selected; the direct call that follows then finds the two
                // equal and returns.
                binding?.filterCheckbox?.isChecked = !checkbox.isChecked
                onCheckedChanged()
            }
        }
        orientation = HORIZONTAL
        val padding: Int = resources.getDimensionPixelSize(R.dimen._4sdp)
        setPadding(padding, padding, padding, padding)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
        binding?.filterCheckbox?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged() })
    }

    private fun onCheckedChanged() {
        // Without a callback or model, toggles are neither reported nor recorded in selected.
        if (callback != null && model != null) {
            if (binding?.filterCheckbox != null && selected == binding?.filterCheckbox!!.isChecked) {
                return
            }
            selected = binding?.filterCheckbox?.isChecked == true
            callback?.onValueSelected(model, hotelFilterType)
        }
    }

    fun bindData(model: HotelFilterModel?, checkableRowType: Int, hotelFilterType: Int, callback: FilterValueViewCallback?) {
        this.hotelFilterType = hotelFilterType
        this.callback = callback
        this.model = model
        // Row types map 3 to text, 2 to icon and 1 to stars; any other value leaves the previous
        // look in place.
        when (checkableRowType) {
            3 -> setupTextView()
            2 -> setupIconView()
            1 -> setupStarsView()
        }
        // The stored flag matches the checkbox after bindSelected or after a reported toggle, so
        // the listener finds no change and stays silent.
        binding?.filterCheckbox?.isChecked = selected
    }

    private fun setupTextView() {

        binding?.filterTitle?.visibility = VISIBLE

        if (!StringUtils.isEmpty(model?.label)) {
            binding?.filterTitle?.text = model?.label
        } else if (hotelFilterType == 4) {
            binding?.filterTitle?.setText(R.string.NO_CHAIN)
        }
        binding?.filterTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))

        binding?.filterImage?.visibility = GONE
        binding?.filterStars?.visibility = GONE
    }

    private fun setupStarsView() {
        // A label that does not parse as an integer yields -1 and leaves the row untouched; the
        // label "3" adds three star images.
        val starsCount: Int = StringUtils.toInt(model?.label, -1)
        if (starsCount == -1) {
            return
        }
        if (starsCount == 0) {
            binding?.filterTitle?.visibility = VISIBLE
            binding?.filterTitle?.setText(R.string.no_star)
            binding?.filterTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
            binding?.filterImage?.visibility = GONE
            binding?.filterStars?.visibility = GONE

        } else {
            binding?.filterTitle?.visibility = GONE
            binding?.filterImage?.visibility = GONE
            binding?.filterStars?.visibility = VISIBLE
            for (i in 0 until starsCount) {
                val img = ImageView(context)
                img.setLayoutParams(getStarParams())
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_star))
                binding?.filterStars?.addView(img)
            }
        }
        binding?.filterStars?.visibility = VISIBLE
        binding?.startRateCountText?.visibility = VISIBLE
        // A null count sets the text to null.
        binding?.startRateCountText?.text = model?.count?.let { StringUtils.formatIntForDisplay(it) }
    }

    private fun setupIconView() {
        binding?.filterTitle?.visibility = VISIBLE
        binding?.filterTitle?.text = model?.label
        // A null code is passed on as the text "null" through toString.
        AmenitiesUtils.loadAmenities(model?.code.toString(), binding?.filterImage, android.R.color.transparent)
        binding?.filterImage?.visibility = VISIBLE
        binding?.filterTitle?.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        binding?.filterStars?.visibility = GONE
    }

    fun bindSelected(isSelected: Boolean) {
        selected = isSelected
        binding?.filterCheckbox?.isChecked = isSelected
    }

}

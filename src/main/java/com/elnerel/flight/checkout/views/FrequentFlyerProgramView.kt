/*
 * A collapsible card that lists the operating airlines and collects the frequent flyer numbers the
 * user ticks. The card click toggles the panel by switching the panel's height between 0 and
 * WRAP_CONTENT, and isExpanded reads that height back as the state. bindData fills both the local
 * airlines list and the adapter. The adapter calls back through OnFrequentFlyerListener when a
 * number is entered or a row is checked. getFrequentFlyerProgrammeData reads the checkbox state
 * straight from the rendered rows, so it depends on those row views existing.
 */
package com.elnerel.flight.checkout.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.databinding.FrequentflyerLayoutBinding
import com.elnerel.flight.checkout.passengers.adapter.AdapterFrequentFlyerProgram
import com.elnerel.model.flight.request.PassengerDetailsRequest.FfpNumber
import com.elnerel.model.flight.response.FlightSearchResultResponse.SegmentOperatingAirline
import com.elnerel.model.profile.FFPModel
import com.newtravel.R

class FrequentFlyerProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AdapterFrequentFlyerProgram.OnFrequentFlyerListener {
    lateinit var binding: FrequentflyerLayoutBinding
    /**
     * A local copy of the bound airlines that onAddFrequentClicked writes entered numbers into.
     * The adapter keeps its own data list.
     */
    var airlines: ArrayList<SegmentOperatingAirline>? =null
    var adapter: AdapterFrequentFlyerProgram? = null

    init {
        binding = FrequentflyerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        airlines = ArrayList()
        // The arrow is flipped vertically (scaleY -1) while expanded. The starting state comes
        // from whatever height the inflated layout gives mainFrequentView.
        binding.arrowIcon.scaleY = if (isExpanded) -1f else 1f
        binding.cardContainer.setOnClickListener {
            onFrequentTitleClicked()
        }
        adapter= AdapterFrequentFlyerProgram(this)
        binding.rvAirlinesList.setHasFixedSize(false)
        binding.rvAirlinesList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter must be attached only after the layout manager is set, because it renders
        // rows into this RecyclerView.
        adapter?.bindToRecyclerView(binding.rvAirlinesList)

    }

    /**
     * Any non-zero height counts as expanded, including the fixed pixel height that onItemChecked
     * sets.
     */
    private val isExpanded: Boolean
        get() = binding.mainFrequentView.layoutParams.height != 0

    private fun onFrequentTitleClicked() {
        setDocumentExpanded(!isExpanded)
    }
    private fun setDocumentExpanded(expand: Boolean) {
        binding.arrowIcon.scaleY = if (expand) -1f else 1f
        // The arrow changes at once, but the height change is posted to run after the current
        // message. isExpanded keeps returning the old state until that post runs.
        binding.mainFrequentView.post {
            val layoutParams = binding.mainFrequentView.layoutParams
            layoutParams.height = if (expand) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                0
            }
            binding.mainFrequentView.layoutParams = layoutParams
        }
    }

    fun bindData(segmentOperatingAirline: List<SegmentOperatingAirline>?, ffpProfileList: List<FFPModel>?){
        // The panel opens on bind when at least one airline already carries a non-empty frequent
        // number. Otherwise the panel keeps its current state.
        if(segmentOperatingAirline?.firstOrNull { it.frequentNumber != "" }!= null) {
            setDocumentExpanded(true)
        }
        // Each call appends to airlines and never clears it, while setNewData replaces the
        // adapter's list.
        segmentOperatingAirline?.let{ airlines?.addAll(it) }
        adapter?.setProfileList(ffpProfileList)
        adapter?.setNewData(segmentOperatingAirline)
    }

    fun getFrequentFlyerProgrammeData(): List<FfpNumber>? {
        val ffpNumbers: MutableList<FfpNumber> = ArrayList()
        // A row counts only if its checkbox view is found, is checked, and has a non-empty number.
        // For three airlines where only the second is ticked with a number, the result holds one
        // FfpNumber. A null airlineCode is sent as an empty string.
        adapter?.data?.forEachIndexed { index, segmentOperatingAirline ->
            val checkBox =
                adapter?.getViewByPosition(index, R.id.frequentCheckbox) as? AppCompatCheckBox
            if(checkBox!= null && checkBox.isChecked && segmentOperatingAirline.frequentNumber!= "" ) {
                ffpNumbers.add(
                    FfpNumber(
                        segmentOperatingAirline.airlineCode ?: "",
                        segmentOperatingAirline.frequentNumber
                    )
                )
            }
        }
        return ffpNumbers
    }

    override fun onAddFrequentClicked(item: SegmentOperatingAirline?) {
        // Entries are matched by airlineName, so every entry sharing that name gets the number.
        airlines?.map { if(it.airlineName == item?.airlineName) { it.frequentNumber = item?.frequentNumber.toString() } }
    }

    // Sizes the list to the total height of its children, then the container once laid out
    override fun onItemChecked() {
        binding.rvAirlinesList?.apply {
            val params = layoutParams
            // Height is the sum of each child's height plus its vertical margins. For example, two
            // 120px rows with 8px top and bottom margins give 272px.
            params.height = this.children.sumOf { it.height + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
            layoutParams = params
        }

        binding.mainFrequentView?.post {

            binding.mainFrequentView?.apply {
                val params = layoutParams
                // The container gets a fixed pixel height. It still reads as expanded because the
                // value is non-zero.
                params.height = this.children.sumOf { it.height + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) }
                layoutParams = params
            }
        }
    }

}

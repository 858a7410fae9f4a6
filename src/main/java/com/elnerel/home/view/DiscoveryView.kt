/*
 * Hosts two horizontal lists, destinations and hotels, inside a scrolling layout. The init block
 * gives both lists a horizontal LinearLayoutManager. Each bind call then creates a fresh adapter
 * from the given list, attaches it and sets the click listener. A section is made visible only
 * when its list is non-empty.
 */
package com.elnerel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.elnerel.databinding.LayoutDiscoveryBinding
import com.elnerel.home.adapter.PopularHotelsAdapter
import com.elnerel.home.adapter.TopDestinationsAdapter
import com.elnerel.model.home.destinations.Destination
import com.elnerel.model.home.hotels.HotelData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DiscoveryView @JvmOverloads constructor(context: Context?,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this view, so the children exist before the init
     * block configures them.
     */
    private val binding = LayoutDiscoveryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.hotels.setHasFixedSize(true)
        binding.hotels.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.destinations.setHasFixedSize(true)
        binding.destinations.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bindDestinations(destinations: List<Destination>?, listener: BaseQuickAdapter.OnItemClickListener?) {
        // Null or empty input changes nothing, so a section keeps whatever visibility it already
        // had and is never hidden here.
        if (!destinations.isNullOrEmpty()) {
            binding.topDestinationTitle.visibility = View.VISIBLE
            binding.destinations.visibility = View.VISIBLE
            // Each call builds a new adapter, which replaces the one bound by the previous call.
            val adapter = TopDestinationsAdapter(destinations)
            adapter.bindToRecyclerView(binding.destinations)
            adapter.onItemClickListener = listener
        }
    }

    fun bindHotels(hotels: List<HotelData>?, listener: BaseQuickAdapter.OnItemClickListener?) {
        if (!hotels.isNullOrEmpty()) {
            binding.popularHotelsTitle.visibility = View.VISIBLE
            binding.hotels.visibility = View.VISIBLE
            val adapter = PopularHotelsAdapter(hotels)
            adapter.bindToRecyclerView(binding.hotels)
            // A SnapHelper fails to attach when the list already has a fling listener, so calling
            // bindHotels again skips attaching one a second time.
            if (binding.hotels.onFlingListener == null) LinearSnapHelper().attachToRecyclerView(binding.hotels)
            adapter.onItemClickListener = listener
        }
    }
}

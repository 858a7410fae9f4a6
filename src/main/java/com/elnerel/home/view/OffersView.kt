/*
 * Shows offers as a horizontal list with snapping, and stays hidden when there are no offers. Each
 * bind with data creates a new OffersAdapter, attaches the shared snap helper and binds the
 * adapter to the list.
 */
package com.elnerel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.elnerel.databinding.LayoutHomeOfferBinding
import com.elnerel.home.adapter.OffersAdapter
import com.elnerel.model.offer.Offer
import com.chad.library.adapter.base.BaseQuickAdapter

class OffersView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    var adapter: OffersAdapter? = null
    /**
     * A single helper is kept for the whole life of the view, so every bind attaches the same
     * instance.
     */
    private val snapHelper = LinearSnapHelper()
    private val binding = LayoutHomeOfferBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isFillViewport = true
        binding.offerList.setHasFixedSize(true)
        binding.offerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        visibility = View.GONE
    }

    fun bind(data: List<Offer>?, callback: BaseQuickAdapter.OnItemClickListener?) {
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // Replaces the public adapter field on each bind, so callers that read it later get the
        // latest instance.
        adapter = OffersAdapter(data, true)
        // Attaching this same helper again to the same list does nothing. A new helper instead
        // would find the fling listener already set.
        snapHelper.attachToRecyclerView(binding.offerList)     //enable snapping feature
        adapter?.bindToRecyclerView(binding.offerList)
        adapter?.onItemClickListener = callback
    }
}

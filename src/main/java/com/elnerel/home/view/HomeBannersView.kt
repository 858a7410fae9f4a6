/*
 * Shows a vertical list of banners through one Adapter created in the init block. The view starts
 * hidden. bind hides it for null or empty data, and otherwise shows it and pushes the data into
 * the shared adapter.
 */
package com.elnerel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.databinding.LayoutHomeBannersBinding
import com.elnerel.model.Banner
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeBannersView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    private val binding = LayoutHomeBannersBinding.inflate(LayoutInflater.from(context), this, true)
    var adapter: Adapter? = null

    init {
        isFillViewport = true
        // One adapter lives for the whole life of the view, and bind replaces its data in place.
        adapter = Adapter()
        binding.rvBanners.setHasFixedSize(true)
        binding.rvBanners.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        visibility = View.GONE
    }

    fun bind(data: List<Banner>?, callback: BaseQuickAdapter.OnItemClickListener?) {
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // The data goes in before the adapter is attached, so the first attach already shows these
        // items.
        adapter?.setNewData(data)
        // The adapter is attached only when the list isn't using it yet, so later binds only swap
        // the data.
        if (binding.rvBanners.adapter !== adapter) adapter?.bindToRecyclerView(binding.rvBanners)
        // A null callback keeps the listener set earlier instead of clearing it.
        if (callback != null) adapter?.onItemClickListener = callback
    }
}

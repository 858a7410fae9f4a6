/*
 * Shows a vertical list of offers driven by OfferPresenter. Once the view exists, the fragment
 * obtains the presenter and asks it to load, and the presenter answers through the IOffersView
 * callbacks. A non-empty result shows the list in place of the empty-state layout, and an empty
 * one swaps them back. A failure arms the error view with a retry that reloads. Tapping a row
 * opens that offer's details screen by its id.
 */
package com.elnerel.home.offer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.FragmentOffersBinding
import com.elnerel.home.adapter.OffersAdapter
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.offer.Offer
import com.elnerel.mvp.BaseFragment

class OfferFragment : BaseFragment<OfferPresenter, FragmentOffersBinding>(), IOffersView {
    companion object {
        fun newInstance(): OfferFragment {
            return OfferFragment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOffersBinding =
        FragmentOffersBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be assigned before loadOffers, because a safe call on a null
        // presenter would skip loading without any error.
        presenter = Injection.presenter(this)
        presenter?.loadOffers()
    }

    override fun showErrorView(errorType: Int) {
        // The retry callback repeats the full load, including the presenter's network check.
        binding?.errorHandlerView?.setListener({ presenter?.loadOffers(); }, errorType)
    }

    override fun showNoOffersError(show: Boolean) {
        // The list and the empty-state layout are kept mutually exclusive: true shows only the
        // empty-state layout, and false shows only the list.
        UiUtils.setVisible(binding?.recyclerView, !show)
        UiUtils.setVisible(binding?.llErrorLayout, show)
    }

    override fun onOffersAvailable(offers: List<Offer>) {
        showNoOffersError(false)
        binding?.errorHandlerView?.visibility =View.GONE
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new adapter is built and bound on every delivery, so a successful retry replaces the
        // earlier list instead of appending to it.
        val adapter = OffersAdapter(offers, false)
        adapter.bindToRecyclerView(binding?.recyclerView)
        // The position indexes the same offers list given to the adapter, so tapping row 3 opens
        // offers[3].id.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                OfferDetailsIntentBuilder.toOfferDetails(context, offers[position].id)
            )
        }
    }

}

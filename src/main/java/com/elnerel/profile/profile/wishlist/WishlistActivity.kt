/*
 * Shows the user's wishlist as a paged list. Page 0 is requested on creation, and further pages
 * are requested as the endless scroll listener asks. The presenter answers through
 * onWishListAvailable, onNoWishListAvailable and hideLoadMore. Tapping an item's heart asks for
 * confirmation, then passes the item id and adapter position to the presenter, which reports back
 * through removeItemSuccess or removeItemFailed. Tapping the check-hotel button hands the item to
 * the presenter, which opens hotel details for a result. A returned result or an error retry runs
 * resetWishList, which clears the rows and reloads from page 0.
 */
package com.elnerel.profile.profile.wishlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnerel.common.EndlessRecyclerViewScrollListener
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.intent.HotelIntentUtils
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.UiUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.common.views.ErrorHandlerView
import com.elnerel.databinding.ActivityWishlistBinding
import com.elnerel.model.accommodation.request.HotelSearchRequest
import com.elnerel.model.profile.WishList
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class WishlistActivity : BaseActivity<WishListPresenter, ActivityWishlistBinding>(), WishListView {
    /**
     * Created in onActivityCreated; its row positions are what removeItem sends out and
     * removeItemSuccess removes.
     */
    private var wishListAdapter: WishListAdapter? = null
    /**
     * Kept as a field so clean can detach it from the RecyclerView and release it.
     */
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    override fun getActivityTitle(): String {
        return this.resources.getString(R.string.wishlist_label)
    }

    override fun getViewBinding() = ActivityWishlistBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set before anything below, since the click handlers, the scroll listener and the first
        // load all call the presenter.
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar)
        wishListAdapter = WishListAdapter(resources)
        val mLayoutManager = LinearLayoutManager(this)
        binding?.wishListResults?.layoutManager = mLayoutManager
        binding?.wishListResults?.addItemDecoration(SpacesItemDecoration.new2dpSpace(this))
        binding?.wishListResults?.setHasFixedSize(true)
        wishListAdapter?.bindToRecyclerView(binding?.wishListResults)
        // Child clicks are told apart by view id, and the is-WishList checks skip rows that are
        // not wishlist items.
        wishListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivHeart) {
                if (adapter.getItem(position) is WishList)
                    removeItem(adapter.getItem(position) as WishList, position)
            } else {
                if (view.id == R.id.btnCheckHotel) {
                    val item = adapter.getItem(position)
                    if (item is WishList)
                        presenter?.let { item.let {item-> presenter?.openHotelDetails(item) }
                        }
                }
            }
        }
        // The loading footer stays while more pages may come; hideLoadMore removes it and
        // resetWishList adds it back.
        wishListAdapter?.setFooterView(layoutInflater.inflate(R.layout.layout_loading, null))
        // Page numbers come from the listener as the user nears the end of the list; page 0 is
        // requested directly below.
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadWishList(page)
            }
        }
        binding?.wishListResults?.addOnScrollListener(endlessScrollListener!!)
        presenter?.loadWishList(0)
    }

    /**
     * The null check and the reset to null make a second call do nothing.
     */
    override fun clean() {
        if (endlessScrollListener != null) {
            binding?.wishListResults?.removeOnScrollListener(endlessScrollListener!!)
            endlessScrollListener?.clean()
            endlessScrollListener = null
        }
    }

    /**
     * Request and result codes are ignored, so any result reloads the whole list from page 0.
     */
    override fun onIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resetWishList()
    }

    /**
     * The retry click hides the error view and reloads from the first page.
     */
    override fun showErrorView(@ErrorHandlerView.ErrorType errorType: Int) {
        binding?.errorHandlerView?.setListener(View.OnClickListener {
            binding?.errorHandlerView?.visibility = View.GONE
            resetWishList()
        }, errorType)
    }

    /**
     * Pages are appended to the rows already shown; a null page still hides the progress and shows
     * the list.
     */
    override fun onWishListAvailable(data: List<WishList>?) {
        data?.let { wishListAdapter?.addData(it) }
        UiUtils.setVisible(binding?.soldOutLoadingProgress, false)
        UiUtils.setVisible(binding?.wishListResults, true)
    }

    /**
     * The empty layout appears only when no rows are loaded, so an empty later page leaves the
     * shown list alone.
     */
    override fun onNoWishListAvailable() {
        if (wishListAdapter?.data?.size==0) {
            UiUtils.setVisible(binding?.soldOutLoadingProgress, false)
            UiUtils.setVisible(binding?.noFavsLayout, true)
        }
    }

    /**
     * The elvis to Unit gives this expression-bodied override a Unit result when the adapter is
     * null.
     */
    override fun hideLoadMore() = wishListAdapter?.removeAllFooterView() ?: Unit

    /**
     * The position is captured when the dialog opens and comes back through removeItemSuccess; an
     * item without params or id just closes the dialog.
     */
    private fun removeItem(item: WishList?, itemPosition: Int) {
        val customLayoutDialog = CustomLayoutDialog(this, true)
        customLayoutDialog
            .withSubTitle(getString(R.string.remove_favourite_confirmation))
            .withPositiveButton(getString(R.string.yes)) {
                item?.params?.id?.let { itemId ->
                    presenter?.removeItem(
                        itemId,
                        itemPosition
                    )
                }
                customLayoutDialog.dismiss()
            }
            .withNegativeButton(getString(R.string.cancel)) { customLayoutDialog.dismiss() }
        customLayoutDialog.build()
            .show()
    }

    /**
     * Removing the last row hides the list, and onNoWishListAvailable then sees zero rows and
     * shows the empty layout.
     */
    override fun removeItemSuccess(itemPosition: Int) {
        wishListAdapter?.remove(itemPosition)
        if (CollectionsUtil.isEmpty(wishListAdapter?.data)) {
            binding?.wishListResults?.visibility = View.GONE
            onNoWishListAvailable()
        }
    }

    override fun removeItemFailed() {
        showFailMessage(R.string.ERROR_GLOBAL_ERROR)
    }

    /**
     * Both overloads use request code 100, though onIntentResult reloads whatever the code is.
     */
    override fun openHotelWithListDetails(hotelKey: String?, searchRequest: HotelSearchRequest?) =
        startIntentForResult(
            HotelIntentUtils.toHotelDetailsIntent(hotelKey, searchRequest, this),
            100
        )

    override fun openHotelWithListDetails(
        hotelKey: String?,
        hotelMainImage: String?,
        searchRequest: HotelSearchRequest?
    ) = startIntentForResult(
        HotelIntentUtils.toHotelDetailsIntent(hotelKey, hotelMainImage, searchRequest, this),
        100
    )

    /**
     * The footer is removed before the rows are cleared and then added back, so the loading footer
     * shows while page 0 loads.
     */
    private fun resetWishList() {
        wishListAdapter?.removeAllFooterView()
        wishListAdapter?.setNewData(null)
        wishListAdapter?.setFooterView(layoutInflater.inflate(R.layout.layout_loading, null))
        presenter?.loadWishList(0)
    }

    companion object
}

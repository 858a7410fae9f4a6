package com.elnerel.profile.profile.giftCenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elnerel.common.bottomSheet.OptionSelectedCallBack
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityGiftCenterBinding
import com.elnerel.home.HomeActivity
import com.elnerel.model.profile.response.UserGift
import com.elnerel.mvp.BaseActivity
import com.elnerel.profile.profile.giftCenter.adapter.UserGiftAdapter
import com.elnerel.profile.profile.giftCenter.sort.GiftCenterSortOptionSelectionBottomSheet
import com.elnerel.profile.profile.giftCenter.views.GiftDescriptionBottomSheet
import com.newtravel.R

class GiftCenterActivity :
    BaseActivity<GiftCenterPresenter, ActivityGiftCenterBinding>(), GiftCenterView {

    /**
     * Lazy so the click callback, which reads this adapter, is built once and only when first
     * bound.
     */
    val adapter: UserGiftAdapter by lazy {
        UserGiftAdapter(mutableListOf()) { buttonId, itemIndex ->
            onAdapterChildViewClicked(buttonId, itemIndex)
        }
    }

    override fun getViewBinding(): ActivityGiftCenterBinding = ActivityGiftCenterBinding.inflate(layoutInflater)

    override fun getActivityTitle(): String = getString(R.string.gift_center)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)

        setUpActionBar(binding?.giftToolbar)
        binding?.giftList?.setHasFixedSize(true)
        binding?.sortLabel?.setOnClickListener { presenter?.onSortClicked() }

        binding?.emptyGiftLayout?.viewOffersButton?.setOnClickListener { openOffersPage() }

        // Binding starts with an empty list; rows appear once the presenter reports gifts.
        adapter.bindToRecyclerView(binding?.giftList)
        presenter?.loadUserGifts()
    }


    /**
     * Handles click events for the different child views inside the user gift's item view.
     *
     * @param buttonId The Id for the clicked button.
     * @param position The index for the clicked item in the adapter's data set.
     */
    private fun onAdapterChildViewClicked(buttonId: Int, position: Int) {
        when (buttonId) {
            R.id.btnGenerateCode -> {
                // The position comes from the adapter, so it indexes the list currently shown,
                // which may have been re-sorted since.
                val userGift = adapter.data[position] as UserGift
                // The position travels with the request so the result can be written back to the
                // same row.
                userGift.id?.let { presenter?.generateCode(it.toLong(), position) }
            }
            R.id.ivCopyCode -> {
                val userGift = adapter.data[position] as UserGift
                val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The code is used as both clip label and text.
                val clip = ClipData.newPlainText(userGift.code, userGift.code)
                clipboard.setPrimaryClip(clip)
                showMessage(getString(R.string.copied_to_clipboard))
            }
            R.id.ivInfo -> {
                val description = (adapter.data[position] as UserGift).fullDescription
                GiftDescriptionBottomSheet(description.orEmpty())
                    .show(supportFragmentManager, "Gift Description")
            }
            R.id.ivLogo -> {
                val url = (adapter.data[position] as UserGift).logoRedirectionURL
                // Rows without a redirection URL ignore logo taps.
                if (StringUtils.isNotEmpty(url)) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                }
            }
        }
    }

    companion object {

        fun getIntent(context: Context): Intent = Intent(context, GiftCenterActivity::class.java)
    }

    /**
     * An event listener to handle when code generation for a specific gift succeeded.
     * @param position The clicked position in the adapter data set.
     * @param item The gift that was generated.
     */
    override fun onCodeGenerated(position: Int, item: UserGift) {
        // Guards against a list that shrank while the request ran; an out-of-range position is
        // dropped silently.
        if (position < adapter.itemCount) {
            adapter.setData(position, item)
        }
    }

    /**
     * An event listener to handle when code generation for a specific gift failed.
     * @param clickedItemPosition The index for the clicked item in the adapter data set.
     *
     */
    override fun onCodeGenerationError(clickedItemPosition: Int) {
        val dialog = CustomLayoutDialog(this, true)
        dialog
            .setCancelable(true)
            .withImgRes(R.drawable.ic_alert)
            .withSubTitle(getString(R.string.code_cannot_be_generated))
            .withPositiveButton(
                getString(R.string.retry),
                {
                    // The retry reads the row at the failed position when tapped, so a re-sort in
                    // between would retry whichever gift now sits there.
                    val userGift = adapter.data[clickedItemPosition]
                    userGift.id?.let { presenter?.generateCode(it.toLong(), clickedItemPosition) }
                    dialog.dismiss()
                }
            )
        dialog
            .build()
            .show()
    }

    /**
     * An event listener to handle showing the user's fetched gifts.
     * @param userGifts A list of the user's gifts.
     */
    override fun onGiftsAvailable(userGifts: List<UserGift>) {
        // Called both after loading and after every re-sort.
        adapter.setNewData(userGifts)
    }

    /**
     * An event listener to handle showing a message to the user describing that s/he has no gifts.
     */
    override fun onNoGiftsAvailable() {
        // There is no path back from the empty view to the list in this screen.
        binding?.emptyGiftLayout?.root?.visibility = View.VISIBLE
        binding?.scrollContainer?.visibility = View.GONE
    }

    /** Shows the sort options bottom sheet. */
    override fun showSortSheet(sortOption: SortOption) {
        val bottomSheet = GiftCenterSortOptionSelectionBottomSheet.newInstance(
            sortOption,
            listOf(SortOption.NEWEST, SortOption.OLDEST, SortOption.EXPIRE_FIRST),
            object : OptionSelectedCallBack<SortOption> {
                override fun onItemClicked(item: SortOption) {
                    presenter?.setSortOption(item)
                }
            })
        bottomSheet.show(supportFragmentManager, "Sort")
    }

    /**
     * Opens the home screen on tab index 2 and clears this task's activity stack, so back does not
     * return here.
     */
    private fun openOffersPage() {
        startActivity(
            Intent(this, HomeActivity::class.java).putExtra(
                HomeActivity.EXTRA_UI_INDEX,
                HomeActivity.TAB_OFFERS
            )
        )
        // Finishes every activity in the task, not only this one.
        finishAffinity()
    }
}

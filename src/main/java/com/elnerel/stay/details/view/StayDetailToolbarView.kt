/*
 * Draws the stay-details toolbar: it hooks the toolbar into a BaseActivity, shows the hotel name,
 * rating, share button and favourite heart, and recolours its icons as the caller reports scroll
 * alpha. Callers run setup (or setCallback) and bindStayData first, since bindStayData is what
 * attaches the share and heart click listeners. A heart tap swaps the heart for a progress bar and
 * notifies Callback, and the heart only comes back when setFavouriteState or flipHeart is called.
 * isTransparent and isFavourite are the shared state that checkImageState reads to pick each icon.
 */
package com.elnerel.stay.details.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import com.elnerel.cache.PrefsManager
import com.elnerel.common.utils.Logger
import com.elnerel.databinding.LayoutStayDetailsToolbarBinding
import com.elnerel.mvp.BaseActivity
import com.newtravel.R

class StayDetailToolbarView : FrameLayout {

    /**
     * Inflated during construction, so every constructor has the same binding before any method
     * can run.
     */
    private val toolbarBinding: LayoutStayDetailsToolbarBinding =
        LayoutStayDetailsToolbarBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )

    private var callback: Callback? = null

    private var isTransparent: Boolean = false

    private var isFavourite: Boolean = false

    private lateinit var shareLink: String

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Hands the binding's toolbar to the activity as its action bar and blanks the activity title,
     * so only the toolbar's own title views show text.
     */
    fun setup(activity: BaseActivity<*, *>, callback: Callback) {
        this.callback = callback
        activity.setUpActionBar(toolbarBinding.toolbar)
        activity.title = ""
    }

    /**
     * Ends the loading state started by heartClicked: the heart container and icon are shown, the
     * spinner is hidden, and then the icons are redrawn for the new value.
     */
    fun setFavouriteState(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        toolbarBinding.rlHearLayout.visibility = View.VISIBLE
        toolbarBinding.ivHeart.visibility = View.VISIBLE
        toolbarBinding.pbHeartLoading.visibility = View.GONE
        checkImageState()
    }

    fun hideFavourite() {
        toolbarBinding.rlHearLayout.visibility = View.GONE
    }

    /**
     * Only a fully opaque value counts as solid: 1f clears isTransparent, while 0.99f sets it and
     * makes checkImageState pick ic_back_white and the plain share and heart icons.
     */
    fun alphaChanged(alpha: Float) {
        isTransparent = alpha < 1f
        toolbarBinding.toolbarBackground.visibility = View.VISIBLE
        toolbarBinding.toolbarBackground.alpha = alpha
        toolbarBinding.hotelInfoView.alpha = alpha
        checkImageState()
    }

    /**
     * After this, a heart tap still shows the spinner but notifies nobody.
     */
    fun clean() {
        callback = null
    }

    fun bindStayData(shareLink: String, hotelName: String, rating: String) {
        this.shareLink = shareLink
        toolbarBinding.tvTitleFirst.text = hotelName
        toolbarBinding.tvTitleFirst.visibility = View.VISIBLE
        toolbarBinding.tvTitle.text = hotelName
        toolbarBinding.apartmentRatingView.bindData(rating)

        toolbarBinding.barShare.setOnClickListener { shareClicked() }
        toolbarBinding.rlHearLayout.setOnClickListener { heartClicked() }
    }

    /**
     * shareLink is always initialised here, because this listener is attached only by
     * bindStayData, after it sets the value.
     */
    private fun shareClicked() {
        shareLink(shareLink)
    }

    private fun shareLink(shareLink: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            // Add message details here
            val noteMsg = "${resources.getString(R.string.apartments_share_text)}\n$shareLink"
            // Add subject Here
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))

            // Add data to the intent, the receiving app will decide what to do with it.
            shareIntent.putExtra(Intent.EXTRA_TEXT, noteMsg)
            // Any failure in building or launching the chooser is caught below and logged instead
            // of propagating to the click handler.
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    resources.getString(R.string.share_hotel_link)
                )
            )
        } catch (e: Throwable) {
            Logger.logE(e)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun interface Callback {
        fun onFavouriteClicked()
    }

    /**
     * The icon swap happens even when callback is null, and then nothing brings the heart back
     * until setFavouriteState or flipHeart is called.
     */
    private fun heartClicked() {
        toolbarBinding.pbHeartLoading.visibility = View.VISIBLE
        toolbarBinding.ivHeart.visibility = View.GONE
        callback?.onFavouriteClicked()
    }

    private fun checkImageState() {
        toolbarBinding.barShare.setImageResource(getShareIcon())
        toolbarBinding.ivHeart.setImageResource(if (isFavourite) getFavouriteFillIcon() else getFavouriteIcon())
        toolbarBinding.toolbar.setNavigationIcon(getBackArrowIcon())
    }

    /**
     * Returns the adj_color share icon only when the toolbar is opaque and the stored DARK_MODE
     * value equals MODE_NIGHT_NO, which is also the default when nothing is stored. Every other
     * case gets the plain icon.
     */
    private fun getShareIcon(): Int {
        return if (!isTransparent && PrefsManager.instance.getInt(
                BaseActivity.DARK_MODE,
                AppCompatDelegate.MODE_NIGHT_NO
            ) == AppCompatDelegate.MODE_NIGHT_NO
        ) {
            R.drawable.ic_hotel_details_share_adj_color
        } else {
            R.drawable.ic_hotel_details_share
        }
    }

    /**
     * Uses the same test as getShareIcon; it is used only for a non-favourite heart, because
     * checkImageState picks heart_fill for favourites.
     */
    private fun getFavouriteIcon(): Int {
        return if (!isTransparent && PrefsManager.instance.getInt(
                BaseActivity.DARK_MODE,
                AppCompatDelegate.MODE_NIGHT_NO
            ) == AppCompatDelegate.MODE_NIGHT_NO
        ) {
            R.drawable.ic_hotel_detail_un_fav_adj_color
        } else {
            R.drawable.ic_hotel_detail_un_fav
        }
    }

    /**
     * Uses the same test as getShareIcon: an opaque toolbar outside stored dark mode gives
     * ic_back, and otherwise it returns ic_back_white.
     */
    private fun getBackArrowIcon(): Int {
        return if (!isTransparent && PrefsManager.instance.getInt(
                BaseActivity.DARK_MODE,
                AppCompatDelegate.MODE_NIGHT_NO
            ) == AppCompatDelegate.MODE_NIGHT_NO
        ) {
            R.drawable.ic_back
        } else {
            R.drawable.ic_back_white
        }
    }

    private fun getFavouriteFillIcon(): Int {
        return R.drawable.heart_fill
    }

    /**
     * Sets the heart to the opposite of isFavourite: an unfilled heart becomes filled and a filled
     * one unfilled, whatever the toolbar's colour.
     */
    fun flipHeart() {
        if (!isFavourite) {
            setFavouriteState(true)
        } else {
            setFavouriteState(false)
        }
    }
}

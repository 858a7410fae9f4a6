/*
 * Drives the hotel details toolbar. bindHotelData shows the name and star rating in both title
 * areas and wires the share and heart clicks. A heart click shows a loader and notifies the
 * callback, and setFavouriteState later restores the icon with the filled or outline drawable.
 * Sharing sends the stored link through a system chooser.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnerel.accommodation.details.hotelDetails.HotelDetailsActivity
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutDetailsToolbarBinding
import com.newtravel.R

class HotelDetailToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutDetailsToolbarBinding.inflate(LayoutInflater.from(context), this)
    private var callback: Callback? = null

    /**
     * Read only by the share click listener, which bindHotelData sets after assigning this, so the
     * property is initialized before any share.
     */
    private lateinit var shareLink: String
    private var isFavourite = false

    interface Callback {
        fun onFavouriteClicked()
    }

    private fun checkImageState() {
        binding.heartIcon.setImageResource(if (isFavourite) R.drawable.fill_fav_hotel else R.drawable.ic_hotel_fav)
    }

    /**
     * Nothing in this view hides the loader again except setFavouriteState.
     */
    private fun heartClicked() {
        binding.heartLoading.visibility = View.VISIBLE
        binding.heartIcon.visibility = View.GONE
        callback?.onFavouriteClicked()
    }

    private fun shareClicked() {
        shareLink(shareLink)
    }

    private fun shareLink(link: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"

            // The shared text is the share_text string, a blank line, then the link.
            val googlePlayLink = "${resources.getString(R.string.share_text)}\n\n$link"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            sendIntent.putExtra(Intent.EXTRA_TEXT, googlePlayLink)
            context.startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.share_hotel_link)))
        } catch (throwable: Throwable) {
            Logger.logE(throwable)
        }
    }

    fun bindHotelData(shareLink: String, hotelName: String, rating: Int) {
        this.shareLink = shareLink

        binding.titleFirst.text = hotelName
        binding.titleFirst.visibility = View.VISIBLE
        binding.title.text = hotelName
        binding.starsRatingFirst.visibility = View.VISIBLE
        UiUtils.setNumStars(binding.starsRating, rating)
        UiUtils.setNumStars(binding.starsRatingFirst, rating)
        binding.shareButton.setOnClickListener { shareClicked() }
        binding.heartLayout.setOnClickListener { heartClicked() }
    }

    /**
     * Drops the callback so later heart clicks reach no listener.
     */
    fun clean() {
        callback = null
    }

    fun hideFavourite() {
        binding.heartLayout.visibility = View.GONE
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setFavouriteState(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        // Also makes the heart layout visible, which reverses an earlier hideFavourite.
        binding.heartLayout.visibility = View.VISIBLE
        binding.heartLoading.visibility = View.GONE
        binding.heartIcon.visibility = View.VISIBLE
        checkImageState()
    }

    /**
     * Registers the activity as the favourite callback and hands it the toolbar and back arrow
     * icon to install as its action bar.
     */
    fun setup(activity: HotelDetailsActivity) {
        callback = activity
        activity.setUpActionBar(binding.toolbar, R.drawable.ic_p_arrow)
    }
}

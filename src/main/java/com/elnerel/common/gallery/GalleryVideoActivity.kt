/*
 * Shows a gallery of mixed images and videos: a horizontal, snapping strip of thumbnails sits
 * below a main area that either plays a video in a VideoView or loads an image into an ImageView.
 * onActivityCreated reads the media maps and captions from the intent, links a MediaController to
 * the video view, shows item 0, and sends thumbnail clicks to handeMediaClickListener. That method
 * swaps the video and image views and updates the caption through showCaption. A fullscreen
 * button, made visible only when a video is selected, flips isFullscreen, hides or restores the
 * surrounding views, resizes the main card and calls toggleFullscreen for the status bar.
 */
package com.elnerel.common.gallery

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.MediaController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.elnerel.common.decoration.SpacesItemDecoration
import com.elnerel.common.gallery.GalleryIntentUtils.Companion.IMAGE
import com.elnerel.common.gallery.GalleryIntentUtils.Companion.VIDEO
import com.elnerel.common.utils.CollectionsUtil
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Logger
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityGalleryVideoBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class GalleryVideoActivity : BaseActivity<BasePresenter<BaseView?>, ActivityGalleryVideoBinding>() {

    /**
     * Records whether the fullscreen layout is applied; it starts false, so the first button press
     * enters fullscreen.
     */
    private var isFullscreen: Boolean = false

    /**
     * Each map holds a VIDEO or IMAGE URL, and a present VIDEO key takes precedence. position
     * comes from the adapter click and indexes both images and captions.
     */
    private fun handeMediaClickListener(
        images: List<Map<String, String>>,
        position: Int,
        captions: List<String>) {

        // The else branch relies on an IMAGE key, because getValue throws when the key is absent.
        if (images[position][VIDEO] != null) {
            try {
                val videoURL = images[position].getValue(VIDEO)
                // Pausing first stops the clip that is playing before its path is replaced.
                binding?.videoView?.pause()
                binding?.videoView?.setVideoPath(videoURL)
                binding?.videoView?.visibility = View.VISIBLE
                binding?.mainImage?.visibility = View.GONE
                binding?.fullScreenButton?.visibility = View.VISIBLE

                binding?.videoView?.start()
                showCaption(captions, position)

            } catch (e: Exception) {
                // Any failure here is only logged, so the views keep whatever visibility was set
                // before the exception.
                Logger.logD("exception$e")
                e.printStackTrace()
            }
        } else {
                val imageURL = images[position].getValue(IMAGE)
                ImageUtils.load(
                    imageURL,
                    binding?.mainImage,
                    R.drawable.ic_place_holder
                )
            // Image mode hides the fullscreen button, so fullscreen can only be entered while a
            // video is shown.
            binding?.mainImage?.visibility = View.VISIBLE
            binding?.videoView?.visibility = View.GONE
            binding?.fullScreenButton?.visibility = View.GONE
            // The caption is updated here for images and in the video branch for videos.
            showCaption(captions, position)
        }

    }

    /**
     * An empty list leaves the previous caption text unchanged. A non-empty list must have an
     * entry for every position passed in, or the index lookup throws.
     */
    private fun showCaption(captions: List<String>, position: Int) {
        if (CollectionsUtil.isNotEmpty(captions)) {
            binding?.imageCaption?.text = captions[position]
        }
    }

    /**
     * On API 30 and later, the status bar is hidden or shown through the insets controller. Older
     * versions set or clear FLAG_FULLSCREEN on the window attributes instead.
     */
    private fun toggleFullscreen(enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (enable)
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            else
                window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            val params: WindowManager.LayoutParams = window.attributes
            if (enable) {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            } else {
                // Masking with the inverse clears only the fullscreen bit and keeps every other
                // flag, e.g. flags 0x500 becomes 0x100.
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            }
            // Assigning the attributes back is what applies the changed flags to the window.
            window.attributes = params
        }
    }

    override fun getViewBinding(): ActivityGalleryVideoBinding {
        return ActivityGalleryVideoBinding.inflate(layoutInflater)
    }

    override fun getActivityTitle(): String = getString(R.string.gallery_title)

    /**
     * Stops the VideoView when BaseActivity runs this cleanup hook, so playback does not continue.
     */
    override fun clean() {
        binding?.videoView?.stopPlayback()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        setUpActionBar(binding?.videoToolbar,
            R.drawable.ic_close_toolbar)
        val galleryImages =
            GalleryIntentUtils.toGalleryVideosActivity(intent)
        val captions = GalleryIntentUtils.getCaption(intent)

        // The controller is anchored to the video view and is also set as the view's controller,
        // so its play, pause and seek controls drive that view.
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding?.videoView)
        binding?.videoView?.showContextMenu()
        mediaController.setMediaPlayer(binding?.videoView)
        binding?.videoView?.setMediaController(mediaController)


        if (galleryImages.isNotEmpty()) {
            // The adapter receives mutable copies of the maps, while click handling keeps reading
            // the original galleryImages list.
            val imageVideoAdapter = ImageVideoAdapter(galleryImages.map { it.toMutableMap() }.toMutableList())
            binding?.videoImageList?.setHasFixedSize(true)
            binding?.videoImageList?.setLayoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            imageVideoAdapter.bindToRecyclerView(binding?.videoImageList)
            // The snap helper settles the horizontal strip on a single thumbnail after a scroll or
            // fling.
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding?.videoImageList)

            binding?.videoImageList?.addItemDecoration(
                SpacesItemDecoration.newdpSpace(
                    this,
                    true,
                    R.dimen._5sdp
                )
            )

            // Shows item 0 before any click, using the same video-or-image choice as
            // handeMediaClickListener but without the pause or the try block. Here IMAGE is read
            // with get, so a missing key passes null to ImageUtils.load.
            if (galleryImages[0][VIDEO] != null) {
                binding?.videoView?.setVideoPath(galleryImages[0].getValue(VIDEO))
                binding?.videoView?.visibility = View.VISIBLE
                binding?.mainImage?.visibility = View.GONE
                binding?.fullScreenButton?.visibility = View.VISIBLE
                binding?.videoView?.start()
            } else {
                    val imagustl = galleryImages[0][IMAGE]
                    ImageUtils.load(
                        imagustl,
                        binding?.mainImage,
                        R.drawable.ic_place_holder
                    )
                binding?.mainImage?.visibility = View.VISIBLE
                binding?.videoView?.visibility = View.GONE
                binding?.fullScreenButton?.visibility = View.GONE
            }

            showCaption(captions, 0)
            // The adapter and view arguments are unused; position alone selects the media and the
            // caption.
            imageVideoAdapter.setOnItemClickListener { adapter, view, position ->
                handeMediaClickListener(
                    galleryImages,
                    position,
                    captions
                )
            }

            binding?.fullScreenButton?.setOnClickListener {

                // Leaving fullscreen: the strip, app bar and caption are restored first, then the
                // card gets weight 2, side and top margins, and its rounded background again.
                if (isFullscreen) {

                    binding?.videoImageList?.visibility = View.VISIBLE
                    binding?.videoAppBar?.visibility = View.VISIBLE
                    binding?.imageCaption?.visibility = View.VISIBLE

                    isFullscreen = false
                    toggleFullscreen(isFullscreen)
                    val mainImageParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                    )

                    mainImageParams.weight = 2f
                    mainImageParams.marginStart = resources.getDimension(R.dimen.marginSDP).toInt()
                    mainImageParams.marginEnd = resources.getDimension(R.dimen.marginSDP).toInt()
                    mainImageParams.topMargin = resources.getDimension(R.dimen._10sdp).toInt()
                    binding?.mainImageCard?.layoutParams = mainImageParams
                    binding?.mainImageCard?.setBackgroundResource(R.drawable.rounded_white_color_rectangle)
                    binding?.fullScreenButton?.setImageResource(R.drawable.ic_fullscreen_video)

                } else {
                    // Entering fullscreen: the card gets weight 1 and zero margins. With the
                    // strip, app bar and caption set to GONE, it can take the freed height if no
                    // other visible weighted child remains.
                    val mainImageParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0
                    )
                    mainImageParams.weight = 1f
                    mainImageParams.marginStart = resources.getDimension(R.dimen._0sdp).toInt()

                    mainImageParams.marginEnd = resources.getDimension(R.dimen._0sdp).toInt()

                    mainImageParams.topMargin = resources.getDimension(R.dimen._0sdp).toInt()
                    mainImageParams.bottomMargin = 0

                    binding?.mainImageCard?.layoutParams = mainImageParams

                    binding?.videoImageList?.visibility = View.GONE
                    binding?.videoAppBar?.visibility = View.GONE
                    binding?.imageCaption?.visibility = View.GONE
                    // The button icon changes to the exit glyph, so the next press runs the branch
                    // above.
                    binding?.fullScreenButton?.setImageResource(R.drawable.ic_fullscreen_exit)

                    isFullscreen = true
                    toggleFullscreen(isFullscreen)
                    // The plain white color replaces the rounded drawable while the card is edge
                    // to edge.
                    binding?.mainImageCard?.setBackgroundResource(R.color.white)
                }






            }
        } else {
            // With no media to show, a dialog that cannot be cancelled offers only OK, which
            // finishes the activity. The strip and the fullscreen listener are never set up in
            // this case.
            val dialog = CustomLayoutDialog(this, true)
            dialog.setCancelable(false)
                .withSubTitle(getString(R.string.EMPTY))
                .withPositiveButton(getString(R.string.ok)) { finish() }
            dialog.build().show()
        }


        /**
         * image video player with full screen and normal
         * merge both image and video together
         *
         * */

    }



}

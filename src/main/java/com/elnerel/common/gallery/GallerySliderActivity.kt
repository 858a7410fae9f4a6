package com.elnerel.common.gallery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.elnerel.databinding.ActivityGallerySliderBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

/**
 * Full-screen gallery: one image per page, swiped sideways, opened at the image that was tapped.
 */
class GallerySliderActivity : BaseActivity<BasePresenter<BaseView>, ActivityGallerySliderBinding>() {

    override fun getActivityTitle(): String = GalleryIntentUtils.getRoomName(intent) ?: ""

    override fun getViewBinding(): ActivityGallerySliderBinding =
        ActivityGallerySliderBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.hotel_close_ic)
        val images = GalleryIntentUtils.getImages(intent)
        val recyclerView = binding?.rvImages ?: return
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Snapping makes each swipe settle on exactly one image.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = ImagesAdapter(images.toMutableList())
        // An unknown selected image gives -1 and the gallery opens at the first one.
        val selected = images.indexOf(GalleryIntentUtils.getSelectedImage(intent))
        if (selected > 0) recyclerView.scrollToPosition(selected)
    }
}

/*
 * Shows a Compose image grid for the image URLs passed in the intent, with an optional name above
 * it. Tapping an image opens the slider activity on that image, carrying the same list and name.
 * With no images, it shows a dialog that cannot be cancelled, and its only button finishes the
 * activity. All intent extras are read through GalleryIntentUtils.
 */
package com.elnerel.common.gallery

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.common.views.CustomLayoutDialog
import com.elnerel.databinding.ActivityGalleryBinding
import com.elnerel.mvp.BaseActivity
import com.elnerel.mvp.BasePresenter
import com.elnerel.mvp.BaseView
import com.newtravel.R

class GalleryActivity : BaseActivity<BasePresenter<BaseView>, ActivityGalleryBinding>() {

    override fun getActivityTitle(): String = ""

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        setUpActionBar(binding?.toolbar, R.drawable.hotel_close_ic)
        val name = GalleryIntentUtils.getRoomName(intent)
        // The name view stays in its layout-defined visibility when no name extra was passed.
        if (name != null) {
            binding?.nameText?.text = name
            binding?.nameText?.visibility = View.VISIBLE
        }
        val images: List<String> = GalleryIntentUtils.getImages(intent)
        if (images.isNotEmpty()) {
            binding?.galleryView?.apply {
                // Ties disposal of the composition to the view tree's lifecycle, so the Compose
                // content is released with the activity's views.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    HotelsGalleryView(images) { selectedImage ->
                        openGalleryView(
                            selectedImage,
                            images,
                            GalleryIntentUtils.getRoomName(intent)
                        )
                    }
                }
            }
        } else {
            // setCancelable(false) leaves the positive button as the only way out of the dialog,
            // and that button closes the activity.
            CustomLayoutDialog(this, true)
                .setCancelable(false)
                .withSubTitle(getString(R.string.EMPTY))
                .withPositiveButton(getString(R.string.ok)) { finish() }
                .build()
                .show()
        }
    }

    override fun getViewBinding(): ActivityGalleryBinding {
        return ActivityGalleryBinding.inflate(layoutInflater)
    }

    /**
     * Passes the full list along with the tapped image, so the slider can page through every image
     * starting from the selection.
     */
    private fun openGalleryView(selectedImage: String, images: List<String>, name: String?) {
        startActivity(GalleryIntentUtils.toGallerySliderActivity(this, images, selectedImage, name))
    }

}

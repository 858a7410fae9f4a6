/*
 * Builds intents for the gallery, slider and video activities and reads their extras back, using
 * one set of private key strings for both sides. Image lists travel as string array lists, while
 * the video list is wrapped with Parceler. The readers return an empty list when an extra is
 * missing. The HotelDetails overloads build each image URL by appending the image uid directly to
 * imageBaseUrl.
 */
package com.elnerel.common.gallery

import android.content.Context
import android.content.Intent
import com.elnerel.model.accommodation.HotelDetails
import org.parceler.Parcels

abstract class GalleryIntentUtils {

    companion object {
        /**
         * The same key holds a string list for the gallery and slider intents but a
         * Parceler-wrapped list for the video intent. Each reader must match the intent it is
         * reading.
         */
        private var extraImagesList = "GalleryActivity_EXTRA_IMAGES_LIST"
        private var extraImagesCaptions = "GalleryActivity_EXTRA_IMAGES_CAPTIONS"
        private var extraImagesSelected = "GalleryActivity_EXTRA_IMAGES_SELECTED"
        private var extraName = "GalleryActivity_EXTRA_NAME"
        private var videoView = "VIDEO_VIEW"
        private var imageView = "IMAGE_VIEW"
        fun toGalleryActivity(
            context: Context,
            images: List<String>,
            caption: List<String> = emptyList(),
            name: String? = null
        ): Intent {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putStringArrayListExtra(extraImagesList, ArrayList(images))
            // Captions default to empty, so this extra is always present, possibly as an empty
            // list.
            intent.putStringArrayListExtra(extraImagesCaptions, ArrayList(caption))
            // A null name is stored as well. getRoomName then returns null, and GalleryActivity
            // leaves the name view hidden.
            intent.putExtra(extraName, name)
            return intent
        }

        fun toGalleryActivity(context: Context, hotelDetails: HotelDetails): Intent =
            toGalleryActivity(
                context,
                mutableListOf<String>().apply {
                    // No separator is inserted: base img/ and uid 42 give img/42. A null images
                    // list yields an empty list, which GalleryActivity meets with its closing
                    // dialog.
                    hotelDetails.images?.forEach { add(hotelDetails.imageBaseUrl + it.uid) }
                },
                name = hotelDetails.hotelBasicData?.name
            )

        fun toGallerySliderActivity(
            context: Context,
            images: List<String>,
            selectedImage: String,
            name: String?
        ): Intent {

            val intent = Intent(context, GallerySliderActivity::class.java)
            intent.putStringArrayListExtra(extraImagesList, ArrayList(images))
            // This value is read back through getSelectedImage.
            intent.putExtra(extraImagesSelected, selectedImage)
            intent.putExtra(extraName, name)
            return intent
        }

        fun toGallerySliderActivity(
            context: Context,
            hotelDetails: HotelDetails,
            selectedImage: String
        ): Intent {
            // Builds URLs the same way as the gallery overload, but no caption extra is written
            // for the slider.
            val list = mutableListOf<String>()
            hotelDetails.images?.forEach {
                list.add(hotelDetails.imageBaseUrl + it.uid)
            }
            return toGallerySliderActivity(
                context,
                list,
                selectedImage,
                hotelDetails.hotelBasicData?.name
            )
        }

        fun toGalleryVideosActivity(context: Context, images: ArrayList<Map<String, String>>, caption: List<String>): Intent {
            val intent = Intent(context, GalleryVideoActivity::class.java)
            // Because this list is Parceler-wrapped, getImages cannot read it. It must be read
            // with the Intent overload below.
            intent.putExtra(extraImagesList, Parcels.wrap(images))
            intent.putStringArrayListExtra(extraImagesCaptions, ArrayList(caption))
            return intent
        }

        /**
         * Returns an empty mutable list when the intent is null, lacks the extra, or unwraps to
         * null.
         */
        fun toGalleryVideosActivity(intent: Intent?): List<Map<String, String>> = if (intent != null && intent.hasExtra(extraImagesList)) {
            val list = Parcels.unwrap<List<Map<String, String>>>(intent.getParcelableExtra(extraImagesList))
            list ?: mutableListOf()
        } else mutableListOf()

        fun getCaption(intent: Intent): List<String> {
            val list = intent.getStringArrayListExtra(extraImagesCaptions)
            return list ?: listOf()
        }

        fun getImages(intent: Intent): List<String> {
            val list = intent.getStringArrayListExtra(extraImagesList)
            return list ?: listOf()
        }

        fun getRoomName(intent: Intent): String? {
            return intent.getStringExtra(extraName)
        }

        fun getSelectedImage(intent: Intent): String? {
            return intent.getStringExtra(extraImagesSelected)
        }

        /**
         * VIDEO and IMAGE expose the view-type tags read-only. The backing vars are private and
         * never reassigned in this class.
         */
        val VIDEO: String get() {
            return videoView
        }

        val IMAGE: String get() {
            return imageView
        }
    }
}

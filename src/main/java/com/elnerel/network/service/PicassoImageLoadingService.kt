/*
 * Each overload hands the slider's request to the Picasso singleton and does nothing when the
 * ImageView is null.
 */
package com.elnerel.network.service

import android.widget.ImageView
import com.squareup.picasso.Picasso
import ss.com.bannerslider.ImageLoadingService

/**
 * Loads the image slider's pictures with Picasso.
 */
class PicassoImageLoadingService : ImageLoadingService {

    override fun loadImage(url: String?, imageView: ImageView?) {
        imageView?.let { Picasso.get().load(url).into(it) }
    }

    override fun loadImage(resource: Int, imageView: ImageView?) {
        imageView?.let { Picasso.get().load(resource).into(it) }
    }

    /**
     * Shows placeHolder while loading and errorDrawable if the load fails; both are drawable
     * resource ids.
     */
    override fun loadImage(url: String?, placeHolder: Int, errorDrawable: Int, imageView: ImageView?) {
        imageView?.let { Picasso.get().load(url).placeholder(placeHolder).error(errorDrawable).into(it) }
    }
}

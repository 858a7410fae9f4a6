/*
 * Image helpers built on Picasso, Compressor and FileProvider. The load overloads turn ".svg" URLs
 * into ".png" and fall back to a drawable resource when the URL is empty. The helpers also
 * compress picked images to WebP and save bitmaps as PNG files shared through a content URI.
 */
package com.elnerel.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    // Replaces an ".svg" extension with ".png" unless the URL already ends in ".png"
    private fun fromSvgToPngImageUrl(imgUrl: String): String {
        return if (!imgUrl.endsWith(".png")) {
            imgUrl.replace(".svg", ".png")
        } else imgUrl
    }

    /**
     * Treats uri.path as a file path, so it suits file-style URIs. A null path becomes File("").
     * Only IOException is caught, and in that case the result is null.
     */
    fun compress(context: Context?, uri: Uri): File? {
        var compressedFile: File? = null
        try {
            // From API 30, WEBP_LOSSY replaces the deprecated WEBP format. Both branches use
            // quality 80.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                compressedFile = Compressor(context)
                    .setQuality(80)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP_LOSSY)
                    .compressToFile(File(uri.path ?: ""))
            } else {
                compressedFile = Compressor(context)
                    .setQuality(80)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToFile(File(uri.path ?: ""))
            }
        } catch (e: IOException) {
            Logger.logE(e)
        }

        return compressedFile
    }

    fun load(
        url: String?,
        imageView: ImageView?,
        @DrawableRes placeHolderResource: Int = 0,
        callback: Callback? = null,
        @DrawableRes error: Int = 0
    ) {
        // An empty or null URL shows placeHolderResource directly instead of starting a request.
        if (StringUtils.isEmpty(url))
            load(imageView, placeHolderResource)
        else {
            val requestCreator = Picasso.get().load(url?.let { fromSvgToPngImageUrl(it) })
            // Zero means "no placeholder" or "no error image", so only positive IDs are passed to
            // Picasso.
            if (placeHolderResource > 0){
                requestCreator.placeholder(placeHolderResource)
            }
            if (error > 0){
                requestCreator.error(error)
            }
            requestCreator.into(imageView, callback)
        }
    }

    /**
     * Writes a PNG to the external cache dir and overwrites any file with the same name. PNG is
     * lossless, so the quality value 100 has no effect. The authority must match a FileProvider
     * declared as packageName plus ".provider".
     */
    fun saveBitmapToFile(bitmap: Bitmap, context: Context, fileName: String): Uri {
        val file = File(context.externalCacheDir, fileName)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /**
     * onlyScaleDown makes resize shrink only images larger than maxWidth by maxHeight, and smaller
     * images keep their size.
     */
    fun load(url: String?, imageView: ImageView, maxWidth: Int, maxHeight: Int) {
        if (StringUtils.isEmpty(url))
            load(imageView, 0)
        else {
            Picasso.get().load(url?.let { fromSvgToPngImageUrl(it) })
                .resize(maxWidth, maxHeight)
                .onlyScaleDown()
                .into(imageView)
        }
    }

    /**
     * A null uri leaves the ImageView unchanged.
     */
    fun load(uri: Uri?, imageView: ImageView?) {
        if (uri != null) Picasso.get().load(uri).into(imageView)
    }

    fun load(imageView: ImageView?, resource: Int) {
        imageView?.setImageResource(resource)
    }
}

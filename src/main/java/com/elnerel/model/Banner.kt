/*
 * Gson model of a promotional banner with a message, link, image and title, whose on/off flag
 * arrives as an integer.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner {
    @Expose
    @SerializedName("id")
    private var id: Int = 0

    /**
     * Only the value 1 counts as enabled. The default 0 and any other number mean disabled.
     */
    val isEnabled: Boolean
        get() = enabled == 1

    @Expose
    @SerializedName("enabled")
    private var enabled: Int = 0

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("url")
    var url: String? = null
        private set

    @Expose
    @SerializedName("image")
    var image: String? = null
        private set

    @Expose
    @SerializedName("title")
    var title: String? = null
        private set
}

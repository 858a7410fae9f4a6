/*
 * Phone split into code and number; with no accessors, only Gson reflection reads or writes them.
 */
package com.elnerel.model.more.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactUsPhone {

    @Expose @SerializedName("code")
    private var code :String? = null

    @Expose @SerializedName("number")
    private var number :String? = null

}

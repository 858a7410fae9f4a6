/*
 * Groups currency, language and hotel preference data into one Gson body; the fields are private
 * and have no accessors here, so only reflection-based serialization reads or fills them.
 */
package com.elnerel.model.profile.request

import com.elnerel.model.profile.PreferenceData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferencesUpdateRequest {
    @SerializedName("currency")
    @Expose
    private var currency: String? = null

    @SerializedName("language")
    @Expose
    private var language: String? = null

    @SerializedName("hotel")
    @Expose
    private var hotel: PreferenceData? = null
}

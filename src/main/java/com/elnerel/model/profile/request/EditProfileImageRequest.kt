/*
 * Holds one non-null File, mapped by its annotations to the profile_image JSON key.
 */
package com.elnerel.model.profile.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File

data class EditProfileImageRequest(@SerializedName("profile_image")@Expose
                              val profileImage: File)

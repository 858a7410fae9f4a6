/*
 * Builds the intent that opens ShareProfileActivity with a Parceler-wrapped
 * ShareProfileDataWrapper, and unwraps that wrapper on the receiving side, using the same private
 * key for both.
 */
package com.elnerel.common.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.elnerel.profile.share_profile.ShareProfileActivity
import com.elnerel.profile.share_profile.ShareProfileDataWrapper

import org.parceler.Parcels

object ShareProfileIntentUtils {
    private const val SHARE_PROFILE_ACTIVITY_KEY_DATA = "SHARE_PROFILE_ACTIVITY_KEY_DATA"

    fun navigateToShareProfileActivity(
        context: Context,
        wrapper: ShareProfileDataWrapper?,
    ): Intent {
        val intent = Intent(context, ShareProfileActivity::class.java)
        intent.putExtra(SHARE_PROFILE_ACTIVITY_KEY_DATA, Parcels.wrap(wrapper))
        return intent
    }

    /**
     * Returns null for a null intent. Otherwise it reads the extra as a plain Parcelable and lets
     * Parceler unwrap it back to the wrapper type.
     */
    fun toShareProfileDataWrapper(intent: Intent?): ShareProfileDataWrapper? {
        return if (intent != null) Parcels.unwrap(intent.getParcelableExtra<Parcelable>(
            SHARE_PROFILE_ACTIVITY_KEY_DATA)) else null
    }
}

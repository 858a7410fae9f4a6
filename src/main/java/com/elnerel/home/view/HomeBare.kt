/*
 * Fills the home header bar with the profile photo and greeting, an optional tier badge and the
 * wallet points text. It also wires the hotel, flight and stays modules, which are HomeModuleView
 * children. The methods are independent, so callers can invoke them in any order and each updates
 * only its own views.
 */
package com.elnerel.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.LayoutHomeBarBinding
import com.elnerel.model.profile.Profile
import com.elnerel.model.profile.TierClass
import com.elnerel.model.profile.Wallet
import com.newtravel.R

class HomeBare @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: LayoutHomeBarBinding

    init {
        // The layout is inflated in the init block, so binding is set before any bind method can
        // read it.
        binding = LayoutHomeBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindProfile(profileListener: View.OnClickListener, profile: Profile?) {
        ImageUtils.load(profile?.profileImage, binding.ivPhotoProfile, R.drawable.ic_guest_profile_placeholder)
        // A null profile and a profile without a first name both fall into this branch and show
        // the create-account prompt.
        binding.tvUserName.text = if (profile?.firstName == null) {
            context.getString(R.string.create_new_account)
        } else {
            context.getString(R.string.hi_user, profile.firstName)
        }

        binding.llProfile.setOnClickListener(profileListener)
    }

    fun bindTierClass(currentClass: TierClass) {
        binding.ivCurrentTier.visibility = View.VISIBLE
        // The badge drawable comes from the tier's resource id and is loaded with the current
        // theme.
        binding.ivCurrentTier.setImageDrawable(ResourcesCompat.getDrawable(context.resources, currentClass.badge, context.theme))
    }

    fun bindWalletBalance(balance: Wallet.Balance?) {
        // A null balance, or a null result from formatWith, gives an empty string. Otherwise the
        // points count picks the plural form, and the same count is formatted into it.
        UiUtils.setTextOrHide(
                binding.tvWalletPoints,
                if (balance == null) ""
                else StringUtils.formatWith(context.resources.getQuantityString(R.plurals.equivalentPoints, balance.points), balance.points) ?: ""
        )
    }

    /**
     * The hotels and flights modules only get a click listener. The stays module also switches to
     * its apartments animation.
     */
    fun setClickListener(hotelClickListener: OnClickListener, flightClickListener: OnClickListener, apartmentClickListener: OnClickListener) {
        binding.hmvHotels.bind(hotelClickListener)
        binding.hmvFlights.bind(flightClickListener)
        binding.hmvStays.bindApartments(apartmentClickListener)
    }
}

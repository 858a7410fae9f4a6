/*
 * Shows one offer on a native screen. On create it asks the presenter to load the offer whose id
 * comes from the launching intent. The presenter then calls back into the view methods here: media
 * first (an image, or a video thumbnail), then the markdown text, then the coupon block. A failed
 * load hides the content and the search button and shows the error title instead.
 */
package com.elnerel.home.offer

import android.os.Bundle
import android.view.View
import com.elnerel.common.utils.ImageUtils
import com.elnerel.common.utils.Injection
import com.elnerel.common.utils.StringUtils
import com.elnerel.common.utils.UiUtils
import com.elnerel.databinding.ActivityOfferDetailsBinding
import com.elnerel.home.offer.intent.OfferDetailsIntentBuilder
import com.elnerel.model.offer.OfferDetail
import com.elnerel.mvp.BaseActivity
import com.newtravel.R
import ru.noties.markwon.Markwon

class OfferDetailsActivity: BaseActivity<OfferDetailsPresenter, ActivityOfferDetailsBinding>(), OfferDetailsView {


     override fun getActivityTitle(): String {
         return ""
     }

    /**
     * The presenter must be assigned before loadOfferDetails, or the safe call skips loading. The
     * search button goes home and finishes all stacked screens.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        presenter = Injection.presenter(this)
        setUpActionBar(binding?.toolbar, R.drawable.ic_close_toolbar)
        binding?.btnSearch?.setOnClickListener { openHomeAndFinishAll() }
        presenter?.loadOfferDetails(OfferDetailsIntentBuilder.toOfferDetails(intent))
    }

    /**
     * The container, separator and tutorial appear only for a non-empty coupon on a coupon-based
     * offer, but the coupon view is bound in every case.
     */
    override fun showCouponCode(isBasedOnCoupon: Boolean, coupon: String?) {
        val isVisible = StringUtils.isNotEmpty(coupon) && isBasedOnCoupon
        UiUtils.setVisible(binding?.llCouponCodeContainer, isVisible)
        UiUtils.setVisible(binding?.couponCodeSeparator, isVisible)
        UiUtils.setVisible(binding?.couponTutorial?.root, isVisible)
        binding?.couponCodeView?.bindCoupon(isBasedOnCoupon, coupon)
    }

    /**
     * A null detail changes nothing. Each markdown field renders only when non-null, so a missing
     * field leaves that text view as it was.
     */
    override fun showDetails(detail: OfferDetail?) {
        detail?.let {
            binding?.transitionContents?.visibility = View.VISIBLE
            binding?.btnSearch?.visibility = View.VISIBLE
            binding?.toolbar?.title = it.title
            binding?.tvOfferTitle?.let { tv -> it.title2?.let { md -> Markwon.setMarkdown(tv, md) } }
            binding?.tvAboutOffer?.let { tv -> it.notes?.let { md -> Markwon.setMarkdown(tv, md) } }
            binding?.tvTermsAndConditions?.let { tv -> it.terms?.let { md -> Markwon.setMarkdown(tv, md) } }
        }
    }

    override fun showErrorView() {
        binding?.tvErrorTitle?.visibility = View.VISIBLE
        binding?.transitionContents?.visibility = View.GONE
        binding?.btnSearch?.visibility = View.GONE
    }

    override fun showImage(path: String?) {
        binding?.let {
            it.mediaContainer.visibility = View.VISIBLE
            ImageUtils.load(path, it.ivOfferImage)
            it.ivOfferImage.visibility = View.VISIBLE
            it.flYoutube.visibility = View.GONE
        }
    }

    /**
     * The thumbnail loads into the image view with a placeholder, yet that view is hidden and the
     * YouTube frame shown.
     */
    override fun showVideo(path: String?) {
        binding?.mediaContainer?.visibility = View.VISIBLE
        ImageUtils.load(path, binding?.ivOfferImage, R.drawable.ic_place_holder)
        binding?.ivOfferImage?.visibility = View.GONE
        binding?.flYoutube?.visibility = View.VISIBLE
    }

    override fun getViewBinding(): ActivityOfferDetailsBinding {
        return ActivityOfferDetailsBinding.inflate(layoutInflater)
    }
}

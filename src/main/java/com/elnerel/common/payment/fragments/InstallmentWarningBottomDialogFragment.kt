/*
 * Shows a bottom sheet explaining installment and pay-later options. It renders a general note
 * plus one HTML block for each of Tamara installments, Tabby installments, Tabby later and Tamam.
 * A block appears only when the payment options manager offers that option and reports it active,
 * and an active Tamam option also reveals a hotel block. A shared image getter loads the drawables
 * named in the HTML. A global layout listener sets the sheet's peek height to the content's
 * measured height on every layout pass. The close icon and the button both dismiss the sheet.
 */
package com.elnerel.common.payment.fragments

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.elnerel.common.MtaarApp
import com.elnerel.mvp.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

/**
 * Responsible for displaying warning message that Installments available to travelers
 */
class InstallmentWarningBottomDialogFragment :
    BaseBottomSheet() {

    /**
     * Resolves img tags in the HTML strings to drawables. It is assigned at the top of initViews,
     * before any fromHtml call reads it, because a lateinit field read before assignment throws.
     */
    private lateinit var imageGetter: Html.ImageGetter

    override fun getLayoutId(): Int {
        return R.layout.fragment_installment_warning_bottom_dialog_fragment
    }

    override fun onDialogCreated(view: View) {
        // After this the root view draws no background of its own.
        view.background = null

        initViews(view)
        initAction(view)
    }

    override fun isCancellable(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return getString(R.string.installment_service_info)
    }

    private fun initViews(containerView: View) {
        // Looks up the img source as a drawable resource name in the app package. For example, an
        // empty source gives id 0 and falls to the pic_flight drawable. A found name is sized to
        // the drawable's intrinsic width and height.
        imageGetter = Html.ImageGetter { source ->
            var drawable: Drawable? = null
            val resId = if (source.isNullOrEmpty()) {
                0
            } else {
                // getIdentifier returns 0 when no drawable has this name, which routes to the
                // pic_flight branch below.
                resources.getIdentifier(source, "drawable", context?.packageName)
            }
            // check if resource id isn't 0 (no resource found)
            if (resId != 0) {
                drawable = ResourcesCompat.getDrawable(resources, resId, null)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // resource not found use place holder instead
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.pic_flight, null)
            }
            drawable
        }
        containerView.findViewById<TextView>(R.id.tvNote).apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.installment_base_warning_learn_more_content),
                HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
            )
        }
        // Every option block follows the same rule: a null manager, a null option or an inactive
        // option leaves its text and divider views as the layout defines them.
        MtaarApp.paymentOptionsManager?.getTamaraInstallments()?.let {
            if (it.isActive()) {
                containerView.findViewById<TextView>(R.id.tvTamaraInstallments).apply {
                    // minValueString and maxValueString fill the string's two format arguments
                    // before the HTML is parsed, so the limits appear inside the formatted text.
                    text = HtmlCompat.fromHtml(
                        getString(
                            R.string.installment_tamara_warning_learn_more_content,
                            it.minValueString,  it.maxValueString
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
                    )
                    // The separate vTamaraInstallments view and this text view are both made
                    // visible. The other blocks pair their views the same way.
                    containerView.findViewById<View>(R.id.vTamaraInstallments).isVisible = true
                    isVisible = true
                }
            }
        }

        MtaarApp.paymentOptionsManager?.getTabbyInstallments()?.let {
            if (it.isActive()) {
                containerView.findViewById<TextView>(R.id.tvTabbyInstallments).apply {
                    text = HtmlCompat.fromHtml(
                        getString(
                            R.string.installment_tabby_warning_content,
                            it.minValueString,  it.maxValueString
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
                    )
                    containerView.findViewById<View>(R.id.vTabbyInstallments).isVisible = true
                    isVisible = true
                }
            }
        }

        MtaarApp.paymentOptionsManager?.getTabbyLater()?.let {
            if (it.isActive()) {
                containerView.findViewById<TextView>(R.id.tvTabbyLater).apply {
                    text = HtmlCompat.fromHtml(
                        getString(
                            R.string.pay_later_tabby_warning_learn_more_content,
                            it.minValueString,  it.maxValueString
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
                    )
                    containerView.findViewById<View>(R.id.vTabbyLater).isVisible = true
                    isVisible = true
                }
            }
        }

        MtaarApp.paymentOptionsManager?.getTamamInstallment()?.let {
            if (it.isActive()) {
                containerView.findViewById<TextView>(R.id.tvTamam).apply {
                    text = HtmlCompat.fromHtml(
                        getString(
                            R.string.installment_tamam_warning_content,
                            it.minValueString,  it.maxValueString
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
                    )
                    containerView.findViewById<View>(R.id.vTamam).isVisible = true
                    isVisible = true
                }
            }
        }

        // The hotel note also depends on the Tamam option's active state and takes no min or max
        // values.
        MtaarApp.paymentOptionsManager?.getTamamInstallment()?.let {
            if (it.isActive()) {
                containerView.findViewById<TextView>(R.id.tvTamamHotel).apply {
                    text = HtmlCompat.fromHtml(
                        getString(
                            R.string.installment_tamam_hotel_warning_content
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null
                    )
                    containerView.findViewById<View>(R.id.vTamamHotel).isVisible = true
                    isVisible = true
                }
            }
        }

        // listening to update height of bottom sheet
        containerView.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = containerView.measuredHeight
        }
    }

    /**
     * The close icon and btnGotIt behave alike; both only dismiss the sheet.
     */
    private fun initAction(containerView: View) {
        containerView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        containerView.findViewById<Button>(R.id.btnGotIt).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Builds a new sheet and shows it at once, returning nothing. title is only passed to
         * show, while the sheet's visible title comes from setTitle.
         */
        fun getInstance(fragmentManager: FragmentManager, title: String) {
            val sheet = InstallmentWarningBottomDialogFragment()
            sheet.show(fragmentManager, title)
        }
    }
}

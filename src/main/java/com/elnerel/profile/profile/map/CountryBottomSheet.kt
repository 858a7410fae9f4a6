/*
 * Shows a list of countries in a rounded bottom sheet using Compose. newInstance stores the list
 * on a new sheet. When the dialog view is created, the list is drawn into the ComposeView, and a
 * layout listener keeps the sheet's peek height equal to the view's measured height.
 */
package com.elnerel.profile.profile.map

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.model.profile.Country
import com.elnerel.mvp.RoundBaseBottomSheet
import com.elnerel.profile.profile.view.CountryList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class CountryBottomSheet : RoundBaseBottomSheet() {

    /**
     * Set only by newInstance and kept as a plain field rather than in fragment arguments. While
     * it is null, the composition draws nothing.
     */
    private var countries: List<Country>? = null
    private var composeView: ComposeView? = null

    override fun onDialogCreated(view: View) {
        composeView = view.findViewById(R.id.serviceOptions)
        composeView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition ends together with the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                countries?.let { CountryList(it) }
            }
        }
        // The sheet's peek height follows the measured height of its content
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.let {
                it.peekHeight = view.measuredHeight
            }
        }
    }

    override fun setTitle(): String = getString(R.string.total_counties)

    override fun getLayoutId(): Int = R.layout.dialog_hotel_customize_package

    override fun isCancellable(): Boolean = false

    companion object {
        fun newInstance(packages: List<Country>): CountryBottomSheet {
            return CountryBottomSheet().apply {
                countries = packages
            }
        }
    }
}

/*
 * Shows a non-cancellable bottom sheet where the user picks a room package, rendered by
 * PackageOptions inside a ComposeView. newInstance stores the packages, default package and two
 * callbacks. onDialogCreated renders them, and setCancellation can later swap the list and render
 * again. The current choice lives in selctedPackageOption. Confirming sends it to the selection
 * callback, and tapping a package sends that package to the cancellation callback.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.elnerel.mvp.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newtravel.R

class AddServicesBottomSheet : BaseBottomSheet() {

    private var packages: List<SearchRoomsResult>? = null
    private var defaultPackage: SearchRoomsResult? = null
    private var itemSelectionCallback: ((SearchRoomsResult) -> Unit)? = null
    private var cancellationCallback: ((SearchRoomsResult) -> Unit)? = null

    private var composeView: ComposeView? = null
    /**
     * Starts null, which makes the first package the selection; onPackageSelect updates it and
     * every render reads it back, so a re-render keeps the choice.
     */
    var selctedPackageOption: SearchRoomsResult? = null

    override fun setTitle() = getString(R.string.Customize_your_room)
    override fun getLayoutId() = R.layout.dialog_hotel_customize_package
    override fun isCancellable() = false

    override fun onDialogCreated(view: View) {
        composeView = view.findViewById(R.id.serviceOptions)
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView?.setContent {
            // Nothing is drawn while packages is null, and a non-empty list is expected, since
            // first() is called on it when no package has been selected yet.
            packages?.let {
                PackageOptions(
                    packages = it,
                    defaultPackageId = defaultPackage?.packageId ?: "",
                    selectedPackage = selctedPackageOption ?: it.first(),
                    onConfirmClick = { res -> itemSelectionCallback?.invoke(res) },
                    onPackageClick = { res ->
                        cancellationCallback?.invoke(res)
                    },
                    onPackageSelect = {
                        selctedPackageOption = it
                    }
                )
            }
        }
        // Runs on every layout pass, setting the peek height to the content's measured height so
        // the collapsed sheet shows all of it.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.measuredHeight
        }
    }

    /**
     * Stores the list first, so if the view doesn't exist yet onDialogCreated renders it later;
     * otherwise the content is replaced at once with the same setup.
     */
    fun setCancellation(packages: List<SearchRoomsResult>) {
        this@AddServicesBottomSheet.packages = packages
        composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                this@AddServicesBottomSheet.packages?.let {
                    PackageOptions(
                        packages = it,
                        defaultPackageId = this@AddServicesBottomSheet.defaultPackage?.packageId
                            ?: "",
                        selectedPackage = selctedPackageOption ?: it.first(),
                        onConfirmClick = { res ->
                            itemSelectionCallback?.invoke(
                                res
                            )
                        },
                        onPackageClick = { res ->
                            cancellationCallback?.invoke(res)
                        },
                        onPackageSelect = {
                            selctedPackageOption = it
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Sets the fields before the dialog is created, so onDialogCreated finds them on its first
         * render.
         */
        fun newInstance(
            packages: List<SearchRoomsResult>,
            defaultPackage: SearchRoomsResult?,
            itemSelectionCallback: ((SearchRoomsResult) -> Unit)?,
            cancellationCallback: ((SearchRoomsResult) -> Unit)?
        ): AddServicesBottomSheet {
            val fragment = AddServicesBottomSheet()
            fragment.packages = packages
            fragment.defaultPackage = defaultPackage
            fragment.itemSelectionCallback = itemSelectionCallback
            fragment.cancellationCallback = cancellationCallback
            return fragment
        }
    }
}

/*
 * Shows an available ad in one of three forms, chosen by its template type, and sends claim and
 * dismiss events back to the caller. Templates 1 and 2 draw composables inline, while template 3
 * opens a bottom-sheet fragment through the given fragment manager. Claims carry the ad's addId,
 * or an empty string when it is null.
 */
package com.elnerel.common.discount_popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import com.elnerel.model.AvailableAd
import com.elnerel.model.TemplateType

@Composable
fun ShowAvailableAd(
    availableAd: AvailableAd,
    fragmentManager:FragmentManager,
    onAddClick: (String) -> Unit = {},
    onDismiss: () -> Unit = {},

) {
    // Any other template type draws nothing.
    when (availableAd.getTemplateType()) {
        TemplateType.TEMPLATE_1 ->  DiscountPopupView(
            availableAd = availableAd,
            onDimissClick = onDismiss,
            onAddClick = {
                onAddClick.invoke(availableAd.addId.orEmpty())
            })
        TemplateType.TEMPLATE_2 -> {
            // Unlike template 1, onAddClick goes through unchanged, so DiscountNotificationView
            // supplies the string it receives.
            DiscountNotificationView(availableAd, onAddClick , onDismissRequest = onDismiss )
        }

        TemplateType.TEMPLATE_3 -> {
            LaunchedEffect(availableAd) {
                // Declared before assignment so both callbacks can close the sheet after running
                // the caller's handler.
                var discountBottomSheetView : DiscountBottomSheetView? = null

                discountBottomSheetView=   DiscountBottomSheetView.newInstance(
                    availableAd = availableAd,
                    onClaimOffer = { onAddClick.invoke(availableAd.addId.orEmpty())
                        discountBottomSheetView?.dismiss()
                    },
                    onDismissRequest = { onDismiss.invoke()
                        discountBottomSheetView?.dismiss()
                    })
                // This call sits in an effect keyed on the ad, so it runs once per ad rather than
                // on every recomposition while TEMPLATE_3 is selected.
                discountBottomSheetView.show(fragmentManager,"")
            }
        }
        else -> {}
    }
}

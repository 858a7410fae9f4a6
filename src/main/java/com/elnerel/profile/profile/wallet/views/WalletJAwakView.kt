/*
 * Draws a card that lists three fixed wallet benefits, followed by a divider with a closing
 * caption. LoyaltyBenefits builds the card and its column. WalletBenefitItem lays out each row as
 * an icon beside text. All texts are hard-coded strings, not string resources.
 */
package com.elnerel.profile.profile.wallet.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elnerel.common.views.compose.DividerText
import com.elnerel.common.views.compose.MainText
import com.newtravel.R

@Composable
fun LoyaltyBenefits() {
    // The card fills the width minus 16ssp on each side and has no elevation, so its background
    // colour alone sets it apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen._16ssp)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.backgroundCardColor)
        ),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        // Items appear top to bottom in call order.
        Column {
        WalletBenefitItem("5% Cashback on all purchases up to 100,000 JD from your joining date", R.drawable.benefit_cashback)
        WalletBenefitItem("Upto 15% discount on first booking with Northwind Lodge booking", R.drawable.benefit_hotel)
        WalletBenefitItem("Every JD spent on products earns you 1 point", R.drawable.benefit_point)
        // The 16sdp bottom padding gives the card its bottom margin, since the rows only carry
        // their own 8sdp padding.
        DividerText(modifier = Modifier.padding(start = dimensionResource(R.dimen._8ssp), end = dimensionResource(R.dimen._8ssp), bottom = dimensionResource(id = R.dimen._16sdp)),text = "And get many other benefits")
        }
    }
}
/**
 * A null text shows as empty, but the row and icon still take up space.
 */
@Composable
fun WalletBenefitItem(text: String?, resId: Int,) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(R.dimen._8sdp),
                horizontal = dimensionResource(R.dimen._8sdp)
            )
    ) {
        // The icon has no content description, so accessibility services skip it and the text
        // carries the meaning.
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )

        // With weight 1f, the text takes the width the icon leaves, so long lines wrap instead of
        // pushing the icon out.
        MainText(
            modifier = Modifier.weight(1f),
            text = text ?: "",
            textSizeRes = R.dimen._13ssp
        )
    }
}

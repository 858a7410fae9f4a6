package com.elnerel.common.payment.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.elnerel.common.views.compose.semiBoldText
import com.newtravel.R

// Shows one animated price character in the default price colour.
val animatedPriceViewSymbol: @Composable AnimatedContentScope.(Char) -> Unit = { symbol ->
    Text(
        text = symbol.toString(),
        color = colorResource(R.color.colorThird),
        fontSize = 16.sp,
        style = Typography.semiBoldText
    )
}

// Shows one animated price character in the given colour resource.
fun coloredPriceViewSymbol(color: Int): @Composable AnimatedContentScope.(Char) -> Unit = { symbol ->
    Text(
        text = symbol.toString(),
        color = colorResource(color),
        fontSize = 16.sp,
        style = Typography.semiBoldText
    )
}

/*
 * Shows a list of package options for a room and lets the user pick one and confirm it. Each row
 * has a radio button, the board-basis text, a formatted price and, when the package has a policy,
 * an icon. The chosen package lives in local remembered state, which starts from selectedPackage.
 * Tapping a radio button updates that state and reports it through onPackageSelect. The confirm
 * button passes the current choice to onConfirmClick, and the policy icon calls onPackageClick for
 * its row without changing the selection.
 */
package com.elnerel.accommodation.details.hotelDetails.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnerel.common.PriceManager
import com.elnerel.common.views.compose.MainText
import com.elnerel.common.views.compose.boldText
import com.elnerel.common.views.compose.regularText
import com.elnerel.model.accommodation.response.SearchRoomsResult
import com.newtravel.R

/**
 * Every callback defaults to a no-op, so callers only need to pass the ones they handle.
 * defaultPackageId picks out the row that gets the extra note.
 */
@Composable
fun PackageOptions(
    packages: List<SearchRoomsResult>,
    defaultPackageId: String,
    selectedPackage: SearchRoomsResult,
    onConfirmClick: ((SearchRoomsResult) -> Unit) = {},
    onPackageClick: ((SearchRoomsResult) -> Unit) = {},
    onPackageSelect: ((SearchRoomsResult) -> Unit) = {},
) {
    // The remember call has no key, so the state is created once and later changes to
    // selectedPackage do not reset it. The selection then only moves when the user taps a radio
    // button.
    val selectedOption = remember {
        mutableStateOf(selectedPackage)
    }
    Column {
        Text(
            modifier = Modifier.padding(24.dp),
            text = stringResource(id = R.string.amenities_title),
            color = colorResource(id = R.color.text_color),
            style = Typography.boldText,
            fontSize = 16.sp,
        )
        Text(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(horizontal = 24.dp),
            text = stringResource(id = R.string.amenities_subtitle),
            color = colorResource(id = R.color.colorPrimaryDisabled),
            style = Typography.regularText,
            fontSize = 14.sp,
            maxLines = 2,
        )
        LazyColumn(
            modifier = Modifier
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A row counts as selected when its package is equal (==) to the remembered value. For
            // example, passing packages[1] as selectedPackage checks the second radio button.
            items(packages.size) { index ->
                val item = packages[index]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The click handler writes the new state before calling onPackageSelect, so
                    // the callback receives the package that was just tapped.
                    RadioButton(
                        selected = item == selectedOption.value,
                        onClick = {
                            selectedOption.value = item
                            onPackageSelect.invoke(selectedOption.value)
                        },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(id = R.color.colorPrimary),
                            unselectedColor = colorResource(id = R.color.colorPrimary),
                        )
                    )
                    // This is the only weighted child in the row, so it takes whatever width the
                    // radio button, price and icon leave over.
                    Column(modifier = Modifier.weight(2f)) {
                        MainText(
                            text = item.packagesBoardBases,
                            style = Typography.regularText,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        // The note appears only on the row whose packageId matches
                        // defaultPackageId. If no package matches, no row shows it.
                        if (item.packageId == defaultPackageId) {
                            MainText(
                                text = stringResource(id = R.string.nothing_to_add_desc),
                                color = colorResource(id = R.color.colorPrimaryDisabled),
                                modifier = Modifier.padding(start = 8.dp),
                                style = Typography.regularText,
                            )
                        }
                    }

                    // PriceManager formats finalPrice together with the package's currency into
                    // the displayed price.
                    MainText(
                        text = PriceManager.formatPrice(item.finalPrice, item.currency),
                        color = colorResource(id = R.color.highlightTextColor),
                        modifier = Modifier.padding(end = 8.dp),
                    )
                    // The icon is added only when policy is non-null. Its click uses no
                    // indication, so tapping it shows no ripple, and it reports this row's package
                    // rather than the selected one.
                    item.policy?.let {
                        Image(
                            painter = painterResource(id = R.drawable.option_radio_ic),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,
                                    onClick = {
                                        onPackageClick.invoke(item)
                                    }
                                )
                        )
                    }
                }
            }
            // The confirm button is the last item of the LazyColumn, so it scrolls with the
            // options. It sends the remembered selection, which is still the initial
            // selectedPackage if the user never tapped a row.
            item {
                Button(
                    onClick = { onConfirmClick.invoke(selectedOption.value) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, top = 12.dp, bottom = 12.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.colorPrimary),
                    ),
                    content = {
                        MainText(
                            text = stringResource(id = R.string.confirm),
                            textSizeRes = R.dimen._16ssp,
                            style = Typography.regularText,
                        )
                    },
                )
            }
        }
    }
}

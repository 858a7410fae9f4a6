/*
 * Renders one favourite-country tile for a list index. The tile is sized to half the given width,
 * and the country's hotel count becomes a localized plural label. Taps go straight to the supplied
 * onClick with the country code and name.
 */
package com.elnerel.profile.favorite

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnerel.common.utils.StringUtils
import com.elnerel.model.profile.response.FavoriteCountryItem
import com.newtravel.R

private class FavoriteCountryItemContent(
    private val countries: List<FavoriteCountryItem>,
    private val width: Float,
    private val context: Context,
    private val onClick: (code: String, countryName: String?) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        val country = countries.getOrNull(index) ?: return // Handle potential null item
        // A missing or unparseable count becomes 0. For example, "3" gives 3 and null gives 0, and
        // the same number both picks the plural form and fills the format.
        val favCount = country.hotelsCount?.toIntOrNull() ?: 0
        FavoriteCountryItem(
            modifier = Modifier.size((width / 2).dp),
            code = country.code,
            image = country.image,
            name = country.name,
            hotelsCount = StringUtils.formatWith(
                context.resources.getQuantityString(
                    R.plurals.numberOfFavoriteHotel,
                    favCount,
                ),
                favCount,
            ),
            onClick = onClick,
        )
    }
}

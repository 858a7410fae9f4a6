/*
 * Shows weekday titles in a seven-column grid, using an ArrayAdapter over the names returned by
 * CalendarUtils.getDays for the default locale. Each title view is recolored as it is handed out,
 * with the last columns getting a separate color.
 */
package com.elnerel.common.views.new_calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.StringUtils
import com.newtravel.R
import java.util.Locale

class WeekViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GridView(context, attrs, defStyle) {

    init {
        numColumns = 7
        horizontalSpacing = 4
        val array =
            CalendarUtils.getDays(StringUtils.ENGLISH_LOCALE, Locale.getDefault())
        adapter = object : ArrayAdapter<String>(context, R.layout.week_day, R.id.week_day_title,
            array) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                view.findViewById<TextView>(R.id.week_day_title)?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (position > 4) R.color.third_deluge_700 else R.color.text_color
                        )
                    )
                }
                return view
            }
        }
    }
}

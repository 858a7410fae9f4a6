/*
 * Feeds a plain list view one text row per child age. It reuses convertView when one is given and
 * otherwise inflates the platform's single-line item layout. Each age is shown through a localized
 * format string, and the item id is simply the position.
 */
package com.elnerel.search.rooms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.elnerel.common.utils.StringUtils
import com.newtravel.R

class ChildAgeAdapter(private val layoutInflater: LayoutInflater, private val childAges: IntArray): BaseAdapter() {

    override fun getCount(): Int = childAges.size

    override fun getItem(position: Int): Int = childAges[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)


        view.findViewById<TextView>(android.R.id.text1)?.apply {
            text = StringUtils.formatWith(resources?.getString(R.string.LIST_GUEST_ROOM_CHILD_YEARS), childAges[position])
        }
        return view
    }
}

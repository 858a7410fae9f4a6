/*
 * An ArrayAdapter whose filter ignores the typed constraint and always reports the full items
 * array, so a widget that filters through getFilter keeps every entry listed.
 */
package com.elnerel.common.views

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class NoFilterAdapter(context: Context, textViewResourceId: Int, val items: Array<String>) : ArrayAdapter<String>(context, textViewResourceId, items){

    inner class DisabledFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            results.values = items
            results.count = items.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results are not copied into the adapter; it only refreshes, so its data stays the
            // items given at construction.
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        // A new filter is created on each call.
        return DisabledFilter()
    }
}

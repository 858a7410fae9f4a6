/*
 * Supplies one DocumentView per string in items, and no rows when items is null, handing each row
 * the shared listener and the selected option to work out its own mark. After clean() drops every
 * reference, the adapter reports zero rows.
 */
package com.elnerel.common.views.documentsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.OnItemSelectedListener

class DocumentsAdapter(var context: Context?, var items: List<String>?, var listener: OnItemSelectedListener<String?>?, var selectedDocOption: String?) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    fun clean() {
        listener = null
        context = null
        items = null
        selectedDocOption = null
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) = viewHolder.bind(items?.get(viewHolder.layoutPosition), listener, selectedDocOption, position)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DocumentView(context))
    }

    class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With items A, B and selectedDocOption "B", only the row whose text equals "B" is marked;
         * if no item equals a non-null selection, no row is marked at all.
         */
        fun bind(docOption: String?, onItemSelectedListener: OnItemSelectedListener<String?>?, selectedDocOption: String?, index: Int) {
            // Without a selected option, the first item is shown as selected
            val isSelected = if (selectedDocOption != null && (selectedDocOption == docOption)) true else (selectedDocOption == null && (index == 0))
            (itemView as DocumentView).bind(docOption, docOption, onItemSelectedListener, isSelected)
        }
    }

}

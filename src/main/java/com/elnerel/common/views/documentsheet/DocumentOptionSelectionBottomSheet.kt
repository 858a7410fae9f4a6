package com.elnerel.common.views.documentsheet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnerel.common.utils.OnItemSelectedListener
import com.elnerel.mvp.BaseBottomSheet
import com.newtravel.R

/**
 * Bottom sheet listing document types; it is its own item listener, so a tap forwards the choice
 * to the caller and closes the sheet.
 */
class DocumentOptionSelectionBottomSheet : BaseBottomSheet(), OnItemSelectedListener<String?> {
    var recyclerView: RecyclerView? = null
    private var selectedDoc: String? = null
    private var docTypes: List<String>? = null
    private var adapter: DocumentsAdapter? = null
    private var selectionListener: SelectedOptionInterface? = null
    /**
     * Releases the adapter and the inputs so no references outlive the dialog; after this the
     * sheet cannot rebuild its list.
     */
    override fun clean() {
        adapter?.clean()
        adapter = null
        selectedDoc = null
        docTypes = null
    }

    override fun onDialogCreated(view: View) {
        // Read back from the arguments, so a sheet the system recreates lists the same choices;
        // its listener is then the host activity, which opens the sheet for itself.
        docTypes = arguments?.getStringArrayList(EXTRA_DOC_TYPES)
        selectedDoc = arguments?.getString(EXTRA_SELECTED_DOC)
        selectionListener = selectionListener ?: activity as? SelectedOptionInterface
        recyclerView = view.findViewById(R.id.options)
        setupAdapter()
    }

    override fun getLayoutId(): Int = R.layout.dialog_sort

    override fun isCancellable(): Boolean = false

    override fun setTitle(): String = getString(R.string.document)

    private fun setupAdapter() {
        // Built from the fields read in onDialogCreated, just before this runs.
        adapter = DocumentsAdapter(context, docTypes, this, selectedDoc)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
    }

    /**
     * Forwards first, then dismisses, so the caller receives the value while the sheet is still
     * showing.
     */
    override fun onItemSelected(t: String?) {
        selectionListener?.onItemSelected(t)
        dismiss()
    }

    companion object {
        private const val EXTRA_DOC_TYPES = "DocumentOptionSelectionBottomSheet.EXTRA_DOC_TYPES"
        private const val EXTRA_SELECTED_DOC = "DocumentOptionSelectionBottomSheet.EXTRA_SELECTED_DOC"

        /**
         * Any argument may be null; a null list shows no rows and a null listener makes taps only
         * dismiss the sheet, unless the host activity is a SelectedOptionInterface.
         */
        fun newInstance(docTypes: List<String>?, selectedDoc: String?, selectedOption: SelectedOptionInterface?): DocumentOptionSelectionBottomSheet {
            val sheet = DocumentOptionSelectionBottomSheet()
            sheet.arguments = Bundle().apply {
                putStringArrayList(EXTRA_DOC_TYPES, docTypes?.let { ArrayList(it) })
                putString(EXTRA_SELECTED_DOC, selectedDoc)
            }
            sheet.selectionListener = selectedOption
            return sheet
        }
    }

    interface SelectedOptionInterface {
        fun onItemSelected(selectedOption: String?)
    }
}

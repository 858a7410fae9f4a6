/*
 * Shows a title dropdown beside a first-name field and turns the chosen title into a code. The
 * dropdown lists the labels from the config_title array. The code at the same position in
 * titleValues is kept in the dropdown's tag, and getTitle reads it back from there. setTitle and
 * setFirstName prefill the form and ignore input they cannot use.
 */
package com.elnerel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.elnerel.common.utils.SingleSpaceInputFilter
import com.elnerel.common.utils.StringUtils
import com.elnerel.databinding.LayoutTitleFirstNameComponentBinding
import com.google.android.material.textfield.TextInputLayout
import com.newtravel.R

class TitleFirstNameComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs,
    defStyleAttr
) {

    val binding = LayoutTitleFirstNameComponentBinding.inflate(LayoutInflater.from(context), this, true)

    private val titles = resources.getStringArray(R.array.config_title)
 /**
  * Codes are paired with the labels in titles by index, so the label at position i is stored as
  * code i.
  */
 private val titleValues = mutableListOf("Mr", "Mrs", "Ms")

    init {
        val titleAdapter =
            NoFilterAdapter(
                context, R.layout.layout_spinner_item,
                titles
            )
        binding.titleDropdown.setAdapter(titleAdapter)
        // Stores the code rather than the shown label, so picking position 2 makes getTitle return
        // "Ms" whatever the label text is.
        binding.titleDropdown.setOnItemClickListener { _, _, position, _ ->
            binding.titleDropdown.tag = titleValues[position]
        }
        binding.etFirstName.setFilters(arrayOf(SingleSpaceInputFilter()))
        // Without this the tag would start empty; this shows the first label and stores "Mr" in
        // the tag.
        setDefaultTitle()

    }


    private fun getTitleIndex(key: String?): Int {
        return titleValues.indexOf(key)
    }

    /**
     * An unknown code gives index -1, for which getOrNull returns null, so it is invalid; a known
     * code whose label is missing or empty is invalid too.
     */
    private fun isValidTitle(title: String?): Boolean {
        val selectedTitle = titles.getOrNull(getTitleIndex(title))
        return selectedTitle != null && selectedTitle.isNotEmpty()
    }

    private fun setDefaultTitle() {
        binding.titleDropdown.setText(titles[0])
        binding.titleDropdown.tag = titleValues[0]
    }

    fun getFirsNameLayout(): TextInputLayout {
        return binding.etFirstNameWrapper
    }

    fun getFirstName(): String {
        return binding.etFirstName.text.toString().trim()
    }

    fun getFirstNameView(): EditText {
        return binding.etFirstName
    }

    fun getTitle(): String {
        // Falls back to "Mr" whenever the tag is not a String.
        return (binding.titleDropdown.tag as? String) ?: "Mr"
    }

    fun setFirstName(firstName: String?) {
        if (!StringUtils.isEmpty(firstName)) {
            binding.etFirstName.setText(firstName)
        }
    }

    /**
     * A code not in titleValues, such as "Dr", leaves the current selection as it was.
     */
    fun setTitle(selectedTitle: String?) {
        if (isValidTitle(selectedTitle)) {
            val index = getTitleIndex(selectedTitle)
            binding.titleDropdown.tag = titleValues[index]
            val title = titles.getOrNull(index)
            binding.titleDropdown.setText(title ?: "Mr")
        }
    }
}

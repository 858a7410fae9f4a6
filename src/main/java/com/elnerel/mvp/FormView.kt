/*
 * Base LinearLayout for a form embedded in a layout, holding its view binding and a record of
 * EditText watchers so clean can detach them. Unlike FormFragment it owns no error delegate; the
 * host passes one into setValidationFields.
 */
package com.elnerel.mvp

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

abstract class FormView<V: ViewBinding?>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), FormInterface {

    var textWatchers: HashMap<EditText, ArrayList<TextWatcher>> = HashMap()
    var focusWatchers: HashSet<EditText> = HashSet()
    var binding: V? = null

    init {
        // Runs during the LinearLayout constructor, so a subclass getViewBinding executes before
        // the subclass's own property initializers.
        initialize()
    }

    private fun initialize() {
       binding = getViewBinding()
    }

    abstract fun getViewBinding(): V

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    open fun onTextChanged(toString: String){}

    abstract fun setValidationFields(formErrorDelegate: FormErrorDelegate?)


    override fun addFocusWatcher(editText: EditText) {
        focusWatchers.add(editText)
    }

    override fun addTextWatcher(editText: EditText, textWatcher: TextWatcher) {
        if (textWatchers.containsKey(editText)) {
            textWatchers[editText]?.add(textWatcher)
        } else {
            val list: ArrayList<TextWatcher> = ArrayList()
            list.add(textWatcher)
            textWatchers[editText] = list
        }
    }

    open fun clean() {
        for (editText in textWatchers.keys) {
            val watchers = this.textWatchers.get(editText)
            if (watchers != null) {
                for (textWatcher in watchers) {
                    editText.removeTextChangedListener(textWatcher)
                }
            }
        }
        textWatchers.clear()
        // Fresh collections replace the cleared ones, so the view can record watchers again after
        // clean; only binding is dropped to null.
        textWatchers = HashMap()
        for (editText in focusWatchers) {
            editText.onFocusChangeListener = null
        }
        focusWatchers.clear()
        focusWatchers = HashSet()
        binding = null
    }

}

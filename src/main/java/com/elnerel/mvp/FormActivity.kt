/*
 * Activity base that records the TextWatchers and focus-watched EditTexts registered through
 * FormInterface, so clean can detach them all at once. It also owns the FormErrorDelegate that
 * receives server errors. onActivityCreated creates the delegate, then asks the subclass to set
 * its validation fields. After clean both collections are null, so later registrations are
 * ignored.
 */
package com.elnerel.mvp

import android.os.Bundle
import android.text.TextWatcher
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.elnerel.model.accommodation.GlobalResultError

abstract class FormActivity<P : BasePresenter<*>, B: ViewBinding> : BaseActivity<P, B>(), FormInterface {

    /**
     * Null until onActivityCreated runs, so setErrors before that does nothing.
     */
    var formErrorDelegate: FormErrorDelegate? = null

    /**
     * Holds every watcher added to each field, so clean can remove them all.
     */
    var textWatchers: HashMap<EditText, ArrayList<TextWatcher>>? = HashMap()

    private var focusWatchedViews: HashSet<EditText>? = HashSet()

    override fun addFocusWatcher(editText: EditText) {
        focusWatchedViews?.add(editText)
    }

    override fun addTextWatcher(editText: EditText, textWatcher: TextWatcher) {
        textWatchers?.let {
            if (it.containsKey(editText)) {
                it[editText]?.add(textWatcher)
            } else {
                val list = ArrayList<TextWatcher>()
                list.add(textWatcher)
                it[editText] = list
            }
        }
    }

    override fun clean() {
        if (textWatchers != null) {
            for (editText in textWatchers!!.keys) {
                val textWatcherArrayList = textWatchers!![editText]
                textWatcherArrayList?.let {
                    for (textWatcher in it) {
                        editText.removeTextChangedListener(textWatcher)
                    }
                }
            }
            textWatchers!!.clear()
            // Null marks the watchers as cleaned, so a second clean skips this block.
            textWatchers = null
        }
        focusWatchedViews?.let {
            for (editText in it) {
                // Removes any focus listener on these fields, including ones not set through this
                // class.
                editText.onFocusChangeListener = null
            }
            it.clear()
            focusWatchedViews = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The delegate exists before setValidationFields runs.
        formErrorDelegate = FormErrorDelegate(this)
        setValidationFields()
    }


    open fun setErrors(errors: List<GlobalResultError.Error>?) {
        formErrorDelegate?.setErrors(errors)
    }

    abstract fun setValidationFields()

    /**
     * Does nothing by default; subclasses override it to show the errors.
     */
    open fun showErrorDialog(errors: List<GlobalResultError.Error>?) {
    }
}

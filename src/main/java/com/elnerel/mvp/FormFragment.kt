/*
 * Base fragment for forms that records EditText watchers and owns a FormErrorDelegate for showing
 * field errors. onViewCreated builds the delegate and then asks the subclass to register its
 * fields through setValidationFields; setErrors forwards errors to that delegate. clean detaches
 * the recorded watchers and drops all three holders, after which adding watchers or setting errors
 * has no effect.
 */
package com.elnerel.mvp

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.elnerel.model.accommodation.GlobalResultError

abstract class FormFragment<P: BasePresenter<*>?, B: ViewBinding?>: BaseFragment<P, B>(),FormInterface {

    var textWatchers: HashMap<EditText, ArrayList<TextWatcher>>? = HashMap()
    var focusWatchers: HashSet<EditText>? = HashSet()
    var formErrorDelegate: FormErrorDelegate? =  null

    abstract fun setValidationFields()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setValidationFields so subclasses can register layouts; with no context
        // the delegate stays null and later setErrors calls do nothing.
        formErrorDelegate = context?.let { FormErrorDelegate(it) }
        setValidationFields()
    }


    override fun addFocusWatcher(editText: EditText) {
        focusWatchers?.add(editText)
    }

    /**
     * Only records the watcher so clean can remove it later; it does not attach it to the
     * EditText.
     */
    override fun addTextWatcher(editText: EditText, textWatcher: TextWatcher) {
        if (textWatchers != null && textWatchers!!.containsKey(editText)) {
            if (textWatchers != null) {
                val watchers: ArrayList<TextWatcher>? = textWatchers!![editText]
                watchers?.add(textWatcher)
            }
        } else {
            val list: ArrayList<TextWatcher> = ArrayList()
            list.add(textWatcher)
            textWatchers?.let {
                it[editText] = list
            }
        }
    }

    override fun clean() {
        if (this.textWatchers != null) {
            for (editText in this.textWatchers!!.keys) {
                val watchers = this.textWatchers!![editText]
                if (watchers != null) {
                    for (textWatcher in watchers) {
                        editText.removeTextChangedListener(textWatcher)
                    }
                }
            }
            this.textWatchers?.clear()
            // Set to null rather than replaced, so addTextWatcher after clean stores nothing.
            this.textWatchers = null
        }

        focusWatchers?.let {
            for (editText in it) {
                editText.onFocusChangeListener = null
            }
            focusWatchers?.clear()
            focusWatchers = null
        }

        formErrorDelegate?.errorFields?.clear()
        formErrorDelegate = null

    }

    open fun setErrors(errors:List<GlobalResultError.Error>?){
        formErrorDelegate?.setErrors(errors)
    }

}

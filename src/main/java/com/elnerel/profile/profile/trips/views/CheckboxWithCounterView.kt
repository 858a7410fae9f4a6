/*
 * Pairs a checkbox with a counter control. Checking the box shows the counter and unchecking hides
 * it. The actions wired in init change the counter's count by one per press. bind() passes the
 * starting count and the min and max limits to the counter. count reports the value only while the
 * box is checked.
 */
package com.elnerel.profile.profile.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elnerel.common.Action
import com.elnerel.databinding.LayoutCheckboxWithCounterBinding

class CheckboxWithCounterView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {


    val binding = LayoutCheckboxWithCounterBinding.inflate(LayoutInflater.from(context), this, true)

    // The increment and decrement actions in init do not compare against minVal or maxVal
    // themselves; any limit is left to guestOptions.
    fun bind(checkboxTextRes: Int, textBoxTextRes: Int, startingCount: Int, minVal: Int, maxVal: Int) {
        binding.checkbox.text = context.getString(checkboxTextRes)
        binding.guestOptions.bind(textBoxTextRes, startingCount, minVal, maxVal)
    }

    // Wired at construction, before bind(), so toggling and counting work regardless of when
    // bind() is called.
    init {
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.guestOptions.visibility = View.VISIBLE
            } else {
                binding.guestOptions.visibility = View.GONE
            }
        }

        binding.guestOptions.setIncrementAction(object : Action {
            override fun call() {
                binding.guestOptions.count += 1
            }
        })

        binding.guestOptions.setDecrementAction(object : Action {
            override fun call() {
                binding.guestOptions.count -= 1
            }
        })
    }


    override fun isSelected() = binding.checkbox.isChecked

    // Null whenever the box is unchecked, even if the counter holds a value, e.g. a count of 3
    // left from before unchecking reads as null.
    val count: Int? get() {
        return if (binding.checkbox.isChecked) binding.guestOptions.count
        else null
    }
}

package com.elnerel.common.bottomSheet

/**
 * A row of an option list that can show whether its option is the chosen one.
 */
interface OptionView<T> {
    /** isSelected null leaves the selection look as it is. */
    fun bind(option: T, isSelected: Boolean?)

    fun select()

    fun unSelect()
}

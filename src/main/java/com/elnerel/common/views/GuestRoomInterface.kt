/*
 * Contract for a guest room list item: adult and child counts with their change operations, child
 * ages by zero-based position, and the ages a child may be given.
 */
package com.elnerel.common.views

import com.chad.library.adapter.base.entity.MultiItemEntity

interface GuestRoomInterface: MultiItemEntity {
    val adultCount: Int
    fun DecrementAdult(): String?
    fun IncrementAdult(): String?
    val childCount: Int
    fun DecrementChildren(): String?
    fun addChild(minAge: Int)
    fun removeChild()
    fun IncrementChildren(): String?
    fun getChildAge(position: Int): Int
    fun setChildAge(age: Int, position: Int)
    fun canShowChild(): Boolean
    fun getChildAgesAvailable(): IntArray?
}

/*
 * Wraps one shared Gson instance to turn JSON strings into objects or lists and back, with a
 * dedicated decoder for guest room lists.
 */
package com.elnerel.common.utils

import com.elnerel.model.accommodation.GuestRoomModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {
    val gson = Gson()
    /**
     * Built once because generic types are erased at runtime; the TypeToken subclass keeps
     * ArrayList<GuestRoomModel> for Gson.
     */
    private val guestRoomListType = object : TypeToken<ArrayList<GuestRoomModel>>() {}.type

    fun <T> fromJson(json: String?, c: Class<T>?): T = gson.fromJson(json, c)

    fun <T> listFromJson(json: String?, type: Type?): MutableList<T> {
        // Gson returns null for null or empty input, which becomes an empty list here.
        return gson.fromJson<MutableList<T>>(json, type) ?: mutableListOf()
    }

    fun toGuestRoom(json: String?): ArrayList<GuestRoomModel> {
        return json?.let {
            val result = gson.fromJson<ArrayList<GuestRoomModel>>(it, guestRoomListType)
            // Null input, JSON decoding to null, or an empty array all fall back to
            // GuestRoomModel.singleRoomWith2Guests().
            if (result == null || result.size == 0) {
                return GuestRoomModel.singleRoomWith2Guests()
            } else {
                return result
            }
        } ?: GuestRoomModel.singleRoomWith2Guests()
    }

    fun <T> toJson(list: List<T>?): String = gson.toJson(list)

    fun <T> toJson(obj: T): String = gson.toJson(obj)
}

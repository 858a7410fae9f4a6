/*
 * Holds the result of a wheel spin parsed from JSON: an id, a list of Reward entries, a
 * WinningCard and a blade name. The setters are private, so outside code can read these values but
 * not change them. equals and hashCode cover all four fields, with a null field hashing as 0.
 */
package com.elnerel.model.home.fortuneWheel

import com.google.gson.annotations.SerializedName

class SpinFortuneWheelResponse {

    @SerializedName("_id")
    var id: String? = null
        private set

    @SerializedName("rewards")
    var rewards: List<Reward>? = null
        private set

    @SerializedName("winningCard")
    var winningCard: WinningCard? = null
        private set

    @SerializedName("bladeName")
    var bladeName: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpinFortuneWheelResponse) return false

        if (id != other.id) return false
        // Lists compare element by element in order, so this depends on Reward's own equals.
        if (rewards != other.rewards) return false
        if (winningCard != other.winningCard) return false
        if (bladeName != other.bladeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (rewards?.hashCode() ?: 0)
        result = 31 * result + (winningCard?.hashCode() ?: 0)
        result = 31 * result + (bladeName?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String = "SpinFortuneWheelResponse(id=$id, rewards=$rewards, winningCard=$winningCard, bladeName=$bladeName)"
}

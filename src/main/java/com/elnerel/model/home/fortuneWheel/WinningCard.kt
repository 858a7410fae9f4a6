/*
 * The values are filled from JSON, and outside code cannot set them because each setter is
 * private. Equality and hashing are by value over all four strings, which lets
 * SpinFortuneWheelResponse compare and hash its winningCard by content.
 */
package com.elnerel.model.home.fortuneWheel

import com.google.gson.annotations.SerializedName

/**
 * Winning card details in the Fortune Wheel spin response: background image,
 * messages and button text.
 */
class WinningCard {
    @SerializedName("backgroundImage")
    var backgroundImage: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("subMessage")
    var subMessage: String? = null
        private set

    @SerializedName("buttonText")
    var buttonText: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WinningCard) return false

        if (backgroundImage != other.backgroundImage) return false
        if (message != other.message) return false
        if (subMessage != other.subMessage) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    /**
     * A null field hashes as 0, and the fields are folded with the multiplier 31 in declaration
     * order. For example, a card with all fields null hashes to 0, and changing only message
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = backgroundImage?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (subMessage?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "WinningCard(backgroundImage=$backgroundImage, message=$message, " +
                "subMessage=$subMessage, buttonText=$buttonText)"
}

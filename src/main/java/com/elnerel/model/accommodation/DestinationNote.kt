/*
 * Maps a destination note reply: a form link, a nullable hasNote flag and a QatarNote body, all
 * set by Gson through reflection because the setters are private.
 */
package com.elnerel.model.accommodation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DestinationNote {
    @Expose
    @SerializedName("formLink")
    var formLink:String? = null
        private set

    @Expose
    @SerializedName("hasNote")
    var hasNote:Boolean? = null
        private set

    @Expose
    @SerializedName("note")
    var note:QatarNote? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DestinationNote) return false
        if (formLink != o.formLink) return false
        if (hasNote != o.hasNote) return false
        // Uses QatarNote's own equals, so equality here goes only as deep as that class defines.
        if (note != o.note) return false
        return true
    }

    override fun hashCode(): Int {
        var result = formLink.hashCode()
        result = 31 * result + hasNote.hashCode()
        result = 31 * result + note.hashCode()
        return result
    }

    override fun toString(): String {
        return "DestinationNote(formLink=$formLink, hasNote=$hasNote, note=$note)"
    }
}

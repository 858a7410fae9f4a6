/*
 * Names eight profile item kinds, ordered as they are declared.
 */
package com.elnerel.profile.profile.compose

enum class MoreProfileItemEnum {
    FAVOURITE,
    SEARCH_HISTORY,
    ADDITIONAL_PASSENGERS,
    MY_DOCUMENTS,
    QIBLAH_PRAYER_TIMES,
    FFP,
    CHANGEPASSWORD,
    SIGN_OUT
}

/*
 * Builds, once on first access, two lookup tables that turn text keys from the server into Android
 * string resource ids: one for error codes and one for form field names. No lookup method wraps
 * them, so callers read the maps directly. A key with no entry gives null from a get, so callers
 * must handle unknown codes. Keys must match exactly and are case-sensitive, so "V-0" or "v-7"
 * finds nothing. Both maps are public and mutable, so any write changes the single shared table
 * every caller sees.
 */
package com.elnerel.network.exception

import com.newtravel.R

import java.util.HashMap

object ExceptionUtil {

    /**
     * Maps error codes to message resources. The numbering has gaps (v-7, v-17, v-21 to v-24 and
     * others have no entry), so codes inside a family's range can still miss.
     */
    val errorMessages: MutableMap<String, Int>
    /**
     * Maps field names from an error payload to the resource used as that field's label.
     */
    val fieldMap: MutableMap<String, Int>


    /**
     * Each map is assigned before it is filled, because the puts below dereference it. Kotlin runs
     * this block once, when the object is first used.
     */
    init {
        errorMessages = HashMap()
        errorMessages["v-0"] = R.string.error_v0
        errorMessages["v-1"] = R.string.error_v1
        errorMessages["v-2"] = R.string.error_v2
        errorMessages["v-3"] = R.string.error_v3
        errorMessages["v-4"] = R.string.error_v4
        errorMessages["v-5"] = R.string.error_v5
        errorMessages["v-6"] = R.string.error_v6
        errorMessages["v-8"] = R.string.error_v8
        errorMessages["v-9"] = R.string.error_v9
        errorMessages["v-10"] = R.string.error_v10
        errorMessages["v-11"] = R.string.error_v11
        errorMessages["v-12"] = R.string.error_v12
        errorMessages["v-13"] = R.string.error_v13
        errorMessages["v-14"] = R.string.error_v14
        errorMessages["v-15"] = R.string.error_v15
        errorMessages["v-16"] = R.string.error_v16
        errorMessages["v-18"] = R.string.error_v18
        errorMessages["v-19"] = R.string.error_v19
        errorMessages["v-20"] = R.string.error_v20
        errorMessages["v-25"] = R.string.error_v25
        errorMessages["v-28"] = R.string.error_v28
        errorMessages["v-29"] = R.string.error_v29
        errorMessages["v-30"] = R.string.error_v30
        errorMessages["v-36"] = R.string.error_v36
        errorMessages["v-37"] = R.string.error_v37
        errorMessages["v-49"] = R.string.error_v49
        errorMessages["v-51"] = R.string.error_v51
        errorMessages["v-57"] = R.string.error_v57
        errorMessages["v-59"] = R.string.error_v59
        errorMessages["hps-001"] = R.string.error_hps_001
        errorMessages["hps-002"] = R.string.error_hps_002
        errorMessages["hps-003"] = R.string.error_hps_003
        errorMessages["hps-004"] = R.string.error_hps_004
        errorMessages["hps-005"] = R.string.error_hps_005
        errorMessages["hps-006"] = R.string.error_hps_006
        errorMessages["hps-007"] = R.string.error_hps_007
        errorMessages["hcs-101"] = R.string.error_hcs_101
        errorMessages["hcs-102"] = R.string.error_hcs_102
        errorMessages["hcs-103"] = R.string.error_hcs_103
        errorMessages["hcs-104"] = R.string.error_hcs_104
        errorMessages["hcs-105"] = R.string.error_hcs_105
        errorMessages["hcs-106"] = R.string.error_hcs_106
        errorMessages["hcs-107"] = R.string.error_hcs_107
        errorMessages["hcs-108"] = R.string.error_hcs_108
        errorMessages["hcs-109"] = R.string.error_hcs_109
        errorMessages["hcs-110"] = R.string.error_hcs_110
        errorMessages["hcs-111"] = R.string.error_hcs_111
        errorMessages["hcs-112"] = R.string.error_hcs_112
        errorMessages["hcs-134"] = R.string.error_hcs_134
        errorMessages["hcs-135"] = R.string.error_hcs_135

        errorMessages["up-515"] = R.string.error_up_515

        // "E1000" points at the same ERROR_GLOBAL_ERROR resource that NetworkException falls back
        // to when a server payload gives no usable message.
        errorMessages["E1000"] = R.string.ERROR_GLOBAL_ERROR

        fieldMap = HashMap()
        fieldMap["general"] = R.string.general
        // "login" and "email" both resolve to R.string.email, so two different keys show the same
        // label.
        fieldMap["login"] = R.string.email
        fieldMap["nationality"] = R.string.nationality
        fieldMap["birthDate"] = R.string.birthdate
        fieldMap["email"] = R.string.email
        fieldMap["lastName"] = R.string.last_name
        fieldMap["firstName"] = R.string.first_name
        fieldMap["title"] = R.string.title
        fieldMap["phone"] = R.string.phone_number
    }

}

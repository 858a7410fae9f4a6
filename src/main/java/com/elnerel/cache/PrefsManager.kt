/*
 * Keeps app settings in one private SharedPreferences file, opened by init, and reads or writes
 * that file on every access; networkLocal is the only value held in memory. Writes go through
 * apply, so a read right after a write already sees the new value. StringPref and BooleanPref bind
 * properties to keys, and @JvmName renames let a property and a get or set function of the same
 * name exist side by side on the JVM. Before init runs, any access to a stored value throws, since
 * prefs is lateinit.
 */
package com.elnerel.cache

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * App settings kept in SharedPreferences; init must run (MtaarApp.attachBaseContext) before use.
 * Callers read some values both as properties and through get/set functions, so both are offered.
 */
object PrefsManager {

    private lateinit var prefs: SharedPreferences

    val instance: PrefsManager get() = this

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    // Language -------------------------------------------------------------------------------

    val languagePreference: String get() = prefs.getString("language", null) ?: "en"

    /**
     * The renamed JVM name keeps this function from clashing with the getLanguagePreference getter
     * of the property above.
     */
    @JvmName("readLanguagePreference")
    fun getLanguagePreference(): String = languagePreference

    /**
     * Also updates networkLocal in memory, so it follows the stored language at once.
     */
    fun setLanguagePreference(language: String) {
        prefs.edit().putString("language", language).apply()
        addNetworkLocal(language)
    }

    /** Language sent with every API request. */
    var networkLocal: String? = null
        /**
         * Only addNetworkLocal changes it, and it is never stored, so it is null after a restart
         * until it is set again.
         */
        private set

    fun addNetworkLocal(local: String?) {
        networkLocal = local
    }

    // Device and push registration -----------------------------------------------------------

    /** Lasting random id of this install, made on first use. */
    val deviceId: String get() = prefs.getString("device_id", null) ?: newDeviceId()

    /**
     * Makes an id only when none is stored; the deviceId getter does the same when it is read.
     */
    fun setDeviceId() {
        if (!prefs.contains("device_id")) newDeviceId()
    }

    /**
     * A fresh UUID is stored and returned in one step, so the first read already yields the id
     * that is kept for later reads.
     */
    private fun newDeviceId() = UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    /**
     * Setting null stores null, which SharedPreferences treats as removing the key.
     */
    var fcmToken: String? by StringPref("fcm_token")

    @JvmName("readFcmToken")
    fun getFcmToken(): String? = fcmToken

    @JvmName("writeFcmToken")
    fun setFcmToken(token: String?) {
        fcmToken = token
    }

    var fcmOldToken: String? by StringPref("fcm_old_token")

    @JvmName("writeFcmOldToken")
    fun setFcmOldToken(token: String?) {
        fcmOldToken = token
    }

    /** Registration id of a signed-out device; set by setUUIdFcm, dropped once tied to a user. */
    @get:JvmName("readUUIdFcm")
    val uUIdFcm: String? get() = prefs.getString("uuid_fcm", null)

    val uuIdFcm: String? get() = uUIdFcm

    /**
     * Possible only because the uUIdFcm getter is renamed to readUUIdFcm; otherwise both would
     * compile to getUUIdFcm.
     */
    fun getUUIdFcm(): String? = uUIdFcm

    /**
     * Each call stores a new random id, replacing any earlier one.
     */
    fun setUUIdFcm() = prefs.edit().putString("uuid_fcm", UUID.randomUUID().toString()).apply()

    fun removeUUIDFcm() = prefs.edit().remove("uuid_fcm").apply()

    /**
     * Reads false until it is first set.
     */
    var isFCMAlreadySaved: Boolean by BooleanPref("fcm_saved")

    @JvmName("writeFCMAlreadySaved")
    fun setFCMAlreadySaved(saved: Boolean) {
        isFCMAlreadySaved = saved
    }

    /**
     * Both FCM flags read false until they are set.
     */
    val isFCMNeedLogout: Boolean get() = prefs.getBoolean("fcm_need_logout", false)

    fun setFCMNeedLogout(need: Boolean) = prefs.edit().putBoolean("fcm_need_logout", need).apply()

    val isFCMNeedUpdate: Boolean get() = prefs.getBoolean("fcm_need_update", false)

    fun setFCMNeedUpdate(need: Boolean) = prefs.edit().putBoolean("fcm_need_update", need).apply()

    /** Profile id of the user who signed out last, for unlinking the push token. */
    var logoutUserId: Int?
        get() = prefs.getInt("logout_user_id", -1).takeIf { it >= 0 }
        set(value) = prefs.edit().putInt("logout_user_id", value ?: -1).apply()

    // Currency -------------------------------------------------------------------------------

    fun getDefaultCurrency(): String? = prefs.getString("default_currency", null)

    fun setDefaultCurrency(code: String) = prefs.edit().putString("default_currency", code).apply()

    /**
     * Reads the same stored value as getDefaultCurrency.
     */
    val defaultCurrenciesData: String? get() = getDefaultCurrency()

    fun setBaseCurrency(code: String) = prefs.edit().putString("base_currency", code).apply()

    // Discount ad timer ----------------------------------------------------------------------

    /** End time (epoch ms) of the claimed discount's countdown; 0 when none runs. */
    var discountRemainingTime: Long?
        get() = prefs.getLong("discount_end", 0L)
        set(value) = prefs.edit().putLong("discount_end", value ?: 0L).apply()

    /**
     * Returns 0, never null, when no countdown was stored.
     */
    @JvmName("readDiscountRemainingTime")
    fun getDiscountRemainingTime(): Long? = discountRemainingTime

    /**
     * Stores 0, which is the same as setting null.
     */
    fun resetTimer() {
        discountRemainingTime = 0
    }

    // Apartment search settings from the server ------------------------------------------------

    val defaultApartmentMaxNights: Int get() = prefs.getInt("apt_max_nights", 30)

    /**
     * Defaults to 30 nights until the server value is stored.
     */
    @JvmName("readDefaultApartmentMaxNights")
    fun getDefaultApartmentMaxNights(): Int = defaultApartmentMaxNights

    fun setDefaultApartmentMaxNights(nights: Int) = prefs.edit().putInt("apt_max_nights", nights).apply()

    val defaultApartmentMaxMonths: Int get() = prefs.getInt("apt_max_months", 12)

    @JvmName("readDefaultApartmentMaxMonths")
    fun getDefaultApartmentMaxMonths(): Int = defaultApartmentMaxMonths

    fun setDefaultApartmentMaxMonths(months: Int) = prefs.edit().putInt("apt_max_months", months).apply()

    val defaultApartmentStartDateOffset: Int get() = prefs.getInt("apt_start_offset", 0)

    @JvmName("readDefaultApartmentStartDateOffset")
    fun getDefaultApartmentStartDateOffset(): Int = defaultApartmentStartDateOffset

    fun setDefaultApartmentStartDateOffset(days: Int) = prefs.edit().putInt("apt_start_offset", days).apply()

    /**
     * Removing the keys brings the getters back to their defaults: 30 nights, 12 months and an
     * offset of 0.
     */
    fun resetApartmentsConfigurations() =
        prefs.edit().remove("apt_max_nights").remove("apt_max_months").remove("apt_start_offset").apply()

    // Other flags ----------------------------------------------------------------------------

    var defaultThemeEventLoggedBefore: Boolean by BooleanPref("theme_event_logged")

    @JvmName("readDefaultThemeEventLoggedBefore")
    fun getDefaultThemeEventLoggedBefore(): Boolean = defaultThemeEventLoggedBefore

    @JvmName("writeDefaultThemeEventLoggedBefore")
    fun setDefaultThemeEventLoggedBefore(logged: Boolean) {
        defaultThemeEventLoggedBefore = logged
    }

    fun getFortuneWheelOpened(): Boolean = prefs.getBoolean("fortune_wheel_opened", false)

    fun setFortuneWheelOpened(opened: Boolean) = prefs.edit().putBoolean("fortune_wheel_opened", opened).apply()

    var umrahDialougCount: Int
        get() = prefs.getInt("umrah_dialog_count", 0)
        set(value) = prefs.edit().putInt("umrah_dialog_count", value).apply()

    var emailFrequency: String? by StringPref("email_frequency")

    /** Tier seen at the last profile load, to tell when the user moved up. */
    var userTierName: String? by StringPref("tier_name")

    /**
     * Reads the same key as userTierName.
     */
    val defaultTierName: String? get() = userTierName

    /**
     * Reads prefs on every access and returns null when the key is absent; a null write removes
     * the key.
     */
    private class StringPref(val key: String) : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getString(key, null)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
            prefs.edit().putString(key, value).apply()
    }

    /**
     * Missing keys read as false.
     */
    private class BooleanPref(val key: String) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, false)
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            prefs.edit().putBoolean(key, value).apply()
    }
}

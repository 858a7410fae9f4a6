/*
 * Keeps the signed-in user's tokens, uuid, login type and profile in one private SharedPreferences
 * file, opened on first use through the application object. Strings go through get and put, while
 * profiles are stored as Gson JSON and parsed again on every read, so each profile-field getter
 * does a full parse of the stored profile. Writes use apply, so a new value can be read at once
 * while the disk write finishes later. logOut hands the profile id to PrefsManager before wiping
 * the file.
 */
package com.elnerel.profile.authorization;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnerel.cache.PrefsManager;
import com.elnerel.common.MtaarApp;
import com.elnerel.model.profile.LocalProfile;
import com.elnerel.model.profile.Profile;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user: tokens, login type and profile, kept in SharedPreferences. A user is signed
 * in while an access token is stored.
 */
public class UserManager {

    /** Read permissions asked from Facebook at social sign-in. */
    public static final List<String> permissionList = Arrays.asList("public_profile", "email");

    /** Login type of a social sign-in; email is 1. */
    private static final int LOGIN_TYPE_SOCIAL = 4;

    public static final UserManager instance = new UserManager();

    private final Gson gson = new Gson();
    private SharedPreferences prefs;

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Opened lazily, so the file is first reached on the first accessor call, through MtaarApp's
     * app; later calls reuse the same handle.
     */
    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = MtaarApp.Companion.getApp().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private String get(String key) {
        // A missing key yields null.
        return prefs().getString(key, null);
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean isLoggedIn() {
        String token = getAuthorizationToken();
        // Both a missing token and an empty stored token count as signed out.
        return token != null && !token.isEmpty();
    }

    public String getAuthorizationToken() {
        return get("token");
    }

    public void setAuthorizationToken(String token) {
        put("token", token);
    }

    public String getAuthorizationRefreshToken() {
        return get("refresh_token");
    }

    public void setAuthorizationRefreshToken(String refreshToken) {
        put("refresh_token", refreshToken);
    }

    public boolean hasAuthorizationRefreshToken() {
        String refreshToken = getAuthorizationRefreshToken();
        return refreshToken != null && !refreshToken.isEmpty();
    }

    public String getUuid() {
        return get("uuid");
    }

    public void setUuid(String uuid) {
        put("uuid", uuid);
    }

    public Integer getLoginType() {
        // -1 marks "no type": a missing key, or a null stored by setLoginType, reads back as null,
        // and so would any negative value.
        int type = prefs().getInt("login_type", -1);
        return type < 0 ? null : type;
    }

    public void setLoginType(Integer loginType) {
        prefs().edit().putInt("login_type", loginType == null ? -1 : loginType).apply();
    }

    public boolean isSociallyLoggedIn() {
        Integer type = getLoginType();
        // Example: a stored 4 gives true; a stored 1, or no stored type, gives false.
        return type != null && type == LOGIN_TYPE_SOCIAL;
    }

    public Profile getProfile() {
        String json = get("profile");
        // No stored JSON gives null; otherwise a fresh Profile is built on every call.
        return json == null ? null : gson.fromJson(json, Profile.class);
    }

    public boolean hasProfile() {
        return getProfile() != null;
    }

    /** A null profile leaves the stored one in place. */
    public void updateProfile(Profile profile) {
        if (profile != null) put("profile", gson.toJson(profile));
    }

    public LocalProfile getLocalProfile() {
        String json = get("local_profile");
        return json == null ? null : gson.fromJson(json, LocalProfile.class);
    }

    public void updateLocalProfile(LocalProfile localProfile) {
        // Storing a null string removes the key, so getLocalProfile then returns null; unlike
        // updateProfile, null here clears the stored value.
        put("local_profile", localProfile == null ? null : gson.toJson(localProfile));
    }

    public String getEmail() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getEmail();
    }

    public String getFirstName() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getFirstName();
    }

    public String getLastName() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getLastName();
    }

    public String getPhoneNumber() {
        Profile profile = getProfile();
        // The presence check is on the phone field, while the value returned is the full phone
        // taken from the profile.
        return profile == null || profile.getPhone() == null ? null : profile.getFullPhone();
    }

    public String getNationality() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getNationality();
    }

    public Integer getId() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getId();
    }

    public String getTier() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getTierCode();
    }

    public String getDateOfBirth() {
        Profile profile = getProfile();
        return profile == null ? null : profile.getBirthDate();
    }

    /**
     * Forgets the user. The profile id is kept so the push token can be unlinked from it later.
     */
    public void logOut() {
        // Read before the clear below, because afterwards the profile, and with it the id, is
        // gone.
        Integer id = getId();
        if (id != null) {
            PrefsManager.INSTANCE.setLogoutUserId(id);
            PrefsManager.INSTANCE.setFCMNeedLogout(true);
        }
        // Removes every key in this file, tokens and login type included, so isLoggedIn and
        // isSociallyLoggedIn both become false.
        prefs().edit().clear().apply();
    }
}

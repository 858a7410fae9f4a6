package com.zentero.mobile.connect.threeds;

/**
 * Callback to receive result of {@link OppThreeDSTransaction#doChallenge
 * doChallenge()}
 */
public interface ChallengeCallback {
}

package com.zentero.mobile.connect.threeds;

import android.app.Activity;

import com.nsoftware.ipworks3ds.sdk.AuthenticationRequestParameters;
import com.nsoftware.ipworks3ds.sdk.ChallengeParameters;
import com.nsoftware.ipworks3ds.sdk.Transaction;
import com.nsoftware.ipworks3ds.sdk.exception.InvalidInputException;
import com.nsoftware.ipworks3ds.sdk.exception.SDKRuntimeException;

/**
 * A class for managing 3D Secure transactions in Activity
 */
public class OppThreeDSTransaction {

	public final Transaction transaction;
	public final int requestCode;

	/**
	 * Wraps an SDK transaction and the request code passed to it when a challenge screen is
	 * started.
	 */
	public OppThreeDSTransaction(Transaction transaction, int requestCode) {
		this.transaction = transaction;
		this.requestCode = requestCode;
	}

	/**
	 * Closes the underlying 3DS transaction
	 */
	public void close() {
		transaction.close();
	}

	/**
	 * Starts the challenge flow of the transaction
	 *
	 * @param activity   Activity used to start the challenge screen
	 * @param acsEccJwsP 3DS server authentication response for the
	 *                   challenge
	 * @param callback   Callback that receives the result of the challenge
	 * @throws InvalidInputException if the activity is null
	 * @throws SDKRuntimeException
	 */
	public void doChallenge(Activity activity,
							String acsEccJwsP,
							ChallengeCallback callback)
			throws InvalidInputException, SDKRuntimeException {

		// Checked here so a null activity fails with the SDK's input exception before any
		// challenge parameters are built.
		if (activity == null) {
			throw new InvalidInputException("Activity is null");
		}

		ChallengeParameters challengeParameters = new ChallengeParameters();
		challengeParameters.setThreeDSServerAuthResponse(acsEccJwsP);
		// The adapter turns the SDK's challenge events into calls on the given callback.
		ChallengeCallbackAdapter challengeCallbackAdapter = new
				ChallengeCallbackAdapter(callback);
		// The request code given at construction is handed to the SDK so the challenge screen's
		// result can be matched to this transaction.
		transaction.doChallenge(activity, challengeParameters,
				challengeCallbackAdapter, requestCode);
	}


	/**
	 * @return 3DS Server Authentication Params
	 * @throws SDKRuntimeException
	 */
	public String getAuthRequestParams() throws SDKRuntimeException {
		// A null parameters object from the SDK yields null instead of a NullPointerException.
		AuthenticationRequestParameters params =
				transaction.getAuthenticationRequestParameters();
		return params != null ? params.getAuthRequest() : null;
	}

}

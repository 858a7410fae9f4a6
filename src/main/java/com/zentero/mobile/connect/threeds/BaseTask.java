package com.zentero.mobile.connect.threeds;

import java.util.concurrent.Callable;

/**
 * Work unit for TaskRunner: call() runs on a background thread, onPostExecute on the main thread,
 * onError on whichever thread failed.
 */
public abstract class BaseTask<T> implements Callable<T> {

	@Override
	public abstract T call() throws Exception;

	public abstract void onError(Exception e);

	/**
	 * Called when {@link #call()} was executed successfully
	 */
	public void onPostExecute(T t) {
		// Stub
	}
}

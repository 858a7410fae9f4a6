/*
 * Runs BaseTask work on a cached thread pool and hands results back to the main thread.
 * executeAsync wraps the task in RunnableTask, whose run calls call() on a worker thread. On
 * success it posts RunnableTaskForHandler to mainHandler, so onPostExecute runs on the main
 * looper.
 */
package com.zentero.mobile.connect.threeds;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {

	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final Executor executor = Executors.newCachedThreadPool();

	public <T> void executeAsync(final BaseTask<T> task) {
		try {
			executor.execute(new RunnableTask<>(mainHandler, task));
		} catch (Exception e) {
			// Reached when the executor refuses the task, so onError runs on the calling thread.
			task.onError(e);
		}
	}

	public static class RunnableTaskForHandler<T> implements Runnable {

		public final BaseTask task;
		public final Object result;

		public RunnableTaskForHandler(BaseTask<T> task, T result) {
			this.task = task;
			this.result = result;
		}

		@Override
		public void run() {
			task.onPostExecute(result);
		}
	}

	public static class RunnableTask<R> implements Runnable {

		public final Handler handler;
		public final BaseTask task;

		public RunnableTask(Handler handler, BaseTask<R> task) {
			this.handler = handler;
			this.task = task;
		}

		@Override
		public void run() {
			try {
				Object r = task.call();
				handler.post(new RunnableTaskForHandler<>(task, r));
			} catch (Exception e) {
				// onError is not posted to the main thread; it runs on the worker thread that ran
				// call().
				task.onError(e);
			}
		}
	}
}

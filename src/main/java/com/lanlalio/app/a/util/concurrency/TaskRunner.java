package com.lanlalio.app.a.util.concurrency;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TaskRunner uses an ExecutorService, and a Handler to run a task in a background thread and post the
 * results back to the UI thread.
 */
public class TaskRunner {
	private static final String TAG = "com.lanlalio.app.a.util.concurrency.TaskRunner";
	private final ExecutorService executor;
	private final Handler handler;

	public TaskRunner() {
		// Use a single executor so tasks run one after the other.
		this.executor = Executors.newSingleThreadExecutor();
		// Callbacks always run on the main thread, whatever thread called executeAsync.
		this.handler = new Handler(Looper.getMainLooper());
	}

	public <R> void executeAsync(@NonNull Callable<R> callable, @NonNull Callback<R> callback) {
		executor.execute(() -> {
			try {
				final R result = callable.call();
				handler.post(() -> callback.onComplete(result));
			} catch (Exception e){
				e.printStackTrace();
				// The failing callable is handed back with the error.
				handler.post(() -> callback.onError(e, callable));
			}
		});
	}

	/**
	 * Kill the executor so it throws a RejectedExecutionException when trying to
	 * submit more tasks
	 */
	public void cancel(){
		if (!executor.isShutdown()) {
			// Tasks already queued still run and post their callbacks.
			executor.shutdown();
		}
	}

	/**
	 * Receives the result of a background task on the UI thread
	 * @param <R> Typed results returned to UI thread
	 */
	public interface Callback<R> {
		void onComplete(R result);

		void onError(Throwable e, Callable<R> callable);
	}
}

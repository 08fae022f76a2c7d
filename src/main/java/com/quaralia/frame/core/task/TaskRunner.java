package com.quaralia.frame.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work() on a worker thread and hands its result (null when it throws) to deliver() on the main thread.
 */
abstract class TaskRunner implements Runnable {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BaseTask");
			t.setDaemon(true);
			return t;
		}
	});

	abstract Object work();

	abstract void deliver(Object result);

	void start() {
		EXECUTOR.execute(this);
	}

	@Override
	public void run() {
		Object r;
		try {
			r = work();
		} catch (Exception e) {
			e.printStackTrace();
			r = null;
		}
		final Object result = r;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver(result);
			}
		});
	}
}

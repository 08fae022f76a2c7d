package com.quaralia.frame.core.task;

/**
 * A background request without task id: start() runs execute() off the main thread and gives its result to
 * refreshHandler on the main thread.
 */
public abstract class BaseRequestor {

	/** Gets the result on the main thread; null when the request failed. */
	public interface RefreshHandler {
		void refresh(Object o);
	}

	/** Set before start(). */
	public RefreshHandler refreshHandler;

	/** Runs on a worker thread. */
	public abstract Object execute();

	/** Returns at once; every call starts a new run. */
	public void start() {
		final RefreshHandler handler = refreshHandler;
		new TaskRunner() {
			@Override
			Object work() {
				return execute();
			}

			@Override
			void deliver(Object result) {
				handler.refresh(result);
			}
		}.start();
	}
}

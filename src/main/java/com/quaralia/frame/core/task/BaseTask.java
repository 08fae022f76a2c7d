package com.quaralia.frame.core.task;

/**
 * A background request: start() runs execute() off the main thread and gives its result, with the task id,
 * to the callback on the main thread.
 */
public abstract class BaseTask {

	/** Gets each task's result on the main thread; null when the request failed. */
	public interface BaseTaskCallBack {
		void refresh(int taskId, Object obj);
	}

	private final int taskID;
	private final BaseTaskCallBack callBack;

	public BaseTask(int taskID, BaseTaskCallBack callBack) {
		this.taskID = taskID;
		this.callBack = callBack;
	}

	/** Runs on a worker thread. */
	public abstract Object execute();

	/** Returns at once; every call starts a new run. */
	public void start() {
		new TaskRunner() {
			@Override
			Object work() {
				return execute();
			}

			@Override
			void deliver(Object result) {
				callBack.refresh(taskID, result);
			}
		}.start();
	}
}

/*
 * Starts two requests: the paged request for the user's applications and the request to delete an
 * application. Each fills a task's fields and then calls start.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.wssb.task.Task_deleteProject;
import com.quaralia.wssb.task.Task_getProjectList;

public class MSBMyApplyAction {
	/**
	 * 分页获取用户申报的办件列表
	 */
	public static void getApplyList(BaseRequestor.RefreshHandler refreshHandler, String TaskName, String ProjectStatus, String CurrentPageIndex, String PageSize) {
		// The paging arguments stay strings and are passed through unchanged. They are set before
		// start so the task has them when it begins.
		Task_getProjectList task = new Task_getProjectList();
		task.TaskName = TaskName;
		task.ProjectStatus = ProjectStatus;
		task.CurrentPageIndex = CurrentPageIndex;
		task.PageSize = PageSize;
		task.refreshHandler = refreshHandler;
		task.start();
	}
	
	/**
	 * 删除自己的申报
	 */
	public static void deleteTask(BaseRequestor.RefreshHandler refreshHandler, String projectGuid) {
		Task_deleteProject task = new Task_deleteProject();
		task.ProjectGuid = projectGuid;
		task.refreshHandler = refreshHandler;
		task.start();
	}
}

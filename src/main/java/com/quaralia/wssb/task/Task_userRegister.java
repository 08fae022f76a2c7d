/*
 * Registers a user by sending UserName, Password, Photo and PhotoName, all set by the caller, to
 * User/userRegister in one JSON request.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 注册功能模块<br/>
 *  
 */
public class Task_userRegister extends BaseTask{

	public Task_userRegister(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	public String UserName;
	public String Password;
	/**
	 * Photo is added as a JSON string, so any file content must already be text before execute
	 * runs; PhotoName goes alongside it.
	 */
	public String Photo;
	public String PhotoName;
	@Override
	public Object execute() {
		
		String method = "User/userRegister";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("UserName", UserName);//用户名
		paras.addProperty("Password", Password);
		paras.addProperty("Photo", Photo);//文件照片
		paras.addProperty("PhotoName", PhotoName);//文件名称
		return MOACommonAction.request(paras, method);
	}
	
}

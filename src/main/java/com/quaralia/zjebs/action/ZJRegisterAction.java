/*
 * Starts the three network tasks of sign-up: sending a verification code, registering the user,
 * and checking that a mobile number is unused. Each method builds a fresh task, copies its
 * arguments into the task's public fields, attaches the caller's refresh handler, and only then
 * calls start.
 */
package com.quaralia.zjebs.action;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.zjebs.task.Task_SendMobileVerifyCod;
import com.quaralia.zjebs.task.Task_checkMobile;
import com.quaralia.zjebs.task.Task_userRegister;

public class ZJRegisterAction {
    /**
     * 获取验证码
     */
    public static void getYZM(String LoginId, String Mobile, BaseRequestor.RefreshHandler refreshHandler) {
        Task_SendMobileVerifyCod task = new Task_SendMobileVerifyCod();
        task.LoginId = LoginId;
        task.Mobile = Mobile;
        task.refreshHandler = refreshHandler;
        task.start();
    }

    /**
     * 注册
     */
    public static void register(String UserName, String PassWord, String Mobile,
            String Idnumber, String yzm, String PWDLEVEL, BaseRequestor.RefreshHandler refreshHandler) {
        Task_userRegister task = new Task_userRegister();
        task.UserName = UserName;
        task.PassWord = PassWord;
        task.Mobile = Mobile;
        task.Idnumber = Idnumber;
        task.PWDLEVEL = PWDLEVEL;
        // The yzm argument is stored as VerificationCode; it is the only parameter whose field has
        // a different name.
        task.VerificationCode = yzm;
        task.refreshHandler = refreshHandler;
        task.start();
    }

    /**
     * 检查手机号码的唯一性
     */
    public static void checkMobile(String Mobile, BaseRequestor.RefreshHandler refreshHandler) {
        Task_checkMobile task = new Task_checkMobile();
        task.Mobile = Mobile;
        task.refreshHandler = refreshHandler;
        task.start();
    }
}

/*
 * Decides whether a server reply may be processed further. It can toast the reply's error text,
 * and it clears the stored login flag when the business layer reports failure.
 */
package com.quaralia.wssb.action;

import android.content.Context;
import android.widget.Toast;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonObject;

public class MSBLoginAction {

	/**
	 * 通用返回数据处理接口
	 * 
	 * @param obj
	 *            需要处理的json对象
	 * @param isShowError
	 *            是否提示错误信息
	 * @param con
	 *            上下文环境
	 * @return 可以继续处理返回true；数据为空、ReturnInfo的Code为0或BusinessInfo的Code为0时返回false
	 */
	public static boolean checkReturn(Object obj,boolean isShowError, Context con) {
		// The default is true, so a non-JsonObject value passes, and so does any ReturnInfo code
		// other than "0" or "1".
		boolean checkCanNext = true;
		if (obj == null) {
			if (isShowError)
				Toast.makeText(con, "网络异常", Toast.LENGTH_SHORT).show();
			checkCanNext = false;
		} else {
			if (obj instanceof JsonObject) {
				JsonObject jsonObj = (JsonObject) obj;
				// There is no try block here, so a missing ReturnInfo, BusinessInfo, Code or
				// Description throws to the caller.
				JsonObject returnInfo = jsonObj.get("ReturnInfo")
						.getAsJsonObject();
				String returnCode = returnInfo.get("Code")
						.getAsString();
				if (returnCode.equals("0")) {
					if (isShowError)
						Toast.makeText(
								con,
								returnInfo.get("Description")
										.getAsString(),
								Toast.LENGTH_SHORT).show();
					checkCanNext = false;
				} else if (returnCode.equals("1")) {
					JsonObject businessInfo = jsonObj.getAsJsonObject("BusinessInfo");
					String businessCode = businessInfo.get("Code").getAsString();
					if (businessCode.equals("0")) {
						// 标记为未登录
						FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "0");
						if (isShowError)
							Toast.makeText(
									con,
									businessInfo.get("Description")
											.getAsString(), Toast.LENGTH_SHORT)
									.show();
						checkCanNext = false;
					}
				}
			}
		}
		return checkCanNext;
	}
}

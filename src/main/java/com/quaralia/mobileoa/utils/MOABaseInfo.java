package com.quaralia.mobileoa.utils;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.constant.MSBDefaultConfig;

/**
 * Where the app's services are.
 */
public class MOABaseInfo {

	/** The picked area's service address, or the default one when none is stored. */
	public static String getOAInterfaceURL() {
		String url = FrmDBService.getConfigValue(MSBConfigKeys.AreaUrl);
		return url.equals("") ? MSBDefaultConfig.defaultInterfaceAddress : url;
	}
}

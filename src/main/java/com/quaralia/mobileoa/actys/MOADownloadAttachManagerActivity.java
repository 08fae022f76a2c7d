package com.quaralia.mobileoa.actys;

/**
 * Names the screen a picked download is returned to: MOADownloadAttachListActivity, opened with a
 * "from" extra, sets its result intent on this class with the chosen file in "localPath".
 */
public class MOADownloadAttachManagerActivity extends MOABaseActivity {

}

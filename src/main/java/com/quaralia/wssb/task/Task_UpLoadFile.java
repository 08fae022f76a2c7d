package com.quaralia.wssb.task;

import android.util.Base64;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.models.AttachFileModel;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 上传附件: sends each file of attachList, Base64-encoded, to the material's ClientGuid.
 */
public class Task_UpLoadFile extends BaseTask
{
    /**
     * The files to send; each needs AttachFileName and LocalPath.
     */
    public List<AttachFileModel> attachList;

    public String ClientGuid;

    public Task_UpLoadFile(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    /**
     * Returns Boolean.TRUE only when every file was read and every reply passes checkReturn;
     * Boolean.FALSE otherwise, stopping at the first failure. Never null, since the caller unboxes
     * it.
     */
    @Override
    public Object execute()
    {
        String method = "Attach/AttachUpload";
        try {
            for (AttachFileModel model : attachList) {
                JsonObject paras = new JsonObject();
                paras.addProperty("ClientGuid", ClientGuid);
                paras.addProperty("AttachName", model.AttachFileName);
                paras.addProperty("AttachContent", encodeBase64File(model.LocalPath));
                JsonObject obj = MOACommonAction.request(paras, method);
                if (!MOACommonAction.checkReturn(obj, false, null)) {
                    return Boolean.FALSE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Reads the whole file; Base64.DEFAULT wraps lines, as the photo upload does.
     */
    private String encodeBase64File(String path) throws IOException
    {
        File file = new File(path);
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[(int) file.length()];
            in.readFully(buffer);
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } finally {
            in.close();
        }
    }
}

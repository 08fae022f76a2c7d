package com.quaralia.wssb.models;

/**
 * 附件model. LocalPath and fileSize are filled by the app only, never by the server.
 */
public class AttachFileModel
{
    public String AttachGuid;
    public String AttachFileName;
    public String LocalPath;
    public String AttachURL;
    public String fileSize;
}

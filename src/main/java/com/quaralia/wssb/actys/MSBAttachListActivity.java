/*
 * Lists the attachments of the record whose id arrives as the "guid" intent extra and opens
 * whichever one the user taps. onCreate starts Task_GetAttachList, and refresh appends the parsed
 * items to the list the adapter shows. A tap opens a file already on disk, or else starts
 * Task_GetAttachURL; refresh then either opens a cached copy or hands the URL to
 * MSBDownLoadAction, whose listener callbacks open the file or report failure. currentModel
 * carries the tapped item from the click through these callbacks.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.download.FrmDownLoadListener;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBDownLoadAction;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.adapter.MSBAttachAdapter;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.task.Task_GetAttachList;
import com.quaralia.wssb.task.Task_GetAttachURL;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MSBAttachListActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
      AdapterView.OnItemClickListener,FrmDownLoadListener{
   @InjectView(R.id.msb_attach_lv)
   ListView attachLv;
   /**
    * Task ids passed to each task and handed back to refresh, where they pick which response is
    * being handled.
    */
   private static final int Task_GetAttachListID = 1;
   private static final int Task_GetAttachURLID = 2;
   /**
    * Backing list given to the adapter; items are only appended to it, each time followed by
    * notifyDataSetChanged so the list view redraws.
    */
   private List<AttachFileModel> dataArray;
   private String guid;
   private MSBAttachAdapter attachAdapter;
   /**
    * 当前点击的信息
    */
   private AttachFileModel currentModel;
   private MSBDownLoadAction downLoadAction;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setLayout(R.layout.msb_attach_list_activity);
      getNbBar().setNBTitle("附件列表");
      guid = getIntent().getStringExtra("guid");
      dataArray = new ArrayList<AttachFileModel>();
      attachAdapter = new MSBAttachAdapter(this, dataArray);
      attachLv.setAdapter(attachAdapter);
      attachLv.setOnItemClickListener(this);
      downLoadAction = new MSBDownLoadAction(this);
      // Routes download completion and failure to this activity's onFinish and onError.
      downLoadAction.downLoadManager.setDwonLoadListener(this);
      getData();
   }

   private void getData() {
      showLoading();
      Task_GetAttachList task = new Task_GetAttachList(Task_GetAttachListID, this);
      task.ClientGuid = guid;
      task.start();
   }

   @Override
   public void refresh(final int taskId, final Object obj) {
      hideLoading();
      new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

         @Override
         public void deal() {
            switch (taskId) {
            case Task_GetAttachListID:
               // Appends rather than replaces; getData runs only from onCreate.
               dataArray.addAll(MSBShenBaoAction.getAttachlList(obj));
               attachAdapter.notifyDataSetChanged();
               break;
            case Task_GetAttachURLID:
               String url = ((JsonObject) obj).getAsJsonObject("UserArea").get("AttachURL").getAsString();
               // The file name is the last path segment: for a URL ending in /files/a%20b.pdf the
               // last piece is a%20b.pdf, decoded to a b.pdf. A URL with no slash splits into one
               // piece and falls to the error toast.
               String[] params = url.split("/");
               if(params.length>1){
                  String fileName=params[params.length-1];
                  try {
                     fileName= URLDecoder.decode(fileName,"UTF-8");
                  } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                  }
                  //判斷文件是否存在
                  if(downLoadAction.fileIsExists(fileName,currentModel.AttachGuid)){
                     hideLoading();
                     FileOpenUtil.doOpenFile(MSBAttachListActivity.this,downLoadAction.getFilePath(fileName,currentModel.AttachGuid));
                  }else{
                     // The result comes back through onFinish or onError.
                     downLoadAction.download(url, fileName,currentModel.AttachGuid,false);
                  }
               }else{
                  hideLoading();
                  ToastUtil.toastShort(MSBAttachListActivity.this,"数据存在错误");
               }
               break;
            }
         }
      }, null, null,null).dealFlow();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      currentModel = dataArray.get(position);
      // LocalPath is filled in by onFinish, so an attachment downloaded earlier on this screen
      // opens directly as long as the file is still present.
      if(currentModel.LocalPath!=null && !currentModel.LocalPath.isEmpty()&& downLoadAction.fileIsExists(currentModel.AttachFileName,currentModel.AttachGuid) ){
         //直接打開View
         FileOpenUtil.doOpenFile(MSBAttachListActivity.this, currentModel.LocalPath);
      }else{
         // Without an AttachGuid no download URL can be requested for the item.
         if(currentModel.AttachGuid!=null && !currentModel.AttachGuid.isEmpty()){
            //下載文件
            getDownLoadUrl();
         }else{
            ToastUtil.toastShort(MSBAttachListActivity.this,"数据存在错误");
         }
      }
   }
   /**
    * 获取下载地址
    */
   public void getDownLoadUrl(){
      showLoading();
      Task_GetAttachURL task = new Task_GetAttachURL(Task_GetAttachURLID, this);
      task.AttachGuid = currentModel.AttachGuid;
      task.start();
   }
   @Override
   public void onStart(long id, int totalSize) {
   }

   @Override
   public void onFinish(long id, String localPath) {
      hideLoading();
      FileOpenUtil.doOpenFile(MSBAttachListActivity.this, localPath);
      // Saving the path lets the next tap on this item open the file without fetching its URL
      // again.
      currentModel.LocalPath=localPath;
   }

   @Override
   public void onPanse(long id) {
   }

   @Override
   public void onError(long id, String error) {
      hideLoading();
      ToastUtil.toastShort(MSBAttachListActivity.this,"下载文件失败");
   }

   @Override
   public void onPercent(long id, int downloaded, int total) {
   }

}

/*
 * Shows the details of one project, named by the ProjectGuid intent extra, and leads from it to
 * the correction, material, attachment and rating screens. onCreate reads the extras, lays out the
 * screen according to the type extra, then starts Task_getProjectDetail. refresh parses the reply
 * into applyModel, and resetView fills every field and decides which sections and which title-bar
 * rating button appear. The isToPingJia flag links onNBRight and onResume: it is raised when the
 * rating screen opens, and it makes the next resume reload the details so the new rating shows.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanjianAction;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.quaralia.wssb.task.Task_getProjectDetail;
import com.google.gson.JsonObject;

public class MSBBanJianDetailActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,View.OnClickListener{
   @InjectView(R.id.msb_banjian_title)
   TextView banjianTitle;
   @InjectView(R.id.msb_banjian_detail_apply_name)
   TextView applyName;
   @InjectView(R.id.msb_banjian_detail_apply_time)
   TextView applyTime;
   @InjectView(R.id.msb_banjian_detail_apply_progess)
   TextView applyProgess;
   @InjectView(R.id.msb_banjian_detail_apply_material)
   TextView applyMaterial;
   @InjectView(R.id.msb_banjian_detail_material_rl)
   RelativeLayout materialRl;
   @InjectView(R.id.msb_banjian_detail_correct_btn)
   Button correctBtn;
   @InjectView(R.id.msb_banjian_detail_shenpi_time)
   TextView shenpiTime;
   @InjectView(R.id.msb_banjian_detail_shenpi_progess)
   TextView shenpiProgess;
   @InjectView(R.id.msb_banjian_detail_shenpi_attach)
   TextView shenpiAttach;
   @InjectView(R.id.msb_shenpi_attach_rl)
   RelativeLayout shenpiAttachRl;
   @InjectView(R.id.msb_banjian_shenpi_ll)
   LinearLayout shenpiLl;
   @InjectView(R.id.msb_banjian_pingjia_ratingBar)
   RatingBar ratingBar;
   @InjectView(R.id.msb_banjian_pingjia_ll)
   LinearLayout pingjiaLl;
   @InjectView(R.id.msb_banjian_manyidu_content)
   TextView manyiduView;
   @InjectView(R.id.msb_banjian_detail_blzt)
   TextView tvblzt;
   @InjectView(R.id.msb_banjian_detail_blsj)
   TextView tvblsj;
   @InjectView(R.id.msb_banjian_detail_blhj)
   TextView tvblhj;
   @InjectView(R.id.msb_banjian_detail_blyj)
   TextView tvblyj;
   @InjectView(R.id.msb_banjian_detail_blck)
   TextView tvblck;
   @InjectView(R.id.msb_banjian_detail_clr)
   TextView tvclr;
   @InjectView(R.id.msb_banjian_detail_ckdh)
   TextView tvckdh;
   @InjectView(R.id.msb_banjian_detail_cnqx)
   TextView tvcnqx;
   @InjectView(R.id.msb_banjian_rl_msg)
   RelativeLayout rlmsg;
   
   @InjectView(R.id.msb_banjian_detail_msg)
   TextView tvmsg;
   
   /**
    * Id given to the detail task and matched in refresh.
    */
   private static final int Task_getProjectDetailId=1;
   private String ProjectGuid;
   private ApplyDetailModel applyModel;
   private String type;
   /**
    * Raised in onNBRight, cleared by each getDetailData, read in onResume.
    */
   private boolean isToPingJia;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setLayout(R.layout.msb_banjian_detail_activity);
      getNbBar().setNBTitle("办件详情");
      // initLocalData must run first because initView reads type, which initLocalData sets.
      initLocalData();
      initView();
      getDetailData();
   }
   private void getDetailData(){
      // Cleared here so that returning from other screens later does not trigger another reload.
      isToPingJia=false;
      showLoading();
      Task_getProjectDetail task = new Task_getProjectDetail(Task_getProjectDetailId, this);
      task.ProjectGuid = ProjectGuid;
      task.start();
   }
   /**
    * The rating section and correction button start hidden. A 待补办 type hides the material and
    * approval sections and shows the button; any other type blanks the texts until resetView fills
    * them.
    */
   private void initView() {
      pingjiaLl.setVisibility(View.GONE);
      correctBtn.setVisibility(View.GONE);
      // type cannot be null here, since initLocalData turns a missing extra into an empty string.
      if(type.equals("待补办")){
         materialRl.setVisibility(View.GONE);
         shenpiLl.setVisibility(View.GONE);
         correctBtn.setVisibility(View.VISIBLE);
      }else{
         banjianTitle.setText("");
         applyName.setText("");
         applyTime.setText("");
         applyProgess.setText("");
         applyMaterial.setText("");
         shenpiTime.setText("");
         shenpiProgess.setText("");
         shenpiAttach.setText("");
         manyiduView.setText("");
      }

   }

   private void initLocalData() {
      ProjectGuid=getIntent().getStringExtra("ProjectGuid");
      if(ProjectGuid==null || ProjectGuid.isEmpty()){
         ToastUtil.toastShort(this,"数据存在错误");
         finish();
      }
      type=getIntent().getStringExtra("type");
      type= type==null?"":type;
   }

   @OnClick(R.id.msb_banjian_detail_correct_btn)
   public void correctBtnClick() {
      // Opens MSBShenBaoNextActivity for this project, with the from extra marking that it came
      // from this screen.
      Intent intent=new Intent(this,MSBShenBaoNextActivity.class);
      intent.putExtra("ProjectGuid", ProjectGuid);
      intent.putExtra("from", "banjian");
      startActivity(intent);
   }

   @Override
   public void refresh(final int taskId, final Object obj) {
      hideLoading();
      new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

         @Override
         public void deal() {
            switch (taskId) {
            case Task_getProjectDetailId:
               // applyModel is replaced on each reply, so a reload after rating rebuilds every
               // field from fresh data.
               applyModel =MSBBanjianAction.getDetail(obj);
               resetView();
               break;
            }
         }
      }, null, null,null).dealFlow();
   }

   private void resetView() {
      // Shows an error toast and leaves the views untouched when applyName is not bound.
      if(applyName==null){
         ToastUtil.toastShort(this,"数据存在错误");
      }else{
         banjianTitle.setText(applyModel.TaskName);
         applyName.setText(applyModel.ApplyerName);
         applyTime.setText(applyModel.ApplyDate);
         applyProgess.setText(applyModel.Status);
         // For a MaterialCount of 3 this reads 共有3个材料.
         applyMaterial.setText("共有" + applyModel.MaterialCount + "个材料");
         materialRl.setOnClickListener(this);
         tvblzt.setText(applyModel.Status);
         tvblsj.setText(applyModel.BanwanDate);
         tvblhj.setText(applyModel.huanjie);
         tvblyj.setText(applyModel.yijian);
         tvblck.setText(applyModel.blck);
         tvclr.setText(applyModel.caozuoren);
         tvcnqx.setText(applyModel.PROMISE_DAY);
         tvckdh.setText(applyModel.windowtel);
         tvmsg.setText(applyModel.msg);
         // The message text is set first, and the row is hidden when that message is null or
         // empty.
         if(applyModel.msg==null||applyModel.msg.equals("")){
            rlmsg.setVisibility(View.GONE);
         }
         shenpiTime.setText(applyModel.BanwanDate);
         shenpiProgess.setText(applyModel.ResultName);
         shenpiAttach.setText("共有"+applyModel.ResultAttachCount+"个附件");
         // A result attachment count that is null, empty or 0 hides the attachment row and the
         // whole approval section, and the row gets no click listener. A count of 2 keeps both
         // visible and makes the row open the attachment list.
         if(applyModel.ResultAttachCount==null || applyModel.ResultAttachCount.isEmpty()||applyModel.ResultAttachCount.equals("0")){
            shenpiAttachRl.setVisibility(View.GONE);
            shenpiLl.setVisibility(View.GONE);
         }else{
            shenpiAttachRl.setOnClickListener(this);
         }
         // Integer.valueOf throws on a non-numeric ProjectStatus, and Project_MYD must be
         // non-null. ProjectStatus 90 with an empty Project_MYD shows the 评价 button; 90 with a
         // Project_MYD of 4 hides the button, and the rating section below shows a rating of 4.0
         // instead.
         if(Integer.valueOf(applyModel.ProjectStatus)==90 && applyModel.Project_MYD.isEmpty()){
            //状态为90且不存在满意度时可以评价
            getNbBar().nbRightText.setText("评价");
            getNbBar().nbRightText.setVisibility(View.VISIBLE);
         }else{
            getNbBar().nbRightText.setText("");
            getNbBar().nbRightText.setVisibility(View.GONE);
         }
         if(applyModel.Project_MYD.isEmpty()){
            pingjiaLl.setVisibility(View.GONE);
         }else{
            pingjiaLl.setVisibility(View.VISIBLE);
            // Float.valueOf throws if Project_MYD is not a number.
            ratingBar.setRating(Float.valueOf(applyModel.Project_MYD));
            manyiduView.setText(applyModel.Opnion);
         }
      }
   }
   @Override
   protected void onResume() {
      super.onResume();
      // True only after the rating screen was opened from here, so ordinary resumes do not
      // refetch.
      if(isToPingJia){
         getDetailData();
      }
   }
   @Override
   public void onNBRight() {
      super.onNBRight();
      // The tap counts only when resetView made the button visible, so on a project that cannot be
      // rated it does nothing.
      if(getNbBar().nbRightText.getVisibility()==View.VISIBLE){
         isToPingJia=true;
         Intent intent=new Intent(this,MSBPingjiaActvity.class);
         intent.putExtra("ProjectGuid", ProjectGuid);
         startActivity(intent);
      }
   }
   /**
    * Shared by the material and attachment rows, which resetView registers. The attachment row
    * passes the project id under guid, the key MSBAttachListActivity reads.
    */
   @Override
   public void onClick(View v) {
      Intent intent=new Intent();
      switch (v.getId()) {
      case R.id.msb_banjian_detail_material_rl:
         intent.setClass(this, MSBMaterialActivity.class);
         intent.putExtra("ProjectGuid", ProjectGuid);
         startActivity(intent);
         break;
      case R.id.msb_shenpi_attach_rl:
         intent.setClass(this, MSBAttachListActivity.class);
         intent.putExtra("guid", ProjectGuid);
         startActivity(intent);
         break;
      }
   }
}

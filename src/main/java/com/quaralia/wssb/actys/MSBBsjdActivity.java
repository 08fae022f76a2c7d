/*
 * Looks up a case by its number and opens that case's detail screen. Both the search button and
 * the keyboard's search action lead to searchClick. searchClick starts a task with id 1 that
 * carries the trimmed number, and the task calls back into refresh. refresh hides the loading
 * indicator and, through the shared flow handler, reads ProjectGuid from UserArea. It then either
 * toasts that nothing was found or starts the detail activity with that guid as an extra.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_GetProjectByFlowSN;
import com.google.gson.JsonObject;

public class MSBBsjdActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack{
    @InjectView(R.id.etKeyWord)
    EditText searchEdit;
    @InjectView(R.id.btSearch)
    Button searchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_bsjd_activiy);
        getNbBar().setNBTitle("办事进度");
        searchEdit.setHint("请输入办件编号");
        searchBtn.setText("查询");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Accepts both the soft keyboard's search action and a hardware search key.
                // keyEvent is null for soft keyboard actions, hence the null check. Returning
                // false for anything else leaves that action to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)){
                    searchClick();
                    return true;
                }
                return false;
            }
        });
    }
    @OnClick(R.id.btSearch)
    public void searchClick(){
        // Empty input only shows a toast: no loading indicator is shown and no task is started.
        if(searchEdit.getText().toString().isEmpty()){
            ToastUtil.toastShort(this,"办件编号不能为空");
        }else{
            showLoading();
            // Id 1 is the value refresh switches on to choose its handling branch, and this
            // activity receives the callback.
            Task_GetProjectByFlowSN task = new Task_GetProjectByFlowSN(1,this);
            task.FlowSN=searchEdit.getText().toString().trim();
            task.start();
        }
    }

    @Override
    public void refresh(int taskId, Object obj) {
        hideLoading();
        new FrmTaskDealFlow((BaseActivity)getActivity(),(JsonObject)obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                // Only id 1 has a branch, so a result from any other task id is ignored here.
                switch (taskId){
                    //获取办件ID
                    case  1:
                        JsonObject userArea=((JsonObject)obj).getAsJsonObject("UserArea");
                        String ProjectGuid=userArea.get("ProjectGuid").getAsString();
                        if(ProjectGuid==null||ProjectGuid.isEmpty()){
                            ToastUtil.toastShort(MSBBsjdActivity.this,"未查到相关办件");
                        }else{
                            Intent intent=new Intent(MSBBsjdActivity.this,MSBBanJianDetailActivity.class);
                            intent.putExtra("ProjectGuid",ProjectGuid);
                            startActivity(intent);
                        }
                        break;
                }
            }
        },null,null,null).dealFlow();
    }
}

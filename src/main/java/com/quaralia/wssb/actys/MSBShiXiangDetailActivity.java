/*
 * Shows one matter's service guide: four tabs share a single detail JSON that is fetched once by
 * TaskGuid and handed to fragments that are added lazily. onCreate reads TaskGuid, adjusts the
 * visible controls, builds the fragment array and calls getDetail. While detail is empty,
 * getDetail starts a request; refresh(Object) stores the response and its department fields and
 * then setItem shows the tab at index. Tab clicks set index, slide the underline and call
 * getDetail again, which by then only switches fragments. The bottom actions lead to consultation,
 * appointment, collect and declare screens, sending users who are not logged in to the login
 * screen first.
 */
package com.quaralia.wssb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.frags.MSBShiXiangBaseInfoFragment;
import com.quaralia.wssb.frags.MSBShiXiangConditionFragment;
import com.quaralia.wssb.frags.MSBShiXiangMatericalFragment;
import com.quaralia.wssb.frags.MSBShiXiangQuestionFragment;
import com.quaralia.wssb.task.Task_InsertCollectTaskInfo;
import com.quaralia.zjebs.action.ZFBAction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 事项服务指南详情Activity
 */

public class MSBShiXiangDetailActivity extends MOABaseActivity implements BaseRequestor.RefreshHandler, BaseTask.BaseTaskCallBack {

    @InjectView(R.id.spzn_sx_jbxx)TextView tvjbxx;
    @InjectView(R.id.spzn_sx_line)LinearLayout line;
    @InjectView(R.id.spzn_sx_sbcl)TextView tvsbcl;
    @InjectView(R.id.spzn_sx_sbtj)TextView tvsbtj;
    @InjectView(R.id.spzn_sx_cjwt)TextView tvcjwt;
    @InjectView(R.id.spzn_sx_sc)LinearLayout llsc;
    @InjectView(R.id.spzn_sx_sb_tv) TextView tvsb;
    @InjectView(R.id.spzn_sx_yy) LinearLayout llyy;

    /**
     * Tab that is currently selected and disabled; it starts as the basic-info tab and
     * startLineAnim swaps it.
     */
    private View CurrentView;
    /**
     * Looked up by index. The fragments are created once in onCreate and tagged by class name when
     * added, so setItem needs each slot to hold a distinct class.
     */
    private Fragment[] fragments;
    private int index = 0; //当前点击的是哪个选项卡：0:基本信息；1:申报材料：2:申报条件：3:常见问题
    /**
     * Taken from the TaskGuid extra and sent with the detail request and with every onward screen.
     */
    private String TaskGuid = "";
    /**
     * Raw detail response as JSON text; getDetail treats the empty string as not yet loaded and
     * fetches.
     */
    private String detail = "";
    /**
     * ouguid and ouname are filled from UserArea.OUGuid and OUName in refresh(Object) and passed
     * to the consultation screens; they stay empty until the detail has loaded.
     */
    private String ouguid = "";//审批部门
    private String ouname = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_detailactivity);
        getNbBar().nbTitle.setText("事项服务指南");
        TaskGuid = getIntent().getStringExtra("TaskGuid");
        // initview runs before the fragment array exists; it only toggles visibility and the
        // declare label.
        initview();
        CurrentView = tvjbxx;
        fragments = new Fragment[4];
        fragments[0] = new MSBShiXiangBaseInfoFragment();
        fragments[1] = new MSBShiXiangMatericalFragment();
        fragments[2] = new MSBShiXiangConditionFragment();
        fragments[3] = new MSBShiXiangQuestionFragment();
        // On this first call detail is still empty, so getDetail starts the fetch; the basic-info
        // tab appears once the response arrives.
        getDetail();
    }

    /**
     * The four tab handlers differ only in index; once the detail is loaded, switching tabs makes
     * no further request.
     */
    @OnClick(R.id.spzn_sx_jbxx) public void onClickJbxx(View v){
        startLineAnim(line, v);
        index = 0;
        getDetail();
    }
    @OnClick(R.id.spzn_sx_sbcl) public void onClickSbcl(View v){
        startLineAnim(line, v);
        index = 1;
        getDetail();
    }
    @OnClick(R.id.spzn_sx_sbtj) public void onClickSbtj(View v){
        startLineAnim(line, v);
        index = 2;
        getDetail();
    }
    @OnClick(R.id.spzn_sx_cjwt) public void onClickCjwt(View v){
        startLineAnim(line, v);
        index = 3;
        getDetail();
    }
    @OnClick(R.id.spzn_sx_jy) public void onClickJY(View v){
        Intent intent = new Intent();
        // Logged in means the config value isLogin equals "1"; any other value goes to
        // MSBLoginActivity with nextview naming the consultation screen. The other extras are
        // added in both branches.
        if(FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")){
            intent.setClass(this,MSBZiXunTouSuActiviy.class);
        }else{
            intent.setClass(this,MSBLoginActivity.class);
            intent.putExtra("nextview",MSBZiXunTouSuActiviy.class.getName());
        }
        intent.putExtra("TaskGuid",TaskGuid);
        intent.putExtra("ouguid",ouguid);
        intent.putExtra("ouname",ouname);
        // type is all that tells this action apart from onClickZX, which sends "21" with otherwise
        // identical extras.
        intent.putExtra("type","12");
        startActivity(intent);
    }
    @OnClick(R.id.spzn_sx_zx) public void onClickZX(View v){
        Intent intent = new Intent();
        if(FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")){
            intent.setClass(this,MSBZiXunTouSuActiviy.class);
        }else{
            intent.setClass(this,MSBLoginActivity.class);
            intent.putExtra("nextview",MSBZiXunTouSuActiviy.class.getName());
        }
        intent.putExtra("TaskGuid",TaskGuid);
        intent.putExtra("ouguid",ouguid);
        intent.putExtra("ouname",ouname);
        intent.putExtra("type","21");
        startActivity(intent);
    }
    @OnClick(R.id.spzn_sx_yy) public void onClickYY(View v){
        Intent intent = new Intent();
        if(FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")){
            intent.setClass(this,MSBAppointmentActivity.class);
        }else{
            intent.setClass(this,MSBLoginActivity.class);
        }
        // The appointment screen reads the key taskGuid, with a lower-case t, unlike the TaskGuid
        // key the other screens get.
        intent.putExtra("taskGuid",TaskGuid);
        startActivity(intent);
    }
    @OnClick(R.id.spzn_sx_sc) public void onClickSC(){
        if(!FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")){
            Intent intent = new Intent(this, MSBLoginActivity.class);
            startActivity(intent);
        }else {
            // Starts a collect request with task id 1 for the saved user guid, with ClientType
            // fixed at "2"; the result comes back through refresh(int, Object), which hides the
            // loader.
            showLoading();
            Task_InsertCollectTaskInfo task = new Task_InsertCollectTaskInfo(1, this);
            task.AccountGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
            task.ClientType = "2";
            task.TaskGuid = TaskGuid;
            task.start();
        }
    }

    @OnClick(R.id.spzn_sx_sb) public void onClickSB(){
        // A url extra takes priority over the in-app flow. An Alipay platform link opens through
        // ZFBAction, any other non-empty URL goes to whatever app handles ACTION_VIEW, and an
        // empty URL shows the not-supported toast.
        if(getIntent().hasExtra("url")){
            String url = getIntent().getStringExtra("url");
            if(!url.equals("")){
                if(url.contains("alipays://platformapi/startapp")){
                    ZFBAction.openZFB(url,getContext());
                }else{
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW,uri);
                    // If no activity can open the URI, startActivity throws; the exception is
                    // swallowed and the tap does nothing.
                    try{
                        getActivity().startActivity(it);
                    }catch (Exception e){

                    }
                }
            }else{
                ToastUtil.toastShort(this,"该事项暂不支持APP办理，请至e办事网站办理");
            }
        }else {
            if (!FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")) {
                Intent intent = new Intent(this, MSBLoginActivity.class);
                startActivity(intent);
            } else {
                // detail stays empty until the first response is stored, so a tap before loading
                // finishes only shows an error toast.
                if (detail == null || detail.isEmpty()) {
                    ToastUtil.toastShort(this, "数据存在错误");
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(detail).getAsJsonObject();
                    JsonObject useArea = json.getAsJsonObject("UserArea");
                    String WEBAPPLYTYPE = useArea.get("WEBAPPLYTYPE").getAsString();
                    // A WEBAPPLYTYPE of "0" or empty means no in-app declaration. Any other value,
                    // for example "1", opens MSBShenBaoActivity with the APPLYERTYPE from the same
                    // UserArea.
                    if (WEBAPPLYTYPE.equals("0") || WEBAPPLYTYPE.isEmpty()) {
                        ToastUtil.toastShort(this, "该事项暂不支持APP办理，请至e办事网站办理");
                    } else {
                        Intent intent = new Intent(this, MSBShenBaoActivity.class);
                        intent.putExtra("TaskGuid", TaskGuid);
                        intent.putExtra("APPLYERTYPE", useArea.get("APPLYERTYPE").getAsString());
                        startActivity(intent);
                    }
                }
            }
        }

    }

    @Override
    public void refresh(Object o) {
        // The loader is hidden before FrmTaskDealFlow checks the response; deal is where the
        // payload is kept.
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                // Storing detail makes every later getDetail call skip the fetch; the string is
                // parsed again so that UserArea can be read.
                detail = o.toString();

                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(detail).getAsJsonObject();
                JsonObject UserArea = json.getAsJsonObject("UserArea");
                ouguid = UserArea.get("OUGuid").getAsString();
                ouname = UserArea.get("OUName").getAsString();
                // Shows the fragment for the index that is current when the response arrives,
                // which may be a tab tapped while loading.
                setItem();
            }
        }, null, null, null).dealFlow();
    }
    private void initview(){
        // When Isfw is "true", the materials, conditions and questions tabs are hidden along with
        // appointment and collect, and the declare button is relabelled. Any other value, or no
        // extra at all, shows everything.
        if(getIntent().hasExtra("Isfw")&&getIntent().getStringExtra("Isfw").equals("true")){
            tvcjwt.setVisibility(View.GONE);
            tvsbcl.setVisibility(View.GONE);
            tvsbtj.setVisibility(View.GONE);
            llyy.setVisibility(View.GONE);
            llsc.setVisibility(View.GONE);
            tvsb.setText("办理");
        }else {
            tvcjwt.setVisibility(View.VISIBLE);
            tvsbcl.setVisibility(View.VISIBLE);
            tvsbtj.setVisibility(View.VISIBLE);
            llyy.setVisibility(View.VISIBLE);
            llsc.setVisibility(View.VISIBLE);
            tvsb.setText("申报");
        }
    }
    /**
     * 获取详情
     */
    private void getDetail(){
        // Fetches only while detail is empty; once a response is stored, every call just switches
        // fragments.
        if(detail.equals("")){
            showLoading();
            MSBBanShiAction.getSpznSxDetail(this,TaskGuid);
        }else{
            //显示选中的Fragment
            setItem();

        }
    }
    public void startLineAnim(View line, View tab){

        // Re-enabling the old tab and disabling the new one makes the selected tab ignore taps
        // until another tab is chosen.
        CurrentView.setEnabled(true);
        tab.setEnabled(false);
        CurrentView = tab;
        // Animates translationX from the line's current x to the tab's x over 300 ms. For example,
        // with the line laid out at left 0 and a tab at x=240, the line slides 240 px to the
        // right.
        ObjectAnimator anim = ObjectAnimator.ofFloat(line, "translationX", new float[] { line.getX(), tab.getX() });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(anim);

        set.start();

    }

    //显示选中的Fragment
    private void setItem() {
        // Adds the current tab's fragment on its first visit, or shows it if it was added before,
        // and hides every other added fragment in the same transaction. For example, a first tap
        // on index 1 adds the materials fragment under its class-name tag and hides the basic-info
        // one.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment tabFragment = fragments[index];
        Fragment fragment = getFragmentManager().findFragmentByTag(tabFragment.getClass().getName());
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("detail", detail);
            // Arguments are set only on the first add, so each fragment keeps the detail it was
            // created with.
            tabFragment.setArguments(bundle);
            transaction.add(R.id.spzn_sx_frgContent, tabFragment, tabFragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                Fragment otherFragment = getFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
                if (otherFragment != null)
                    transaction.hide(otherFragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId){
                    case 1:
                        ToastUtil.toastShort(getActivity(), "收藏成功");
                        break;
                }
            }
        }, null, null, null).dealFlow();
    }
}

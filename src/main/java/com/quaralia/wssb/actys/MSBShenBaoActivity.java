/*
 * Drives the online application form ("在线申报"), either for a new project or, when started with from
 * = "banjian", for an existing one. A new project starts from the allowed applicant type codes and
 * Task_CreateProject. An existing project loads its details with Task_getProjectDetail and copies
 * them into the form. Both paths then load the user's saved applicants with Task_getApplerName and
 * fetch the chosen applicant's personal or company detail. Every task reports back to refresh,
 * which branches on the task id. APPLYERTYPE, isFirst and the applicant lists are shared by all
 * the steps. The next button validates the form, sends it with Task_BeforeSubmitProject and on
 * success opens MSBShenBaoNextActivity.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanjianAction;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.quaralia.wssb.models.ShenBaoPersionModel;
import com.quaralia.wssb.models.ShenBaoPersonCompanyModel;
import com.quaralia.wssb.models.ShenBaoPesonDetailModel;
import com.quaralia.wssb.task.Task_BeforeSubmitProject;
import com.quaralia.wssb.task.Task_CreateProject;
import com.quaralia.wssb.task.Task_GetGRApplerDetail;
import com.quaralia.wssb.task.Task_GetQYApplerDetail;
import com.quaralia.wssb.task.Task_getApplerName;
import com.quaralia.wssb.task.Task_getProjectDetail;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShenBaoActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
        AdapterView.OnItemSelectedListener {

    /**
     * Task ids tell the replies apart in refresh, so the values here and below must all differ.
     */
    private static final int createProjectId = 0, getPerisionInfoID = 1;

    private static final int Task_GetGRApplerDetailID = 3, Task_GetQYApplerDetailID = 4, Task_BeforeSubmitProjectID = 5,
            Task_getProjectDetailId = 6;

    /**
     * Filled by the view injector using these ids. applyPersonEt and applyPersonSpinner are two
     * ways to enter the applicant, and the code keeps only one of them visible at a time.
     */
    @InjectView(R.id.msb_shenbao_et_1)
    EditText applyPersonEt;

    @InjectView(R.id.msb_shenbao_spinner_1)
    Spinner applyPersonSpinner;

    @InjectView(R.id.msb_shenbao_input_change_btn)
    Button changeBtn;

    /**
     * Shows the single applicant type when only one is allowed; applyTypeSpinner replaces it when
     * both are.
     */
    @InjectView(R.id.msb_shenbao_et_2)
    TextView applyTypeTv;

    @InjectView(R.id.msb_shenbao_spinner_2)
    Spinner applyTypeSpinner;

    @InjectView(R.id.msb_shenbao_et_3)
    TextView applyTypeValue;

    @InjectView(R.id.msb_shenbao_et_4)
    EditText cardEt;

    @InjectView(R.id.msb_shenbao_et_5)
    EditText contactPersonEt;

    @InjectView(R.id.msb_shenbao_et_6)
    EditText contactMobileEt;

    @InjectView(R.id.msb_shenbao_et_7)
    EditText addressEt;

    @InjectView(R.id.msb_shenbao_et_8)
    EditText markEt;

    /**
     * personList and personNameList run in parallel: spinner position i is personList.get(i).
     * personNameList backs the spinner's adapter and is cleared and refilled on each applicant
     * reload.
     */
    private List<ShenBaoPersionModel> personList = new ArrayList<ShenBaoPersionModel>();

    /**
     * Filled by the personal detail task, while personCompanyModel is filled by the company detail
     * task. resetPersonOrCompany reads both, and commitData reads their ROWGUID.
     */
    private ShenBaoPesonDetailModel personDetailModel;

    private ShenBaoPersonCompanyModel personCompanyModel;

    private List<String> personNameList = new ArrayList<String>();

    /**
     * Display names "个人"/"企业" built by initView. Its size decides between the text view and the
     * spinner, and also which detail task runs.
     */
    private List<String> applyTypeList;

    /**
     * On entry it holds semicolon-separated type codes. initView turns it into a single code, "20"
     * for personal or "10" for company, and the spinner and project detail change it later.
     */
    private String APPLYERTYPE;

    /**
     * taskGuid is used only for a new project. ProjectGuid comes from the create reply or from the
     * intent.
     */
    private String taskGuid, ProjectGuid;

    /**
     * While true, onItemSelected ignores spinner events, so selections made by the code during
     * loading do not start more requests. It is set by initView and by a type change, and cleared
     * once the applicant list or detail has been handled.
     */
    private boolean isFirst;

    private String comeFrom;

    /**
     * Set only on the "banjian" path and null otherwise, which commitData checks before falling
     * back to it.
     */
    private ApplyDetailModel applyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shenbao_activity);
        getNbBar().setNBTitle("在线申报");
        comeFrom = getIntent().getStringExtra("from");
        // A missing "from" extra is treated as a new application.
        comeFrom = comeFrom == null ? "shenbao" : comeFrom;
        if (!comeFrom.equals("banjian")) {
            taskGuid = getIntent().getStringExtra("TaskGuid");
            APPLYERTYPE = getIntent().getStringExtra("APPLYERTYPE");
            initView();
            getProjectId();
        }
        else {
            ProjectGuid = getIntent().getStringExtra("ProjectGuid");
            getBanjianDetail();
        }

    }

    /**
     * Requests the existing project's details, and refresh handles the reply under
     * Task_getProjectDetailId.
     */
    private void getBanjianDetail() {
        showLoading();
        Task_getProjectDetail task = new Task_getProjectDetail(Task_getProjectDetailId, this);
        task.ProjectGuid = ProjectGuid;
        task.start();
    }

    /**
     * APPLYERTYPE must be non-null when this is called, because split is called on it; initView
     * also re-arms isFirst before any listener is set.
     */
    private void initView() {
        isFirst = true;

        String[] typeList = APPLYERTYPE.split(";");

        applyTypeList = new ArrayList<String>();
        for (int i = 0; i < typeList.length; i++)
        {
            if (typeList[i].equals("10"))
            {
                applyTypeList.add("企业");
            }
            if (typeList[i].equals("20"))
            {
                applyTypeList.add("个人");
            }
        }
        // both types allowed: personal comes first
        if (applyTypeList.size() > 1) {
            applyTypeList.clear();
            applyTypeList.add("个人");
            applyTypeList.add("企业");
        }
        if (applyTypeList != null && applyTypeList.size() > 1) {
            // With both types allowed the spinner takes the text view's place, and its first entry
            // "个人" is selected by default.
            applyTypeTv.setVisibility(View.GONE);
            applyTypeSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.msb_apply_idtype_item, R.id.msb_idtype_item_txt, applyTypeList);

            applyTypeSpinner.setAdapter(adapter);
        }
        else if (applyTypeList.size() == 1) {
            applyTypeTv.setText(applyTypeList.get(0));
        }
        // With both types allowed the starting type is "20", matching the first spinner item. For
        // example, "10;20" gives [个人, 企业] and "20", while "10" or "10;30" gives [企业] and "10".
        // A value with neither code gives "".
        if (applyTypeList.size() > 1) {
            APPLYERTYPE = "20";
        }
        else if (applyTypeList.size() == 1) {
            APPLYERTYPE = applyTypeList.get(0).equals("企业") ? "10" : "20";
        }
        else APPLYERTYPE = "";
        // Listeners are attached after the adapter is set, while isFirst is still true, so the
        // first selection events are ignored.
        applyPersonSpinner.setOnItemSelectedListener(this);
        applyTypeSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Creates a project for taskGuid; the reply to createProjectId supplies ProjectGuid.
     */
    private void getProjectId() {
        showLoading();
        Task_CreateProject task = new Task_CreateProject(createProjectId, this);
        task.TaskGuid = taskGuid;

        task.start();
    }

    @OnClick({ R.id.msb_shenbao_input_change_btn, R.id.msb_shenbao_base_next_btn })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.msb_shenbao_input_change_btn:
            if (applyPersonSpinner.getVisibility() == View.VISIBLE) {
                applyPersonSpinner.setVisibility(View.GONE);
                applyPersonEt.setVisibility(View.VISIBLE);
            }
            else {
                applyPersonSpinner.setVisibility(View.VISIBLE);
                applyPersonEt.setVisibility(View.GONE);
            }
            break;

        case R.id.msb_shenbao_base_next_btn:
            if (checkData())
            {
                // The mobile number is checked only when one was entered, and the ID card format
                // only for personal applicants.
                if (!contactMobileEt.getText().toString().isEmpty()
                        && !MSBCommonAction.IsMobilePhone(contactMobileEt.getText().toString()))
                {
                    ToastUtil.toastShort(this, "手机号码不正确!");
                    break;
                }
                if (APPLYERTYPE.equals("20")
                        && !MSBCommonAction.IsCardId(cardEt.getText().toString()))
                {
                    ToastUtil.toastShort(this, "身份证格式不对!");
                    break;
                }
                commitData();
            }
            break;
        }
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                case createProjectId:
                    JsonObject areaObj = ((JsonObject) obj).getAsJsonObject("UserArea");
                    // The new project's id is read from UserArea and later sent with the
                    // submission.
                    ProjectGuid = areaObj.get("ProjectGuid").getAsString();

                    Task_getApplerName personTask = new Task_getApplerName(getPerisionInfoID, MSBShenBaoActivity.this);
                    personTask.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
                    if (applyTypeList.size() > 0)
                    {
                        // The first display name is used, which is "个人" when both types are
                        // allowed; this matches APPLYERTYPE "20" and spinner position 0.
                        personTask.Type = applyTypeList.get(0);
                    }
                    else
                    {
                        // With no allowed type the form cannot proceed, so the screen closes.
                        hideLoading();
                        EpointToast.showWorning(MSBShenBaoActivity.this, "数据存在错误");
                        finish();
                        break;
                    }
                    personTask.start();
                    break;
                case getPerisionInfoID:
                    personList = MSBShenBaoAction.getPersionList(obj);
                    personNameList.clear();
                    // When editing, the saved applicant whose RowGuid equals the project's
                    // ApplerUserGuid is preselected. Loading is hidden at once, and with an empty
                    // list the form keeps the values copied from the project.
                    if (comeFrom.equals("banjian"))
                    {
                        hideLoading();
                        isFirst = false;
                        if (personList != null && personList.size() > 0) {
                            changeBtn.setVisibility(View.VISIBLE);
                            applyPersonSpinner.setVisibility(View.VISIBLE);
                            applyPersonEt.setVisibility(View.GONE);
                            int defultSelect = 0;
                            for (int i = 0; i < personList.size(); i++)
                            {
                                ShenBaoPersionModel model = personList.get(i);
                                // If several rows match, the last one wins; if none do, index 0 is
                                // used.
                                if (model.RowGuid.equals(applyModel.ApplerUserGuid))
                                {
                                    defultSelect = i;
                                }
                                personNameList.add(model.ClientName);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(MSBShenBaoActivity.this,
                                    R.layout.msb_apply_idtype_item, R.id.msb_idtype_item_txt, personNameList);
                            applyPersonSpinner.setAdapter(adapter);
                            applyPersonSpinner.setSelection(defultSelect);
                            // Fetches the detail for the preselected applicant, and its reply
                            // fills the remaining fields.
                            getPersonDetailData(defultSelect);
                        }
                        else {
                            changeBtn.setVisibility(View.GONE);
                            applyPersonSpinner.setVisibility(View.GONE);
                            applyPersonEt.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        if (personList != null && personList.size() > 0) {
                            changeBtn.setVisibility(View.VISIBLE);
                            applyPersonSpinner.setVisibility(View.VISIBLE);
                            applyPersonEt.setVisibility(View.GONE);
                            int defultSelect = 0;
                            for (int i = 0; i < personList.size(); i++)
                            {
                                ShenBaoPersionModel model = personList.get(i);
                                // Preselects the entry marked IS_default "1", with the last match
                                // winning and 0 when none is marked. For example, flags
                                // ["0","1","1"] select index 2.
                                if (model.IS_default.equals("1"))
                                {
                                    defultSelect = i;
                                }
                                personNameList.add(model.ClientName);
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(MSBShenBaoActivity.this,
                                    R.layout.msb_apply_idtype_item, R.id.msb_idtype_item_txt, personNameList);
                            applyPersonSpinner.setAdapter(adapter);
                            applyPersonSpinner.setSelection(defultSelect);
                            getPersonDetailData(defultSelect);
                        }
                        else {
                            // With no saved applicants the name is typed in, and only the type
                            // labels are refreshed.
                            hideLoading();
                            changeBtn.setVisibility(View.GONE);
                            applyPersonSpinner.setVisibility(View.GONE);
                            applyPersonEt.setVisibility(View.VISIBLE);
                            isFirst = false;
                            resetPersonOrCompany();
                        }
                    }
                    break;
                case Task_GetGRApplerDetailID:
                    hideLoading();
                    personDetailModel = MSBShenBaoAction.getPersonDetail(obj);
                    // Detail handled; isFirst becomes false so user selections on either spinner
                    // are acted on again.
                    isFirst = false;
                    resetPersonOrCompany();
                    break;
                case Task_GetQYApplerDetailID:
                    hideLoading();
                    personCompanyModel = MSBShenBaoAction.getCompanyDetail(obj);
                    isFirst = false;
                    resetPersonOrCompany();
                    break;
                case Task_BeforeSubmitProjectID:
                    hideLoading();
                    // The server accepted the form, so the next step opens with the same
                    // ProjectGuid.
                    Intent intent = new Intent(MSBShenBaoActivity.this, MSBShenBaoNextActivity.class);
                    intent.putExtra("ProjectGuid", ProjectGuid);
                    startActivity(intent);
                    break;
                case Task_getProjectDetailId:
                    applyModel = MSBBanjianAction.getDetail(obj);
                    // TaskAPPLYERTYPE holds the allowed codes, as the intent extra does for a new
                    // project. initView builds the type list from it, then APPLYERTYPE is replaced
                    // by the type this project was filed with.
                    APPLYERTYPE = applyModel.TaskAPPLYERTYPE;
                    initView();
                    if (applyModel.ApplyerTypeText.equals("个人"))
                    {
                        APPLYERTYPE = "20";
                    }
                    else {
                        APPLYERTYPE = "10";
                    }
                    if (applyTypeList.size() > 1)
                    {
                        if (APPLYERTYPE.equals("10"))
                        {
                            // Position 1 is "企业" in the two-item list. isFirst is still true here,
                            // so this selection does not trigger a reload.
                            applyTypeSpinner.setSelection(1);
                        }
                    }
                    // The saved name goes into the text field; the applicant list requested below
                    // may show the spinner again.
                    applyPersonSpinner.setVisibility(View.GONE);
                    applyPersonEt.setText(applyModel.ApplyerName);
                    applyTypeTv.setText(applyModel.ApplyerTypeText);
                    applyTypeValue.setText(applyModel.CertTypeText);
                    cardEt.setText(applyModel.CertNum);
                    contactPersonEt.setText(applyModel.ContactPerson);
                    contactMobileEt.setText(applyModel.ContactPhone);
                    addressEt.setText(applyModel.Address);
                    markEt.setText(applyModel.Remark);
                    Task_getApplerName perTask = new Task_getApplerName(getPerisionInfoID, MSBShenBaoActivity.this);
                    perTask.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
                    if (applyTypeList.size() > 0)
                    {
                        // The project's own type text is sent rather than the list's first entry,
                        // so applicants of the filed type are loaded.
                        perTask.Type = applyModel.ApplyerTypeText;
                    }
                    else
                    {

                        hideLoading();
                        EpointToast.showWorning(MSBShenBaoActivity.this, "数据存在错误");
                        finish();
                        break;
                    }
                    perTask.start();
                    break;
                }
            }
        }, null, null, null).dealFlow();
    }

    /**
     * Sets the type label and certificate label for the current APPLYERTYPE, and fills fields only
     * if that type's detail model has loaded; otherwise the fields keep their text.
     */
    private void resetPersonOrCompany() {
        if (APPLYERTYPE.equals("20")) {
            applyTypeTv.setText("个人");
            applyTypeValue.setText("身份证号");
            if (personDetailModel != null) {
                cardEt.setText(personDetailModel.IDNUMBER);
                addressEt.setText(personDetailModel.DEPTADDRESS);
                contactPersonEt.setText(personDetailModel.CONTACTPERSON);
                contactMobileEt.setText(personDetailModel.CONTACTPHONE);
            }
        }
        else {
            applyTypeTv.setText("企业");
            applyTypeValue.setText("组织机构代码");
            if (personCompanyModel != null) {
                cardEt.setText(personCompanyModel.ORGANCODE);
                addressEt.setText(personCompanyModel.DEPTADDRESS);
                contactPersonEt.setText(personCompanyModel.CONTACTPERSON);
                contactMobileEt.setText(personCompanyModel.CONTACTPHONE);
            }
        }
    }

    /**
     * select indexes personList. The detail task is chosen from the single allowed type, or from
     * the type spinner when both are allowed: personal for "个人", company otherwise. An empty type
     * list only hides progress and shows an error toast.
     */
    private void getPersonDetailData(int select) {
        if (applyTypeList.size() == 1) {
            if (applyTypeList.get(0).equals("个人"))
            {
                Task_GetGRApplerDetail task = new Task_GetGRApplerDetail(Task_GetGRApplerDetailID, this);
                task.RowGuid = personList.get(select).RowGuid;
                task.start();
            }
            else {
                Task_GetQYApplerDetail task = new Task_GetQYApplerDetail(Task_GetQYApplerDetailID, this);
                task.RowGuid = personList.get(select).RowGuid;
                task.start();
            }
        }
        else if (applyTypeList.size() > 1) {
            if (applyTypeSpinner.getSelectedItem().toString().equals("个人"))
            {
                Task_GetGRApplerDetail task = new Task_GetGRApplerDetail(Task_GetGRApplerDetailID, this);
                task.RowGuid = personList.get(select).RowGuid;
                task.start();
            }
            else {
                Task_GetQYApplerDetail task = new Task_GetQYApplerDetail(Task_GetQYApplerDetailID, this);
                task.RowGuid = personList.get(select).RowGuid;
                task.start();
            }
        }
        else
        {
            hideProgress();
            ToastUtil.toastShort(this, "数据存在错误");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!isFirst)
        {
            switch (parent.getId()) {
            case R.id.msb_shenbao_spinner_1:
                showLoading();
                getPersonDetailData(position);
                break;
            case R.id.msb_shenbao_spinner_2:
                String type = applyTypeSpinner.getSelectedItem().toString();
                if (type.equals("个人")) {
                    APPLYERTYPE = "20";
                }
                else {
                    APPLYERTYPE = "10";
                }
                isFirst = true;
                showLoading();
                Task_getApplerName personTask = new Task_getApplerName(getPerisionInfoID, this);
                personTask.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
                personTask.Type = type;
                personTask.start();
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The name is required only while the text field is visible, and the certificate number
     * always. Values are trimmed, so blanks count as empty.
     */
    private boolean checkData() {
        boolean flag = false;
        if (TextUtils.isEmpty(applyPersonEt.getText().toString().trim())
                && applyPersonEt.getVisibility() == View.VISIBLE)
        {
            ToastUtil.toastShort(this, "申请人不能为空!");
        }
        else if (TextUtils.isEmpty(cardEt.getText().toString().trim()))
        {
            ToastUtil.toastShort(this, "证件号码不能为空!");
        }
        else {
            flag = true;
        }
        return flag;
    }

    /**
     * ApplerUserGuid is "" for a typed name. Otherwise it is the ROWGUID of the detail loaded for
     * the current type, falling back to the project's ApplerUserGuid when editing and no detail
     * has loaded yet.
     */
    private void commitData() {
        showLoading();
        Task_BeforeSubmitProject task = new Task_BeforeSubmitProject(Task_BeforeSubmitProjectID, this);
        task.ProjectGuid = ProjectGuid;
        task.ApplerType = APPLYERTYPE;
        if (applyPersonEt.getVisibility() == View.VISIBLE) {
            task.ApplerUserGuid = "";
        }
        else {
            if (APPLYERTYPE.equals("20")) {
                if (personDetailModel == null && applyModel != null)
                {
                    task.ApplerUserGuid = applyModel.ApplerUserGuid;
                }
                else
                {
                    task.ApplerUserGuid = personDetailModel.ROWGUID;
                }
            }
            else
            {
                if (personCompanyModel == null && applyModel != null)
                {
                    task.ApplerUserGuid = applyModel.ApplerUserGuid;
                }
                else
                {
                    task.ApplerUserGuid = personCompanyModel.ROWGUID;
                }
            }
        }
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        // The name comes from the spinner only when saved applicants exist and the text field is
        // hidden; otherwise the typed text is sent.
        if (personList != null && personList.size() > 0
                && applyPersonEt.getVisibility() != View.VISIBLE) {
            task.ApplerName = applyPersonSpinner.getSelectedItem().toString();
        }
        else
        {
            task.ApplerName = applyPersonEt.getText().toString().trim();
        }

        task.ContactPerson = contactPersonEt.getText().toString().trim();
        task.ContactPhone = contactMobileEt.getText().toString().trim();
        task.CertNum = cardEt.getText().toString().trim();
        task.Address = addressEt.getText().toString().trim();
        task.Remark = markEt.getText().toString().trim();
        task.start();
    }

}

// Stand-in for the app's backend (not a product server): the project (办件), material and attachment methods.
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.refuse;
import static standin.Store.s;

/** AuditProject (filing, lists, detail, rating), Material/MaterialSubmit and Attach (list, URL, upload, delete). */
final class CaseApi {
    static final String DRAFT = "外网申报未提交";
    static final String SUBMITTED = "外网申报已提交";
    static final String CORRECTION = "待补办";
    static final String CORRECTED = "已补正";
    private static final int MAX_UPLOAD = 8 * 1024 * 1024;
    /** Every field of the project detail (ApplyDetailModel). */
    private static final String[] DETAIL = {"ApplyDate", "ApplyerName", "BanwanDate", "FLOWSN", "ApplyerTypeText",
        "TaskAPPLYERTYPE", "ResultName", "ApplerUserGuid", "CertTypeText", "CertNum", "ContactPerson", "Opnion",
        "ContactPhone", "blck", "windowtel", "caozuoren", "huanjie", "Status", "ProjectGuid", "msg", "Remark",
        "ProjectStatus", "PROMISE_DAY", "CHARGE_FLAG", "CONTACTMOBILE", "CONTACTFAX", "CONTACTEMAIL", "CONTACTPOSTCODE",
        "TASKTYPE", "TaskName", "IS_CERTIFICATE", "begintime", "endtime", "PVIGuid", "Project_MYD", "OUName",
        "CONDITION", "Address", "yijian"};

    private final Store db;

    CaseApi(Store db) {
        this.db = db;
    }

    void register(Map<String, StandInServer.Action> m) {
        m.put("AuditProject/CreateProject", this::create);
        m.put("AuditProject/BeforeSubmitProject", this::applicant);
        m.put("AuditProject/getMaterialList", this::materials);
        m.put("Material/MaterialSubmit", this::materialSubmit);
        m.put("AuditProject/SubmitProject", this::submit);
        m.put("AuditProject/getProjectList", this::projects);
        m.put("AuditProject/deleteProject", this::delete);
        m.put("AuditProject/getProjectDetail", this::detail);
        m.put("AuditProject/GetProjectByFlowSN", this::byFlowSn);
        m.put("AuditProject/getPJProjectList", this::ratingList);
        m.put("AuditProject/UpdateMYD", this::rate);
        m.put("Attach/GetAttachList", this::attachList);
        m.put("Attach/GetAttachURL", r -> Store.pick(urlOf(attachment(r.p("AttachGuid"))), "AttachURL"));
        m.put("Attach/AttachDelete", this::attachDelete);
        m.put("Attach/AttachUpload", this::upload);
    }

    private JsonObject project(String projectGuid) {
        JsonObject p = Store.find(db.projects, "ProjectGuid", projectGuid);
        if (p == null) {
            throw refuse("办件不存在");
        }
        return p;
    }

    /** The project while it may still be changed: a draft or one waiting for correction. */
    private JsonObject open(String projectGuid) {
        JsonObject p = project(projectGuid);
        if (!s(p, "Status").equals(DRAFT) && !s(p, "Status").equals(CORRECTION)) {
            throw refuse("该办件已提交");
        }
        return p;
    }

    private static JsonObject list(String listKey, String elementKey, List<JsonObject> records) {
        JsonObject area = new JsonObject();
        area.add(listKey, Store.wrap(elementKey, records));
        return area;
    }

    private JsonObject create(StandInServer.Req r) {
        JsonObject t = Store.find(db.tasks, "TaskGuid", r.p("TaskGuid"));
        if (t == null) {
            throw refuse("事项不存在");
        }
        if (s(t, "WEBAPPLYTYPE").isEmpty() || s(t, "WEBAPPLYTYPE").equals("0")) {
            throw refuse("该事项不支持网上申报");
        }
        JsonObject p = Store.pick(t, "TaskGuid");
        db.fromTask(p);
        p.addProperty("ProjectGuid", Store.guid());
        p.addProperty("Status", DRAFT);
        p.addProperty("ProjectStatus", "8");
        p.addProperty("ApplyDate", Store.now());
        p.addProperty("UserGuid", "");
        p.addProperty("Project_MYD", "");
        db.projects.add(p);
        db.addMaterials(p, n -> Store.guid(), n -> Store.guid());
        return Store.pick(p, "ProjectGuid");
    }

    /** Stores the applicant on the project and makes the user its owner. */
    private JsonObject applicant(StandInServer.Req r) {
        JsonObject p = open(r.p("ProjectGuid"));
        if (Store.find(db.users, "UserGuid", r.p("UserGuid")) == null) {
            throw refuse("用户不存在");
        }
        String type = r.p("ApplerType");
        if (!type.equals("20") && !type.equals("10")) {
            throw refuse("申请人类型不正确");
        }
        if (r.p("ApplerName").trim().isEmpty()) {
            throw refuse("申请人不能为空!");
        }
        if (r.p("CertNum").trim().isEmpty()) {
            throw refuse("证件号码不能为空!");
        }
        p.addProperty("UserGuid", r.p("UserGuid"));
        p.addProperty("ApplerType", type);
        p.addProperty("ApplyerTypeText", type.equals("20") ? "个人" : "企业");
        p.addProperty("CertTypeText", type.equals("20") ? "身份证号" : "组织机构代码");
        p.addProperty("ApplyerName", r.p("ApplerName"));
        for (String k : new String[] {"ApplerUserGuid", "ContactPerson", "ContactPhone", "CertNum", "Address", "Remark"}) {
            p.addProperty(k, r.p(k));
        }
        return new JsonObject();
    }

    private JsonObject materials(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : db.materialsOf(s(project(r.p("ProjectGuid")), "ProjectGuid"))) {
            JsonObject o = Store.pick(m, "MaterialInstanceGuid", "MaterialGuid", "MaterialName", "Necessity",
                    "ClientGuid", "MaxAttachCount");
            o.addProperty("AttachCount", String.valueOf(db.attachCount(s(m, "ClientGuid"))));
            rows.add(o);
        }
        return list("MaterialList", "MaterialInfo", rows);
    }

    /** Brings the material's submitted state up to date with its attachments. */
    private JsonObject materialSubmit(StandInServer.Req r) {
        JsonObject m = Store.find(db.materials, "MaterialInstanceGuid", r.p("onlineMaterialGuid"));
        if (m == null) {
            throw refuse("材料不存在");
        }
        int count = db.attachCount(s(m, "ClientGuid"));
        m.addProperty("Submitted", count > 0 ? "1" : "0");
        JsonObject o = Store.pick(m, "MaterialInstanceGuid", "Submitted");
        o.addProperty("AttachCount", String.valueOf(count));
        return o;
    }

    /** A draft gets a FLOWSN and is submitted; a 待补办 project is resubmitted. */
    private JsonObject submit(StandInServer.Req r) {
        JsonObject p = open(r.p("ProjectGuid"));
        if (s(p, "UserGuid").isEmpty()) {
            throw refuse("请先填写申请人信息");
        }
        for (JsonObject m : db.materialsOf(s(p, "ProjectGuid"))) {
            if (s(m, "Necessity").equals("必要") && db.attachCount(s(m, "ClientGuid")) < 1) {
                throw refuse("您有必要材料未上传");
            }
        }
        if (s(p, "Status").equals(DRAFT)) {
            String prefix = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            int n = Store.where(db.projects, o -> s(o, "FLOWSN").startsWith(prefix)).size() + 1;
            p.addProperty("FLOWSN", prefix + String.format("%04d", n));
            p.addProperty("Status", SUBMITTED);
            p.addProperty("ApplyDate", Store.now());
            p.addProperty("huanjie", "受理");
        } else {
            p.addProperty("Status", CORRECTED);
            p.addProperty("msg", "");
            p.addProperty("huanjie", "审核");
        }
        p.addProperty("ProjectStatus", "12");
        return Store.pick(p, "ProjectGuid", "FLOWSN");
    }

    private JsonObject projects(StandInServer.Req r) {
        String user = r.p("UserGuid");
        List<JsonObject> mine = Store.where(db.projects, p -> s(p, "UserGuid").equals(user)
                && s(p, "TaskName").contains(r.p("TaskName")));
        List<JsonObject> rows = new ArrayList<>();
        Store.page(Store.newestFirst(mine, "ApplyDate"), r.p("CurrentPageIndex"), r.p("PageSize"))
                .forEach(p -> rows.add(Store.pick(p, "ProjectGuid", "TaskName", "ApplyerName", "ApplyDate", "Status",
                        "FLOWSN", "ProjectStatus")));
        return list("ProjectList", "ProjectInfo", rows);
    }

    /** Deletes a draft with its material rows and their attachments. */
    private JsonObject delete(StandInServer.Req r) {
        JsonObject p = project(r.p("ProjectGuid"));
        if (!s(p, "Status").equals(DRAFT)) {
            throw refuse("该办件已提交，不能删除");
        }
        for (JsonObject m : db.materialsOf(s(p, "ProjectGuid"))) {
            removeAttachments(s(m, "ClientGuid"));
        }
        removeAttachments(s(p, "ProjectGuid"));
        db.materials.removeIf(m -> s(m, "ProjectGuid").equals(s(p, "ProjectGuid")));
        db.projects.remove(p);
        return new JsonObject();
    }

    private void removeAttachments(String clientGuid) {
        for (JsonObject a : Store.where(db.attachments, a -> s(a, "ClientGuid").equals(clientGuid))) {
            db.files.remove(s(a, "AttachGuid"));
            db.attachments.remove(a);
        }
    }

    private JsonObject detail(StandInServer.Req r) {
        JsonObject p = project(r.p("ProjectGuid"));
        JsonObject d = Store.pick(p, DETAIL);
        d.addProperty("MaterialCount", String.valueOf(db.materialsOf(s(p, "ProjectGuid")).size()));
        d.addProperty("ResultAttachCount", String.valueOf(db.attachCount(s(p, "ProjectGuid"))));
        return d;
    }

    /** Any owner's project by its case number; ProjectGuid "" when there is none. */
    private JsonObject byFlowSn(StandInServer.Req r) {
        String sn = r.p("FlowSN").trim();
        JsonObject p = sn.isEmpty() ? null : Store.find(db.projects, "FLOWSN", sn);
        JsonObject o = new JsonObject();
        o.addProperty("ProjectGuid", p == null ? "" : s(p, "ProjectGuid"));
        return o;
    }

    /** ProjectStatus "0": finished and not rated; "1": rated. */
    private JsonObject ratingList(StandInServer.Req r) {
        String user = r.p("UserGuid");
        boolean rated = r.p("ProjectStatus").equals("1");
        List<JsonObject> mine = Store.where(db.projects, p -> s(p, "UserGuid").equals(user)
                && (rated ? !s(p, "Project_MYD").isEmpty() : Store.awaitingRating(p)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.page(Store.newestFirst(mine, "ApplyDate"), r.p("CurrentPageIndex"), r.p("PageSize"))) {
            JsonObject o = Store.pick(p, "ProjectGuid", "FLOWSN", "TaskName", "OUName", "ApplyDate", "Opnion");
            o.addProperty("MYD", s(p, "Project_MYD"));
            rows.add(o);
        }
        return list("ProjectList", "ProjectInfo", rows);
    }

    private JsonObject rate(StandInServer.Req r) {
        JsonObject p = project(r.p("ProjectGuid"));
        if (!s(p, "ProjectStatus").equals("90")) {
            throw refuse("该办件不能评价");
        }
        if (!s(p, "Project_MYD").isEmpty()) {
            throw refuse("已评价");
        }
        float score;
        try {
            score = Float.parseFloat(r.p("MYD"));
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (score <= 0 || score > 5) {
            throw refuse("满意度不正确");
        }
        if (r.p("Opnion").trim().isEmpty()) {
            throw refuse("请填写评价内容");
        }
        p.addProperty("Project_MYD", String.valueOf(score));
        p.addProperty("Opnion", r.p("Opnion"));
        return new JsonObject();
    }

    private JsonObject attachment(String attachGuid) {
        JsonObject a = Store.find(db.attachments, "AttachGuid", attachGuid);
        if (a == null) {
            throw refuse("附件不存在");
        }
        return a;
    }

    private static JsonObject urlOf(JsonObject a) {
        JsonObject o = Store.pick(a, "AttachGuid", "AttachFileName");
        o.addProperty("AttachURL", Store.attachUrl(a));
        return o;
    }

    private JsonObject attachList(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        Store.where(db.attachments, a -> s(a, "ClientGuid").equals(r.p("ClientGuid"))).forEach(a -> rows.add(urlOf(a)));
        return list("AttachList", "AttachInfo", rows);
    }

    private JsonObject attachDelete(StandInServer.Req r) {
        JsonObject a = attachment(r.p("AttachGuid"));
        db.attachments.remove(a);
        db.files.remove(s(a, "AttachGuid"));
        return new JsonObject();
    }

    /** paras {ClientGuid, AttachName, AttachContent (Base64, whitespace ignored)} of a project material. */
    private JsonObject upload(StandInServer.Req r) {
        JsonObject m = Store.find(db.materials, "ClientGuid", r.p("ClientGuid"));
        if (m == null) {
            throw refuse("材料不存在");
        }
        if (r.p("AttachName").trim().isEmpty()) {
            throw refuse("附件名称不能为空");
        }
        if (db.attachCount(s(m, "ClientGuid")) >= Integer.parseInt(s(m, "MaxAttachCount"))) {
            throw refuse("已超过最大附件数量");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(r.p("AttachContent").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw refuse("附件内容不正确");
        }
        if (bytes.length > MAX_UPLOAD) {
            throw refuse("附件不能超过8M");
        }
        JsonObject a = new JsonObject();
        a.addProperty("AttachGuid", Store.guid());
        a.addProperty("ClientGuid", s(m, "ClientGuid"));
        a.addProperty("AttachFileName", r.p("AttachName").trim());
        a.addProperty("UploadDate", Store.now());
        db.attachments.add(a);
        db.files.put(s(a, "AttachGuid"), bytes);
        return urlOf(a);
    }
}

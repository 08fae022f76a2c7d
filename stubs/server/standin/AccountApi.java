// Stand-in for the app's backend (not a product server): the User, Appler and Consult methods.
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

import static standin.StandInServer.refuse;
import static standin.Store.s;

/** Accounts, the SMS code, message counts, applicants (申请人) and consultations (咨询/投诉/建议). */
final class AccountApi {
    private static final long CODE_LIFETIME_MS = 10 * 60_000;
    private static final List<String> CONSULT_TYPES = List.of("21", "31", "12");

    private final Store db;

    AccountApi(Store db) {
        this.db = db;
    }

    void register(Map<String, StandInServer.Action> m) {
        m.put("User/userLogin", this::login);
        m.put("User/userRegister", this::registerUser);
        m.put("User/checkMobile", this::checkMobile);
        m.put("User/SendMobileVerifyCode", this::sendCode);
        m.put("User/ChangePassword", this::changePassword);
        m.put("User/ChangePhoto", this::changePhoto);
        m.put("User/GetUserMessage", this::messageCounts);
        m.put("Appler/getApplerName", this::applicantNames);
        m.put("Appler/GetGRApplerDetail", r -> applicantDetail(r, "INDIVIDUAL", "IDNUMBER"));
        m.put("Appler/GetQYApplerDetail", r -> applicantDetail(r, "COMPANY", "ORGANCODE"));
        m.put("Appler/getDefaultAppler", this::defaultApplicant);
        m.put("Consult/ConsultSubmit", this::submitConsult);
        m.put("Consult/GetAuditConsultList", this::consults);
        m.put("Consult/GetAuditConsultDetail", this::consultDetail);
    }

    private JsonObject user(String userGuid) {
        JsonObject u = Store.find(db.users, "UserGuid", userGuid);
        if (u == null) {
            throw refuse("用户不存在");
        }
        return u;
    }

    private JsonObject login(StandInServer.Req r) {
        JsonObject u = Store.find(db.users, "UserName", r.p("UserName"));
        if (u == null || !s(u, "Password").equals(r.p("Password"))) {
            throw refuse("用户名或密码错误");
        }
        return Store.pick(u, "UserGuid", "UserName", "Mobile", "Idnumber", "PhotoUrl");
    }

    /** Both forms: {UserName, Password, Photo, PhotoName} and {UserName, PassWord, Mobile, Idnumber, PWDLEVEL, VerificationCode}. */
    private JsonObject registerUser(StandInServer.Req r) {
        String name = r.p("UserName");
        String password = r.has("PassWord") ? r.p("PassWord") : r.p("Password");
        if (name.isEmpty() || password.isEmpty()) {
            throw refuse("用户名和密码不能为空");
        }
        if (Store.find(db.users, "UserName", name) != null) {
            throw refuse("用户名已存在");
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserGuid", Store.guid());
        u.addProperty("UserName", name);
        u.addProperty("Password", password);
        u.addProperty("Mobile", r.p("Mobile"));
        u.addProperty("Idnumber", r.p("Idnumber"));
        u.addProperty("PwdLevel", r.p("PWDLEVEL"));
        u.addProperty("PhotoUrl", "");
        if (r.has("Mobile")) {
            String mobile = r.p("Mobile");
            if (!Store.isMobile(mobile)) {
                throw refuse("手机号码格式不正确");
            }
            if (!Store.isIdNumber(r.p("Idnumber"))) {
                throw refuse("身份证号码不正确");
            }
            if (Store.find(db.users, "Mobile", mobile) != null) {
                throw refuse("该手机号已被注册");
            }
            String code = r.p("VerificationCode");
            if (code.isEmpty()) {
                throw refuse("请输入验证码");
            }
            Store.Sms sms = db.sms.get(mobile);
            if (sms == null || sms.used() || !sms.code().equals(code)
                    || System.currentTimeMillis() - sms.sentAt() > CODE_LIFETIME_MS) {
                throw refuse("验证码错误或已过期");
            }
            db.sms.put(mobile, new Store.Sms(sms.code(), sms.sentAt(), true));
            // The new user's default personal applicant, so filing and booking have data to prefill.
            JsonObject a = new JsonObject();
            a.addProperty("RowGuid", Store.guid());
            a.addProperty("UserGuid", s(u, "UserGuid"));
            a.addProperty("Type", "INDIVIDUAL");
            a.addProperty("ClientName", name);
            a.addProperty("IS_default", "1");
            a.addProperty("IDNUMBER", r.p("Idnumber"));
            a.addProperty("CONTACTPERSON", name);
            a.addProperty("CONTACTPHONE", mobile);
            a.addProperty("CONTACTMOBILE", mobile);
            db.applicants.add(a);
        } else if (!r.p("Photo").isEmpty()) {
            u.addProperty("PhotoUrl", photo(s(u, "UserGuid"), r));
        }
        db.users.add(u);
        return new JsonObject();
    }

    private String photo(String userGuid, StandInServer.Req r) {
        String url = db.savePhoto(userGuid, r.p("PhotoName").isEmpty() ? "photo.jpg" : r.p("PhotoName"), r.p("Photo"));
        if (url == null) {
            throw refuse("图片格式不正确");
        }
        return url;
    }

    private String checkedMobile(String mobile) {
        if (mobile.isEmpty()) {
            throw refuse("请输入手机号码");
        }
        if (!Store.isMobile(mobile)) {
            throw refuse("手机号码格式不正确");
        }
        return mobile;
    }

    private JsonObject checkMobile(StandInServer.Req r) {
        String mobile = checkedMobile(r.p("Mobile"));
        if (Store.find(db.users, "Mobile", mobile) != null) {
            throw refuse("该手机号已被注册");
        }
        return new JsonObject();
    }

    /** The SMS stand-in: keeps the code for the mobile and prints it on the console. */
    private JsonObject sendCode(StandInServer.Req r) {
        String mobile = checkedMobile(r.p("Mobile"));
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        db.sms.put(mobile, new Store.Sms(code, System.currentTimeMillis(), false));
        System.out.println("[stand-in SMS] to " + mobile + ": 验证码 " + code);
        return new JsonObject();
    }

    private JsonObject changePassword(StandInServer.Req r) {
        JsonObject u = user(r.p("UserGuid"));
        if (!s(u, "Password").equals(r.p("OldPassword"))) {
            throw refuse("原密码不正确");
        }
        if (r.p("NewPassword").isEmpty()) {
            throw refuse("新密码不能为空");
        }
        u.addProperty("Password", r.p("NewPassword"));
        u.addProperty("PwdLevel", r.p("PwdLevel"));
        return new JsonObject();
    }

    private JsonObject changePhoto(StandInServer.Req r) {
        JsonObject u = user(r.p("UserGuid"));
        if (!s(u, "Password").equals(r.p("Password"))) {
            throw refuse("密码错误");
        }
        if (r.p("Photo").isEmpty()) {
            throw refuse("请选择图片");
        }
        u.addProperty("PhotoUrl", photo(s(u, "UserGuid"), r));
        return Store.pick(u, "PhotoUrl");
    }

    /** What needs the user's attention; each count matches its list. */
    private JsonObject messageCounts(StandInServer.Req r) {
        String g = r.p("UserGuid");
        JsonObject area = new JsonObject();
        area.addProperty("ProjectCount", count(db.projects, p -> s(p, "UserGuid").equals(g)
                && s(p, "Status").equals("待补办")));
        area.addProperty("ConsultCount", answered(g, "21"));
        area.addProperty("ComplaintCount", answered(g, "31"));
        area.addProperty("AppointmentCount", count(db.appointments, a -> s(a, "UserGuid").equals(g)
                && Store.activeAppointment(a)));
        area.addProperty("PingJiaCount", count(db.projects, p -> s(p, "UserGuid").equals(g) && Store.awaitingRating(p)));
        return area;
    }

    private String answered(String userGuid, String type) {
        return count(db.consults, c -> s(c, "AskerUserGuid").equals(userGuid) && s(c, "ConsultType").equals(type)
                && s(c, "ISANSWER").equals("1"));
    }

    private static String count(List<JsonObject> table, Predicate<JsonObject> p) {
        return String.valueOf(Store.where(table, p).size());
    }

    private JsonObject applicantNames(StandInServer.Req r) {
        String type = r.p("Type");
        if (!type.equals("INDIVIDUAL") && !type.equals("COMPANY")) {
            throw refuse("申请人类型不正确");
        }
        String g = s(user(r.p("UserGuid")), "UserGuid");
        List<JsonObject> list = Store.where(db.applicants, a -> s(a, "UserGuid").equals(g) && s(a, "Type").equals(type));
        list.replaceAll(a -> Store.pick(a, "RowGuid", "ClientName", "IS_default"));
        JsonObject area = new JsonObject();
        area.add("ApplyerList", Store.wrap("ApplyerInfo", list));
        return area;
    }

    private JsonObject applicantDetail(StandInServer.Req r, String type, String certKey) {
        JsonObject a = Store.find(db.applicants, "RowGuid", r.p("RowGuid"));
        if (a == null || !s(a, "Type").equals(type)) {
            throw refuse("申请人不存在");
        }
        JsonObject d = Store.pick(a, "ClientName", certKey, "DEPTADDRESS", "CONTACTPERSON", "CONTACTPHONE",
                "CONTACTMOBILE", "CONTACTPOSTCODE");
        d.addProperty("ROWGUID", s(a, "RowGuid"));
        return d;
    }

    /** UserArea.individual.defaultINDIVIDUAL: the default personal applicant, else one made from the user. */
    private JsonObject defaultApplicant(StandInServer.Req r) {
        JsonObject u = user(r.p("UserGuid"));
        JsonObject a = Store.where(db.applicants, x -> s(x, "UserGuid").equals(s(u, "UserGuid"))
                && s(x, "Type").equals("INDIVIDUAL") && s(x, "IS_default").equals("1")).stream().findFirst().orElse(null);
        JsonObject d;
        if (a != null) {
            d = Store.pick(a, "CONTACTPERSON", "CONTACTMOBILE", "DEPTADDRESS", "CONTACTPOSTCODE", "CONTACTPHONE",
                    "IDNUMBER", "ClientName");
            d.addProperty("ROWGUID", s(a, "RowGuid"));
        } else {
            d = Store.pick(new JsonObject(), "ROWGUID", "DEPTADDRESS", "CONTACTPOSTCODE");
            d.addProperty("CONTACTPERSON", s(u, "UserName"));
            d.addProperty("ClientName", s(u, "UserName"));
            d.addProperty("CONTACTMOBILE", s(u, "Mobile"));
            d.addProperty("CONTACTPHONE", s(u, "Mobile"));
            d.addProperty("IDNUMBER", s(u, "Idnumber"));
        }
        JsonObject individual = new JsonObject();
        individual.add("defaultINDIVIDUAL", d);
        JsonObject area = new JsonObject();
        area.add("individual", individual);
        return area;
    }

    private JsonObject submitConsult(StandInServer.Req r) {
        if (!CONSULT_TYPES.contains(r.p("ConsultType"))) {
            throw refuse("咨询类型不正确");
        }
        if (Store.find(db.users, "UserGuid", r.p("AskerUserGuid")) == null) {
            throw refuse("请先登录");
        }
        if (r.p("Title").trim().isEmpty()) {
            throw refuse("标题不能为空");
        }
        if (r.p("Question").trim().isEmpty()) {
            throw refuse("内容不能为空");
        }
        JsonObject ou = Store.find(db.ous, "OUGuid", r.p("OUGuid"));
        if (ou == null) {
            throw refuse("部门不存在");
        }
        if (!r.p("askTel").isEmpty() && !Store.isMobile(r.p("askTel"))) {
            throw refuse("手机号码格式不对");
        }
        JsonObject c = Store.pick(r.paras, "ConsultType", "Title", "AskerLoginId", "AskerUserGuid", "AskerUserName",
                "TaskGuid", "OUGuid", "askTel", "askEmail");
        c.addProperty("RowGuid", Store.guid());
        c.addProperty("QUESTION", r.p("Question"));
        c.addProperty("OUName", s(ou, "OUName"));
        c.addProperty("ASKDATE", Store.now());
        c.addProperty("ISANSWER", "0");
        c.addProperty("ANSWER", "");
        c.addProperty("ANSWERDATE", "");
        db.consults.add(c);
        return Store.pick(c, "RowGuid");
    }

    private JsonObject consults(StandInServer.Req r) {
        String g = r.p("UserGuid");
        String text = r.p("QUESTION");
        List<JsonObject> list = Store.page(Store.newestFirst(Store.where(db.consults, c -> s(c, "AskerUserGuid").equals(g)
                && s(c, "ConsultType").equals(r.p("ConsultType"))
                && (s(c, "QUESTION").contains(text) || s(c, "Title").contains(text))), "ASKDATE"),
                r.p("CurrentPageIndex"), r.p("PageSize"));
        list.replaceAll(c -> Store.pick(c, "RowGuid", "ConsultType", "Title", "QUESTION", "ASKDATE", "ISANSWER",
                "ANSWER", "ANSWERDATE", "OUName"));
        JsonObject area = new JsonObject();
        area.add("ConsultList", Store.wrap("ConsultInfo", list));
        return area;
    }

    private JsonObject consultDetail(StandInServer.Req r) {
        JsonObject c = Store.find(db.consults, "RowGuid", r.p("RowGuid"));
        if (c == null) {
            throw refuse("信息不存在");
        }
        return Store.pick(c, "QUESTION", "ANSWER", "ASKDATE", "ISANSWER", "ANSWERDATE", "RowGuid", "Title", "OUName");
    }
}

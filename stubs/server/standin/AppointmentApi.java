// Stand-in for the app's backend (not a product server): the appointment (预约) methods.
package standin;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.refuse;
import static standin.Store.s;

/** AuditAppointment: bookable days, slots with live counts, booking, the user's list and cancelling. */
final class AppointmentApi {
    static final String BOOKED = "已预约";
    static final String CANCELLED = "已取消";

    private final Store db;

    AppointmentApi(Store db) {
        this.db = db;
    }

    void register(Map<String, StandInServer.Action> m) {
        m.put("AuditAppointment/GetYuYueDateList", this::days);
        m.put("AuditAppointment/GetYuYueTimeList", this::slots);
        m.put("AuditAppointment/GetYuYueQNO", this::book);
        m.put("AuditAppointment/getAppointmentList", this::appointments);
        m.put("AuditAppointment/deleteAppointment", this::cancel);
    }

    private static JsonObject list(String listKey, String elementKey, List<JsonObject> records) {
        JsonObject area = new JsonObject();
        area.add(listKey, Store.wrap(elementKey, records));
        return area;
    }

    private JsonObject days(StandInServer.Req r) {
        int n;
        try {
            n = Integer.parseInt(r.p("ShowDays"));
        } catch (NumberFormatException e) {
            n = 5;
        }
        List<JsonObject> days = new ArrayList<>();
        for (String d : Store.bookableDays(Math.max(1, Math.min(n, 30)))) {
            JsonObject o = new JsonObject();
            o.addProperty("Date", d);
            days.add(o);
        }
        return list("YuYueDateList", "YuYueDateInfo", days);
    }

    private JsonObject task(String taskGuid) {
        JsonObject t = Store.find(db.tasks, "TaskGuid", taskGuid);
        if (t == null) {
            throw refuse("事项不存在");
        }
        return t;
    }

    /** A working day after today, as yyyy-MM-dd. */
    private static String bookable(String date) {
        try {
            LocalDate d = LocalDate.parse(date);
            if (d.isAfter(LocalDate.now()) && d.getDayOfWeek() != DayOfWeek.SATURDAY
                    && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                return date;
            }
        } catch (DateTimeParseException e) {
            // refused below
        }
        throw refuse("预约日期无效");
    }

    private int booked(String taskGuid, String date, String start) {
        return Store.where(db.appointments, a -> s(a, "TaskGuid").equals(taskGuid) && s(a, "YuYueDate").equals(date)
                && s(a, "YuYueTimeStart").equals(start) && s(a, "YuYueStatus").equals(BOOKED)).size();
    }

    private JsonObject slots(StandInServer.Req r) {
        String taskGuid = s(task(r.p("TaskGuid")), "TaskGuid");
        String date = bookable(r.p("YuYueDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject slot : db.slots) {
            JsonObject o = Store.pick(slot, "YuYueTimeStart", "YuYueTimeEnd", "YuYueSum");
            o.addProperty("YiYuYueSum", String.valueOf(booked(taskGuid, date, s(slot, "YuYueTimeStart"))));
            rows.add(o);
        }
        return list("YuYueTimeList", "YuYueTimeInfo", rows);
    }

    private JsonObject book(StandInServer.Req r) {
        JsonObject t = task(r.p("TaskGuid"));
        String user = r.p("UserGuid");
        if (Store.find(db.users, "UserGuid", user) == null) {
            throw refuse("请先登录");
        }
        String date = bookable(r.p("YuYueDate"));
        JsonObject slot = Store.where(db.slots, o -> s(o, "YuYueTimeStart").equals(r.p("YuYueTimeStart"))
                && s(o, "YuYueTimeEnd").equals(r.p("YuYueTimeEnd"))).stream().findFirst().orElse(null);
        if (slot == null) {
            throw refuse("预约时段无效");
        }
        if (r.p("UserName").trim().isEmpty()) {
            throw refuse("请输入姓名");
        }
        if (!Store.isIdNumber(r.p("IdentityCardID"))) {
            throw refuse("身份证不正确");
        }
        if (!Store.isMobile(r.p("Mobile"))) {
            throw refuse("手机号码格式错误");
        }
        String start = s(slot, "YuYueTimeStart");
        if (!Store.where(db.appointments, a -> s(a, "UserGuid").equals(user) && s(a, "TaskGuid").equals(s(t, "TaskGuid"))
                && s(a, "YuYueDate").equals(date) && s(a, "YuYueTimeStart").equals(start)
                && s(a, "YuYueStatus").equals(BOOKED)).isEmpty()) {
            throw refuse("您已预约该时段");
        }
        if (booked(s(t, "TaskGuid"), date, start) >= Integer.parseInt(s(slot, "YuYueSum"))) {
            throw refuse("该时段预约已满");
        }
        JsonObject a = Store.pick(r.paras, "UserGuid", "UserName", "Mobile", "IdentityCardID");
        a.addProperty("AppointmentGuid", Store.guid());
        a.addProperty("TaskGuid", s(t, "TaskGuid"));
        a.addProperty("TaskName", s(t, "TaskName"));
        a.addProperty("YuYueDate", date);
        a.addProperty("YuYueTimeStart", start);
        a.addProperty("YuYueTimeEnd", s(slot, "YuYueTimeEnd"));
        a.addProperty("QNO", String.format("A%03d", db.appointments.size() + 1));
        a.addProperty("YuYueStatus", BOOKED);
        a.addProperty("CreateDate", Store.now());
        db.appointments.add(a);
        return Store.pick(a, "AppointmentGuid", "QNO");
    }

    /** ShowType "yjyy": the bookings to come, soonest first; otherwise the others, latest first. */
    private JsonObject appointments(StandInServer.Req r) {
        String user = r.p("UserGuid");
        boolean current = r.p("ShowType").equals("yjyy");
        List<JsonObject> mine = Store.where(db.appointments, a -> s(a, "UserGuid").equals(user)
                && Store.activeAppointment(a) == current);
        Comparator<JsonObject> when = Comparator.comparing(a -> s(a, "YuYueDate") + s(a, "YuYueTimeStart"));
        mine.sort(current ? when : when.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Store.page(mine, r.p("CurrentPageIndex"), r.p("PageSize"))) {
            JsonObject o = Store.pick(a, "AppointmentGuid", "TaskGuid", "TaskName", "QNO");
            o.addProperty("AppointmentTime", s(a, "YuYueDate") + " " + s(a, "YuYueTimeStart") + "~" + s(a, "YuYueTimeEnd"));
            o.addProperty("YuYueStatus", !current && s(a, "YuYueStatus").equals(BOOKED) ? "已过期" : s(a, "YuYueStatus"));
            rows.add(o);
        }
        return list("AppointmentList", "AppointmentInfo", rows);
    }

    /** Cancels a booking to come: it frees the slot and moves to the history as 已取消. */
    private JsonObject cancel(StandInServer.Req r) {
        JsonObject a = Store.find(db.appointments, "AppointmentGuid", r.p("AppointmentGuid"));
        if (a == null) {
            throw refuse("预约不存在");
        }
        if (s(a, "YuYueStatus").equals(CANCELLED)) {
            throw refuse("该预约已取消");
        }
        if (!Store.activeAppointment(a)) {
            throw refuse("该预约已过期，不能取消");
        }
        a.addProperty("YuYueStatus", CANCELLED);
        return new JsonObject();
    }
}

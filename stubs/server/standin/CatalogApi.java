// Stand-in for the app's backend (not a product server): the catalogue, centre, queue and update methods.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.StandInServer.refuse;
import static standin.Store.s;

/** TaskKind, AuditTask (tasks and collections), CenterInformation, AuditWindow, Queue and Update. */
final class CatalogApi {
    /** The task fields a searchCondition "FIELD:value" may name (besides OUGUID); values are ";" lists. */
    private static final List<String> CATEGORY_FIELDS = List.of("TASKCLASS_FORPERSON", "LIFECYCLE_FORPERSION",
            "APPLYERCLASS_FORPERSION", "TASKCLASS_FORCOMPANY", "ACTIVITY_FORCOMPANY", "APPLYERCLASS_FORCOMPANY",
            "CLASS_FORPUBSERVE");
    private static final String[] TASK_ITEM = {"Item_ID", "TaskName", "OUName", "TaskGuid", "Url", "Isurl", "Isfw"};

    private final Store db;

    CatalogApi(Store db) {
        this.db = db;
    }

    void register(Map<String, StandInServer.Action> m) {
        m.put("TaskKind/GetTaskKindsByCodeName", this::kinds);
        m.put("TaskKind/GetTaskKindOU", this::departments);
        m.put("AuditTask/GetHotTaskNoType", this::hotTasks);
        m.put("AuditTask/GetHotTask", this::hotTasks);
        m.put("AuditTask/GetTaskList", this::taskList);
        m.put("AuditTask/GetTaskDetail", this::taskDetail);
        m.put("AuditTask/InsertCollectTaskInfo", this::collect);
        m.put("AuditTask/GetCollectionTaskInfo", this::collections);
        m.put("AuditTask/deleteCollection", this::deleteCollection);
        m.put("CenterInformation/GetXCPicList", this::banners);
        m.put("CenterInformation/GetZXJJDetail", r -> one("InfoContent", db.centreIntro));
        m.put("AuditWindow/GetAuditWindowList", this::windowPhones);
        m.put("Queue/GetWaitCountbyLobby", this::lobbies);
        m.put("Queue/GetWindowListByLobby", this::lobbyWindows);
        m.put("Update/GetNewestVersion", this::newestVersion);
    }

    private static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject list(String listKey, String elementKey, List<JsonObject> records) {
        JsonObject area = new JsonObject();
        area.add(listKey, Store.wrap(elementKey, records));
        return area;
    }

    private static List<JsonObject> picked(List<JsonObject> records, String... keys) {
        List<JsonObject> r = new ArrayList<>();
        records.forEach(o -> r.add(Store.pick(o, keys)));
        return r;
    }

    private JsonObject task(String taskGuid) {
        JsonObject t = Store.find(db.tasks, "TaskGuid", taskGuid);
        if (t == null) {
            throw refuse("事项不存在");
        }
        return t;
    }

    private JsonObject kinds(StandInServer.Req r) {
        return list("ItemList", "ItmeInfo", picked(db.kinds.getOrDefault(r.p("CodeName"), List.of()),
                "ItemText", "flag", "ItemValue", "ItemUrl", "ItemOnlineUrl"));
    }

    /** The departments of the area named by LobbyType; all when it is empty. */
    private JsonObject departments(StandInServer.Req r) {
        String area = r.p("LobbyType");
        return list("OUList", "OUInfo", picked(Store.where(db.ous, o -> area.isEmpty() || s(o, "area").equals(area)),
                "OUName", "OUUrl", "OUGuid"));
    }

    private JsonObject hotTasks(StandInServer.Req r) {
        return list("HotTaskList", "TaskInfo", picked(Store.where(db.tasks, t -> s(t, "hot").equals("1")), TASK_ITEM));
    }

    private JsonObject taskList(StandInServer.Req r) {
        String type = r.p("ApplyerType");
        String area = r.p("area");
        String text = r.p("otherContent");
        String condition = r.p("searchCondition");
        Predicate<JsonObject> match = t -> (area.isEmpty() || s(t, "area").equals(area))
                && (type.isEmpty() || List.of(s(t, "APPLYERTYPE").split(";")).contains(type))
                && s(t, "TaskName").contains(text);
        if (!condition.isEmpty()) {
            int colon = condition.indexOf(':');
            String field = colon < 0 ? condition : condition.substring(0, colon);
            String value = colon < 0 ? "" : condition.substring(colon + 1);
            if (field.equals("OUGUID")) {
                match = match.and(t -> s(t, "OUGuid").equals(value));
            } else if (CATEGORY_FIELDS.contains(field)) {
                match = match.and(t -> List.of(s(t, field).split(";")).contains(value));
            } else {
                throw refuse("查询条件不正确");
            }
        }
        return list("TaskList", "TaskInfo", picked(Store.page(Store.where(db.tasks, match),
                r.p("CurrentPageIndex"), r.p("PageSize")), TASK_ITEM));
    }

    private JsonObject taskDetail(StandInServer.Req r) {
        JsonObject t = task(r.p("TaskGuid"));
        JsonObject area = Store.pick(t, "TaskGuid", "TaskName", "Item_ID", "OUGuid", "OUName", "PROMISE_DAY",
                "LINK_TEL", "CHARGE_FLAG", "TASKTYPE", "IS_CERTIFICATE", "CONDITION", "TaskOutImgAttachGuid",
                "WEBAPPLYTYPE", "APPLYERTYPE", "Url", "Isurl", "Isfw");
        area.add("MatericalList", Store.wrap("MatericalInfo", picked(Store.objects(t.getAsJsonArray("materials")),
                "MaterialGuid", "MatericalName", "NECESSITY", "Template_ASInfoGroupGuid", "EXAMPLEATTACHGUID")));
        area.add("TaskFAQList", Store.wrap("TaskFAQInfo", picked(Store.objects(t.getAsJsonArray("faqs")),
                "Question", "Answer")));
        return area;
    }

    private JsonObject collect(StandInServer.Req r) {
        String user = r.p("AccountGuid");
        if (Store.find(db.users, "UserGuid", user) == null) {
            throw refuse("请先登录");
        }
        JsonObject t = task(r.p("TaskGuid"));
        if (!Store.where(db.collections, c -> s(c, "AccountGuid").equals(user)
                && s(c, "ClientIdentifier").equals(s(t, "TaskGuid"))).isEmpty()) {
            throw refuse("该事项已收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("RowGuid", Store.guid());
        c.addProperty("AccountGuid", user);
        c.addProperty("ClientIdentifier", s(t, "TaskGuid"));
        c.addProperty("TaskGuid", s(t, "TaskGuid"));
        c.addProperty("ClientTitle", s(t, "TaskName"));
        c.addProperty("ouname", s(t, "OUName"));
        c.addProperty("ClientType", r.p("ClientType"));
        c.addProperty("CollectDate", Store.now());
        db.collections.add(c);
        return new JsonObject();
    }

    private JsonObject collections(StandInServer.Req r) {
        String user = r.p("AccountGuid");
        String type = r.p("ClientType");
        List<JsonObject> mine = Store.where(db.collections, c -> s(c, "AccountGuid").equals(user)
                && (type.isEmpty() || s(c, "ClientType").equals(type)) && s(c, "ClientTitle").contains(r.p("TaskName")));
        return list("ClientList", "ClientInfo", picked(Store.page(Store.newestFirst(mine, "CollectDate"),
                r.p("CurrentPageIndex"), r.p("PageSize")), "RowGuid", "ClientIdentifier", "TaskGuid", "ClientTitle", "ouname"));
    }

    private JsonObject deleteCollection(StandInServer.Req r) {
        if (!db.collections.removeIf(c -> s(c, "AccountGuid").equals(r.p("AccountGuid"))
                && s(c, "ClientIdentifier").equals(r.p("ClientIdentifier")))) {
            throw refuse("收藏不存在");
        }
        return new JsonObject();
    }

    private JsonObject banners(StandInServer.Req r) {
        return list("XCPicList", "XCPicInfo", picked(db.banners, "PicTitle", "PicUrl"));
    }

    private JsonObject windowPhones(StandInServer.Req r) {
        return list("WindowList", "WindowInfo", picked(Store.page(Store.where(db.windowPhones,
                w -> s(w, "WindowName").contains(r.p("WindowName"))), r.p("CurrentPageIndex"), r.p("PageSize")),
                "WindowName", "Tel"));
    }

    /** A lobby's waiting count: its status text (e.g. 未开始) while closed, else its waiting tickets. */
    private static String waitCount(JsonObject lobby) {
        String status = s(lobby, "Status");
        return status.isEmpty() ? String.valueOf(lobby.getAsJsonArray("tickets").size()) : status;
    }

    private JsonObject lobbies(StandInServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : db.lobbies) {
            JsonObject o = Store.pick(l, "LobbyType", "LobbyName");
            o.addProperty("WaitCount", waitCount(l));
            list.add(o);
        }
        return list("LobbyList", "LobbyInfo", list);
    }

    /** The lobby's windows; WaitNum = people ahead of ticket QNO when it waits there, else all waiting. */
    private JsonObject lobbyWindows(StandInServer.Req r) {
        JsonObject lobby = Store.find(db.lobbies, "LobbyType", r.p("LobbyType"));
        if (lobby == null) {
            throw refuse("大厅不存在");
        }
        List<String> tickets = new ArrayList<>();
        lobby.getAsJsonArray("tickets").forEach(e -> tickets.add(e.getAsString()));
        List<JsonObject> windows = new ArrayList<>();
        for (JsonObject w : Store.objects(lobby.getAsJsonArray("windows"))) {
            JsonObject o = Store.pick(w, "WindowNO", "WindowName", "HandleNO");
            String prefix = s(w, "prefix");
            o.addProperty("WindowWaitNum", String.valueOf(tickets.stream().filter(t -> t.startsWith(prefix)).count()));
            windows.add(o);
        }
        JsonObject area = list("WindowList", "WindowInfo", windows);
        int ahead = tickets.indexOf(r.p("QNO").toUpperCase());
        area.addProperty("WaitNum", !s(lobby, "Status").isEmpty() ? s(lobby, "Status")
                : String.valueOf(ahead >= 0 ? ahead : tickets.size()));
        area.addProperty("WorkTime", s(lobby, "WorkTime"));
        return area;
    }

    static String apkName(JsonObject version) {
        return "app-" + s(version, "VersionName") + ".apk";
    }

    private JsonObject newestVersion(StandInServer.Req r) {
        if (r.p("AppGuid").isEmpty()) {
            throw refuse("应用标识不能为空");
        }
        JsonObject v = Store.pick(db.version, "VersionCode", "VersionName", "UpdateInfo");
        v.addProperty("DownloadUrl", "http://" + Store.HOST + "/EpointApp/apk/" + Store.encode(apkName(db.version)));
        return v;
    }
}

// Stand-in for the app's backend (not a product server): its in-memory data, seeded from seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The stand-in's tables: records are JSON objects holding wire names and string values. */
final class Store {
    /** Seed values and built URLs write the request's host as this mark; the reply fills it in. */
    static final String HOST = "{host}";

    final JsonObject version;
    final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    final List<JsonObject> ous, tasks, slots, users, applicants, projects, attachments, appointments,
            collections, consults, banners, windowPhones, lobbies;
    final List<JsonObject> materials = new ArrayList<>();
    final String centreIntro;
    /** File bytes by key: attachments by AttachGuid, "photo/<UserGuid>/<name>", "banner/<n>.png". */
    final Map<String, byte[]> files = new HashMap<>();
    /** The SMS stand-in: the last code sent to each mobile. */
    final Map<String, Sms> sms = new HashMap<>();
    private int photoSeq;

    record Sms(String code, long sentAt, boolean used) { }

    Store(String seedPath) {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seedPath, e);
        }
        version = seed.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("kinds").entrySet()) {
            kinds.put(e.getKey(), objects(e.getValue().getAsJsonArray()));
        }
        ous = table(seed, "ous");
        tasks = table(seed, "tasks");
        slots = table(seed, "slots");
        users = table(seed, "users");
        applicants = table(seed, "applicants");
        projects = table(seed, "projects");
        attachments = table(seed, "attachments");
        appointments = table(seed, "appointments");
        collections = table(seed, "collections");
        consults = table(seed, "consults");
        banners = table(seed, "banners");
        windowPhones = table(seed, "windowPhones");
        lobbies = table(seed, "lobbies");
        centreIntro = seed.get("centreIntro").getAsString();

        for (JsonObject t : tasks) {
            t.addProperty("OUName", s(find(ous, "OUGuid", s(t, "OUGuid")), "OUName"));
            for (String flag : new String[] {"Isurl", "Isfw"}) {
                t.addProperty(flag, s(t, flag).isEmpty() ? "false" : s(t, flag));
            }
        }
        for (JsonObject p : projects) {
            // Seeded projects take the task's fields and material rows, with ids a test can name.
            String id = s(p, "ProjectGuid");
            fromTask(p);
            addMaterials(p, n -> "mi-" + id + "-" + n, n -> "cg-" + id + "-" + n);
        }
        for (JsonObject a : attachments) {
            String content = s(a, "Content");
            a.remove("Content");
            files.put(s(a, "AttachGuid"), content.isEmpty() && s(a, "AttachFileName").endsWith(".png")
                    ? png(240, 160, color(s(a, "Color")), true) : content.getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 0; i < banners.size(); i++) {
            JsonObject b = banners.get(i);
            String name = (i + 1) + ".png";
            files.put("banner/" + name, png(640, 280, color(s(b, "Color")), false));
            b.addProperty("PicUrl", "http://" + HOST + "/EpointApp/banner/" + name);
        }
        for (JsonObject a : appointments) {
            a.addProperty("YuYueDate", day(s(a, "YuYueDate")));
        }
    }

    private static List<JsonObject> table(JsonObject seed, String key) {
        return objects(seed.getAsJsonArray(key));
    }

    /** The array's objects; none when the array is absent. */
    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /** Copies the task's fields a project shows (those the project does not hold already). */
    void fromTask(JsonObject project) {
        JsonObject task = find(tasks, "TaskGuid", s(project, "TaskGuid"));
        for (String k : new String[] {"TaskName", "OUName", "PROMISE_DAY", "CHARGE_FLAG", "TASKTYPE", "IS_CERTIFICATE",
                "CONDITION"}) {
            if (!project.has(k)) {
                project.addProperty(k, s(task, k));
            }
        }
        if (!project.has("TaskAPPLYERTYPE")) {
            project.addProperty("TaskAPPLYERTYPE", s(task, "APPLYERTYPE"));
        }
    }

    /** Instantiates the task's materials for a project; ids come from the material's 1-based index. */
    void addMaterials(JsonObject project, IntFunction<String> instanceId, IntFunction<String> clientGuid) {
        JsonObject task = find(tasks, "TaskGuid", s(project, "TaskGuid"));
        List<JsonObject> list = objects(task.getAsJsonArray("materials"));
        for (int i = 0; i < list.size(); i++) {
            JsonObject m = list.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("MaterialInstanceGuid", instanceId.apply(i + 1));
            row.addProperty("ProjectGuid", s(project, "ProjectGuid"));
            row.addProperty("MaterialGuid", s(m, "MaterialGuid"));
            row.addProperty("MaterialName", s(m, "MatericalName"));
            row.addProperty("Necessity", s(m, "NECESSITY"));
            row.addProperty("MaxAttachCount", s(m, "MaxAttachCount"));
            row.addProperty("ClientGuid", clientGuid.apply(i + 1));
            materials.add(row);
        }
    }

    // ---- records ----

    /** The value of a key as a string, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy holding only these keys, each a string ("" when absent). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.addProperty(k, s(o, k));
        }
        return r;
    }

    /** The wire list: each record wrapped as {elementKey: record}. */
    static JsonArray wrap(String elementKey, List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            JsonObject w = new JsonObject();
            w.add(elementKey, r);
            a.add(w);
        }
        return a;
    }

    static JsonObject find(List<JsonObject> table, String key, String value) {
        for (JsonObject r : table) {
            if (s(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    static List<JsonObject> where(List<JsonObject> table, Predicate<JsonObject> p) {
        return table.stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first by the given date field; among equal dates the later added comes first. */
    static List<JsonObject> newestFirst(List<JsonObject> records, String dateKey) {
        List<JsonObject> r = new ArrayList<>(records);
        Collections.reverse(r);
        r.sort(Comparator.comparing((JsonObject o) -> s(o, dateKey)).reversed());
        return r;
    }

    /** The slice [(page-1)*size, page*size) of a list; a missing or bad index is 1, size 20. */
    static <T> List<T> page(List<T> all, String pageIndex, String pageSize) {
        int index = number(pageIndex, 1);
        int size = number(pageSize, 20);
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int number(String text, int otherwise) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    // ---- derived values the lists and counts share ----

    int attachCount(String clientGuid) {
        return where(attachments, a -> s(a, "ClientGuid").equals(clientGuid)).size();
    }

    List<JsonObject> materialsOf(String projectGuid) {
        return where(materials, m -> s(m, "ProjectGuid").equals(projectGuid));
    }

    /** A booked appointment not yet past. */
    static boolean activeAppointment(JsonObject a) {
        return s(a, "YuYueStatus").equals("已预约") && s(a, "YuYueDate").compareTo(today()) >= 0;
    }

    /** A finished project the user has not rated yet. */
    static boolean awaitingRating(JsonObject p) {
        return s(p, "ProjectStatus").equals("90") && s(p, "Project_MYD").isEmpty();
    }

    /** Stores a user's photo (Base64, line breaks allowed) and returns its URL; null for bad Base64. */
    String savePhoto(String userGuid, String photoName, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String name = (++photoSeq) + "_" + photoName;
        files.put("photo/" + userGuid + "/" + name, bytes);
        return "http://" + HOST + "/EpointApp/photo/" + userGuid + "/" + encode(name);
    }

    /** The download URL of an attachment, its file name last and percent-encoded (%20 for spaces). */
    static String attachUrl(JsonObject a) {
        return "http://" + HOST + "/EpointApp/attach/" + s(a, "AttachGuid") + "/" + encode(s(a, "AttachFileName"));
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- dates ----

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** The next n working days (Monday to Friday) after today, as yyyy-MM-dd. */
    static List<String> bookableDays(int n) {
        List<String> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now().plusDays(1); days.size() < n; d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(d.toString());
            }
        }
        return days;
    }

    /** A seed date: "day+N" is the N-th bookable day, "day-N" is N days ago, anything else stays. */
    private static String day(String text) {
        if (text.startsWith("day+")) {
            List<String> days = bookableDays(Integer.parseInt(text.substring(4)));
            return days.get(days.size() - 1);
        }
        if (text.startsWith("day-")) {
            return LocalDate.now().minusDays(Integer.parseInt(text.substring(4))).toString();
        }
        return text;
    }

    // ---- checks ----

    static boolean isMobile(String text) {
        return text.matches("1[3-9]\\d{9}");
    }

    /** An 18-character PRC ID number whose last character is the ISO 7064 MOD 11-2 check. */
    static boolean isIdNumber(String text) {
        if (!text.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }

    // ---- images made from code ----

    private static int color(String hex) {
        return hex.isEmpty() ? 0x3A7BD5 : Integer.parseInt(hex.substring(1), 16);
    }

    /** A PNG: a banner is the colour over a white band; a chart is three boxes joined by a line. */
    static byte[] png(int w, int h, int rgb, boolean chart) {
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean box = y > h / 3 && y < 2 * h / 3 && x % (w / 3) > w / 12 && x % (w / 3) < w / 4;
                boolean line = Math.abs(y - h / 2) < 2 && x > w / 12 && x < w - w / 12;
                px[y * w + x] = chart ? (box || line ? rgb : 0xFFFFFF) : (y > h * 3 / 4 ? 0xFFFFFF : rgb);
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(c >> 16);
                        z.write(c >> 8);
                        z.write(c);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}

// Stand-in for the app's backend (not a product server): the HTTP server, its routing and envelope.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers {@code POST <any prefix>/<Service>/<method>} with the reply envelope, from one in-memory
 * store seeded from {@code stubs/server/seed.json} (or the path in system property {@code standin.seed}),
 * and serves files by GET under {@code <any prefix>/attach|photo|banner|apk/...}, so also relative to a REST base.
 */
public final class StandInServer {
    /** One server method: reads the request, returns UserArea or throws {@link Refused}. */
    interface Action {
        JsonObject run(Req r);
    }

    /** A refusal of bad input: BusinessInfo.Code "0" with this message for the user. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    /** The request's paras. */
    static final class Req {
        final JsonObject paras;

        Req(JsonObject paras) {
            this.paras = paras;
        }

        /** A para as sent, "" when absent or null. */
        String p(String key) {
            return Store.s(paras, key);
        }

        boolean has(String key) {
            return paras.has(key);
        }
    }

    static Refused refuse(String message) {
        return new Refused(message);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Action> actions = new HashMap<>();

    private StandInServer(int port) throws IOException {
        store = new Store(System.getProperty("standin.seed", "stubs/server/seed.json"));
        new AccountApi(store).register(actions);
        new CatalogApi(store).register(actions);
        new CaseApi(store).register(actions);
        new AppointmentApi(store).register(actions);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/EpointApp/rest";
    }

    public String platformUrl() {
        return "http://127.0.0.1:" + port() + "/EpointMobilePlatform6";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the mobile, or null. */
    public String lastVerifyCode(String mobile) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(mobile);
            return sms == null ? null : sms.code();
        }
    }

    /** Sets the newest app version that the update check reports. */
    public void setNewestVersion(int code, String name) {
        synchronized (store) {
            store.version.addProperty("VersionCode", String.valueOf(code));
            store.version.addProperty("VersionName", name);
            store.version.addProperty("UpdateInfo", "新版本 " + name + " 已发布");
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server (not a product server) on port " + s.port());
        System.out.println("REST base:     " + s.baseUrl());
        System.out.println("Platform base: " + s.platformUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            if (ex.getRequestMethod().equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String json = GSON.toJson(answer(ex.getRequestURI().getPath(), body)).replace(Store.HOST, host);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), null);
            } else {
                serveFile(ex);
            }
        } finally {
            ex.close();
        }
    }

    /** The reply envelope for a REST call. */
    private JsonObject answer(String path, String body) {
        String[] seg = path.split("/");
        String method = seg.length < 2 ? path : seg[seg.length - 2] + "/" + seg[seg.length - 1];
        Action action = actions.get(method);
        if (action == null) {
            return envelope("0", "未知的接口: " + method, "0", "未知的接口: " + method, new JsonObject());
        }
        JsonObject paras;
        try {
            JsonElement p = JsonParser.parseString(body).getAsJsonObject().get("paras");
            paras = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return envelope("0", "请求格式不正确", "0", "请求格式不正确", new JsonObject());
        }
        try {
            JsonObject area;
            synchronized (store) {
                area = action.run(new Req(paras));
            }
            return envelope("1", "成功", "1", "成功", area);
        } catch (Refused e) {
            return envelope("1", "成功", "0", e.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope("0", "服务器内部错误: " + e, "0", "服务器内部错误", new JsonObject());
        }
    }

    private static JsonObject envelope(String returnCode, String returnText, String businessCode,
                                       String businessText, JsonObject userArea) {
        JsonObject r = new JsonObject();
        r.add("ReturnInfo", info(returnCode, returnText));
        r.add("BusinessInfo", info(businessCode, businessText));
        r.add("UserArea", userArea);
        return r;
    }

    private static JsonObject info(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Description", description);
        return o;
    }

    /** GET <any prefix>/attach/<AttachGuid>/<any name>, photo/<UserGuid>/<name>, banner/<n>.png, apk/<name>. */
    private void serveFile(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getRawPath().split("/");
        int i = 0;
        while (i < seg.length && !List.of("attach", "photo", "banner", "apk").contains(seg[i])) {
            i++;
        }
        String kind = seg.length > i + 1 ? seg[i] : "";
        String name = kind.isEmpty() ? "" : URLDecoder.decode(seg[seg.length - 1], StandardCharsets.UTF_8);
        byte[] bytes = null;
        synchronized (store) {
            if (kind.equals("attach")) {
                JsonObject a = Store.find(store.attachments, "AttachGuid", seg[i + 1]);
                if (a != null) {
                    bytes = store.files.get(Store.s(a, "AttachGuid"));
                    name = Store.s(a, "AttachFileName");
                }
            } else if (kind.equals("photo") && seg.length == i + 3) {
                bytes = store.files.get("photo/" + seg[i + 1] + "/" + name);
            } else if (kind.equals("banner")) {
                bytes = store.files.get("banner/" + name);
            } else if (kind.equals("apk") && name.equals(CatalogApi.apkName(store.version))) {
                bytes = ("Stand-in package of version " + Store.s(store.version, "VersionName"))
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), null);
        } else {
            send(ex, 200, contentType(name), bytes, "inline; filename*=UTF-8''" + Store.encode(name));
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "doc": return "application/msword";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String disposition)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (disposition != null) {
            ex.getResponseHeaders().set("Content-Disposition", disposition);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the school backend: an HTTP server on 127.0.0.1 answering the app's two Retrofit services from data.json and serving files/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class BackendServer {
    private static final Path DIR = Paths.get(System.getProperty("backend.dir", "stubs/backend"));
    private static final Gson GSON = new Gson();
    private static boolean started;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> logins = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private JsonArray saved;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) {
        ensureStarted();
    }

    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
            int port = GSON.fromJson(text, JsonObject.class).get("port").getAsInt();
            BackendServer backend = new BackendServer(GSON.fromJson(text.replace("{base}", "http://127.0.0.1:" + port), JsonObject.class));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", backend::handle);
            server.start();
        } catch (BindException alreadyRunning) {
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> p = params(ex);
            JsonObject out;
            switch (ex.getRequestMethod() + " " + path) {
                case "GET /school/info": out = obj("data", obj("data", data.get("school"))); break;
                case "POST /cas/login": out = login(p.get("username"), p.get("password")); break;
                case "GET /navigate": out = navigate(p.get("routerName")); break;
                case "POST /push/bind": out = bindPush(p.get("originType"), p.get("cid")); break;
                case "POST /home/config": out = saveConfig(p.get("object")); break;
                case "POST /home/item": out = saveItem(p.get("routerName"), p.get("routerObject")); break;
                case "GET /app/city": out = city(Integer.parseInt(p.get("parentId")), Integer.parseInt(p.get("level"))); break;
                case "GET /app/schools": out = schools(Integer.parseInt(p.get("cityId"))); break;
                case "GET /app/version/check": out = checkVersion(p.get("version"), p.get("mobileType")); break;
                case "GET /app/version/list": out = versionList(p.get("mobileType"), p.get("isForce")); break;
                case "POST /app/device/register": out = registerDevice(p); break;
                default: send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8)); return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException malformed) {
            send(ex, 400, "text/plain", ("bad request: " + malformed).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject login(String userName, String encodedPassword) {
        JsonObject user = find("users", "userName", userName);
        String password = new String(Base64.getDecoder().decode(encodedPassword), StandardCharsets.UTF_8);
        if (user == null) {
            return loginResult("1", "用户不存在", null);
        }
        if (!user.get("password").getAsString().equals(password)) {
            return loginResult("2", "密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        logins.put(userName, System.currentTimeMillis());
        return loginResult("0", "登录成功", token);
    }

    private static JsonObject loginResult(String code, String status, String token) {
        return obj("error_code", code, "data", obj("access_token", token, "code", code, "status", status));
    }

    private JsonObject navigate(String token) {
        String userName = tokens.get(token);
        if (userName == null || !live(userName)) {
            return obj("error_code", "401");
        }
        JsonElement role = data.getAsJsonObject("roleNavigate").get(find("users", "userName", userName).get("role").getAsString());
        return obj("error_code", "0", "data", obj("data", obj("roleNavigate", role, "userNavigate", saved)));
    }

    private JsonObject saveConfig(String object) {
        JsonObject edit = GSON.fromJson(object, JsonObject.class);
        if (!live(edit.get("userName").getAsString())) {
            return saveResult("99", "登录已过期");
        }
        saved = edit.getAsJsonArray("items");
        return saveResult("0", "保存成功");
    }

    private JsonObject saveItem(String item, String userName) {
        JsonObject entity = Objects.requireNonNull(GSON.fromJson(item, JsonObject.class));
        if (!live(userName)) {
            return saveResult("99", "登录已过期");
        }
        if (saved == null) {
            saved = new JsonArray();
        }
        saved.add(entity);
        return saveResult("0", "保存成功");
    }

    private static JsonObject saveResult(String code, String msg) {
        return obj("error_code", "0", "data", obj("code", code, "msg", msg));
    }

    private boolean live(String userName) {
        Long at = logins.get(userName);
        return at != null && System.currentTimeMillis() - at < data.get("sessionSeconds").getAsLong() * 1000;
    }

    private JsonObject bindPush(String originType, String cid) {
        if (Objects.toString(originType, "").isEmpty() || Objects.toString(cid, "").isEmpty()) {
            return obj("code", 1, "msg", "绑定参数为空");
        }
        pushIds.put(originType, cid);
        return obj("code", 0, "msg", "绑定成功");
    }

    private JsonObject city(int parentId, int level) {
        JsonObject node = findCity(data.getAsJsonObject("cities"), parentId);
        if (node == null) {
            return result(1, "城市不存在", null);
        }
        JsonArray layer = new JsonArray();
        layer.add(node);
        for (int i = 0; i < level; i++) {
            JsonArray next = new JsonArray();
            for (JsonElement e : layer) {
                if (e.getAsJsonObject().has("children")) {
                    next.addAll(e.getAsJsonObject().getAsJsonArray("children"));
                }
            }
            layer = next;
        }
        return result(0, "成功", obj("id", parentId, "name", node.get("name"), "children", layer));
    }

    private static JsonObject findCity(JsonObject node, int id) {
        if (node.get("id").getAsInt() == id) {
            return node;
        }
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject found = findCity(child.getAsJsonObject(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject schools(int id) {
        JsonArray list = new JsonArray();
        for (JsonElement school : data.getAsJsonArray("schools")) {
            if (school.getAsJsonObject().get("cityId").getAsInt() == id) {
                list.add(school);
            }
        }
        return result(0, "成功", list);
    }

    private JsonObject checkVersion(String schoolId, String mobileType) {
        if (find("schools", "schoolId", schoolId) == null) {
            return result(1, "学校不存在", null);
        }
        JsonObject newest = versions(mobileType).max(Comparator.comparingLong(BackendServer::versionKey)).orElse(null);
        return result(0, newest == null ? "暂无版本" : "成功", newest);
    }

    private JsonObject versionList(String mobileType, String isForce) {
        JsonArray list = new JsonArray();
        versions(mobileType).filter(v -> !"1".equals(isForce) || v.get("forceUpdate").getAsBoolean())
                .sorted(Comparator.comparingLong(BackendServer::versionKey).reversed())
                .forEach(list::add);
        return list.size() == 0 ? result(0, "暂无版本", null) : result(0, "成功", list);
    }

    private Stream<JsonObject> versions(String mobileType) {
        return StreamSupport.stream(data.getAsJsonArray("versions").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(v -> v.get("mobileType").getAsString().equalsIgnoreCase(mobileType));
    }

    private static long versionKey(JsonObject version) {
        String[] parts = version.get("currentVersion").getAsString().replace("V", "").split("\\.");
        long key = 0;
        for (int i = 0; i < 4; i++) {
            key = key * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return key;
    }

    private JsonObject registerDevice(Map<String, String> p) {
        if (find("schools", "schoolId", p.get("applicationKey")) == null) {
            return obj("code", 1, "msg", "未知学校");
        }
        devices.add(p);
        return obj("code", 0, "msg", "注册成功");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) keyValues[i], v.toString());
            }
        }
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        Path files = DIR.resolve("files").toAbsolutePath().normalize();
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}

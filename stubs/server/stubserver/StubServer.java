/*
 * Stand-in of the TempSteward backend, for tests and local runs: an in-memory HTTP server (JDK HttpServer + Gson)
 * answering every path of ApiService from the state it holds. It is its own SMS gateway (random 6-digit code per
 * phone, printed; only the last one is accepted) and has a plain lab "OCR" stand-in. Seed data: stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final String NO_LOGIN = "用户未登录";
    private static final String SELF = "本人";
    private static final String[] TABLES = {"users", "accounts", "temperatures", "symptoms", "medications", "visits",
            "policies", "claims", "bounties", "reports", "posts"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private final JsonObject seed;
    private final JsonObject db = new JsonObject();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    private static class NoSession extends RuntimeException {
    }

    private static class Part {
        String name, filename;
        byte[] data;
    }

    private static class Req {
        String path;
        String session;
        Map<String, String> q = new HashMap<>();
        JsonObject json = new JsonObject();
        Map<String, List<Part>> parts = new HashMap<>();
        String text = "";
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        seed = new JsonParser().parse(loadSeed().replace("{base}", baseUrl())).getAsJsonObject();
        for (String t : TABLES) {
            db.add(t, new JsonArray());
        }
        db.add("sessions", new JsonObject());
        db.add("sms", new JsonObject());
        db.add("version", seed.get("version").deepCopy());
        // The share icon sharingContent names (a plain 16x16 PNG), so the app can load it before sharing.
        files.put(str(seed.getAsJsonObject("share"), "icon"), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mPQmtv/nxLMMGrAqAGjBgwXAwC6hVUfNudPlgAAAABJRU5ErkJggg=="));
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** After stop(): serves again on the same port with the state it held (a test's "server back up"). */
    public void restart() {
        try {
            http = HttpServer.create(http.getAddress(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized String lastCode(String phone) {
        return str(db.getAsJsonObject("sms"), phone);
    }

    public synchronized void setVersionCode(int versionCode) {
        db.getAsJsonObject("version").addProperty("versionCode", versionCode);
    }

    /** A copy of the whole state (users, sessions, accounts, records, ..., sms codes, uploaded file paths). */
    public synchronized JsonObject dump() {
        JsonObject copy = db.deepCopy();
        copy.add("files", gson.toJsonTree(new ArrayList<>(files.keySet())));
        return copy;
    }

    private static String loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in != null) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.session = ex.getRequestHeaders().getFirst("JSESSIONID");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                r.q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            r.parts = multipart(body, type);
        } else {
            r.text = new String(body, StandardCharsets.UTF_8);
            try {
                r.json = new JsonParser().parse(r.text).getAsJsonObject();
            } catch (RuntimeException e) {
                r.json = new JsonObject();
            }
        }
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        byte[] out;
        synchronized (this) {
            JsonObject pages = seed.getAsJsonObject("pages");
            if (files.containsKey(r.path)) {
                out = files.get(r.path);
                contentType = "image/*";
            } else if (pages.has(r.path)) {
                out = pages.get(r.path).getAsString().getBytes(StandardCharsets.UTF_8);
                contentType = "text/html;charset=utf-8";
            } else {
                JsonObject reply;
                try {
                    reply = route(r);
                    if (reply == null) {
                        status = 404;
                        reply = fail("没有这个接口: " + r.path);
                    }
                } catch (NoSession e) {
                    status = 500;
                    reply = obj("errorMsg", NO_LOGIN);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply = obj("errorMsg", String.valueOf(e));
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private JsonObject route(Req r) {
        switch (r.path) {
            // app, login, SMS, WeChat
            case "FS/free/versionControl":
                return merge(ok(), db.getAsJsonObject("version"));
            case "FS/alisms/send/signUpCode":
                return signUpCode(str(r.q, "phone"));
            case "FS/login/loginIn":
                return loginIn(r);
            case "FS/login/loginByWX":
                return loginByWX(r);
            case "FS/login/sharingContent":
                return merge(ok(), seed.getAsJsonObject("share"));
            case "FS/login/testss":
                add("posts", obj("path", r.path, "body", r.text, "time", now()));
                return ok();
            case "FS/user/isBindPhone":
                return obj("errorCode", 1111, "errorMsg", "", "returnValue", has(user(r), "phone") ? "1" : "0");
            case "FS/login/wechatBindPhone":
                return wechatBindPhone(r);
            case "FS/login/wechatAccredit":
                return wechatAccredit(r);
            case "FS/user/unionIdIsNull":
            case "FS/insure/isFocus":
                return obj("errorCode", 1111, "errorMsg", "", "returnValue", has(user(r), "unionId") ? "1" : "0");
            case "FS/user/bindImTag":
                return bindImTag(r);
            case "FS/login/loginOut":
                user(r);
                db.getAsJsonObject("sessions").remove(r.session);
                return ok();
            case "FS/login/cancellation":
                return cancellation(r);
            // user and family accounts
            case "FS/user/findById":
                return userInfo(user(r));
            case "FS/account/findMyAccount":
                return with(ok(), "list", arr(rows("accounts", "userId", id(user(r)))));
            case "FS/account/findById":
                return accountInfo(r);
            case "FS/account/modifyAccount":
                return modifyAccount(r);
            case "FS/account/modifyPic":
                return modifyPic(r);
            case "FS/account/deleteAccount":
                return deleteAccount(r);
            case "FS/util/file/uploadFile":
                return uploadFile(r);
            // temperature
            case "FS/temperature/addRealTemperature":
                return addTemperature(r);
            case "FS/temperature/findMaxTemperatureToday":
                return maxToday(user(r));
            case "FS/temperature/findTemperatureById":
                return temperatureById(r);
            case "FS/temperature/findAllReport":
                return allReports(user(r));
            case "FS/temperature/findTemperature":
                return temperaturesOfDay(r);
            case "FS/temperature/addRealReport":
                return addRealReport(r);
            case "FS/symptom/aboutReport":
                return aboutReport(r);
            // symptoms, medication, doctor visits
            case "FS/disease/findSymptomList":
                return symptomTags(str(r.q, "type"));
            case "FS/symptom/findSymptomListById":
                return records(r, "symptoms");
            case "FS/symptom/findMedicationRecordListById":
                return records(r, "medications");
            case "FS/symptom/findVisitRecordListById":
                return records(r, "visits");
            case "FS/symptom/modifySymptom":
                return addRecord(r, "symptoms");
            case "FS/symptom/modifyMedicationRecord":
                return addRecord(r, "medications");
            case "FS/symptom/modifyVisitRecord":
                return addRecord(r, "visits");
            // insurance, claims, allowance
            case "FS/insure/findByUserId":
                return with(ok(), "list", arr(rows("policies", "userId", id(user(r)))));
            case "FS/insure/findByMyInsureId":
                return insureDetails(r);
            case "FS/insure/modifyInsure":
                return modifyInsure(r);
            case "FS/insure/findClaimList":
                return claims(user(r));
            case "FS/insure/modifyClaim":
                return modifyClaim(r);
            case "FS/insure/findMyBountyList":
                return with(ok(), "list", arr(rows("bounties", "userId", id(user(r)))));
            case "FS/insure/receiveBounty":
                return receiveBounty(r);
            // lab-report analysis
            case "FS/analysis/analysisphoto":
                user(r);
                return analysisPhoto(str(r.json, "photoName"));
            case "FS/analysis/getAnalysisReportData":
                return reportData(r);
            case "FS/analysis/saveAnalysisReport":
                return saveReport(r);
            case "FS/analysis/analysisreport":
                return analyseReport(r);
            case "FS/analysis/getDetailedReport":
                return detailedReport(r);
            case "FS/analysis/getAnalysisReportList":
                return reportList(user(r));
            case "FS/analysis/modifyreport":
                user(r);
                return checkItems(str(r.json, "httpCode"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- sessions, login, SMS

    /** The session's user; an unknown or missing JSESSIONID answers 500 用户未登录. */
    private JsonObject user(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            throw new NoSession();
        }
        return u;
    }

    private JsonObject userOrNull(Req r) {
        String userId = r.session == null ? "" : str(db.getAsJsonObject("sessions"), r.session);
        return userId.isEmpty() ? null : row("users", "userId", userId, null);
    }

    private JsonObject signUpCode(String phone) {
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        db.getAsJsonObject("sms").addProperty(phone, code);
        System.out.println("[stand-in SMS] code for " + phone + ": " + code);
        return ok();
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(lastCode(phone));
    }

    private JsonObject loginIn(Req r) {
        String phone = str(r.json, "phone");
        if (!codeOk(phone, str(r.json, "code"))) {
            return fail("验证码错误");
        }
        JsonObject u = row("users", "phone", phone, null);
        return session(u != null ? u : newUser(phone, phone, "", ""));
    }

    private JsonObject loginByWX(Req r) {
        String unionId = str(r.json, "unionId").isEmpty() ? str(r.json, "openId") : str(r.json, "unionId");
        if (unionId.isEmpty()) {
            return fail("微信授权信息不完整");
        }
        JsonObject u = row("users", "unionId", unionId, null);
        if (u == null) {
            u = newUser(null, str(r.json, "name"), str(r.json, "icon"), str(r.json, "sexual"));
            u.addProperty("unionId", unionId);
            u.addProperty("openId", str(r.json, "openId"));
        }
        return session(u);
    }

    private JsonObject newUser(String phone, String name, String icon, String sexual) {
        JsonObject u = obj("userId", nextId(), "phone", phone, "createdTime", now());
        add("users", u);
        add("accounts", obj("accountId", nextId(), "userId", id(u), "name", name, "icon", icon, "relation", SELF,
                "sexual", sexual, "birthday", "", "maxWarning", 0, "maxTemperature", 0, "createdTime", now()));
        for (String table : new String[]{"policies", "bounties"}) {
            for (JsonElement e : seed.getAsJsonArray(table)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("id", nextId());
                o.addProperty("userId", id(u));
                add(table, o);
            }
        }
        for (JsonObject b : rows("bounties", "userId", id(u))) {
            b.addProperty("bountyId", str(b, "id"));
        }
        return u;
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getAsJsonObject("sessions").addProperty(token, id(u));
        return with(ok(), "smUserModel", obj("sessionId", token, "accountId", str(self(u), "accountId"),
                "phone", has(u, "phone") ? str(u, "phone") : null, "userId", id(u)));
    }

    private JsonObject wechatBindPhone(Req r) {
        JsonObject u = userOrNull(r);
        String phone = str(r.q, "phone");
        if (u == null) {
            return fail(NO_LOGIN);
        }
        if (!codeOk(phone, str(r.q, "code"))) {
            return fail("验证码错误");
        }
        JsonObject other = row("users", "phone", phone, null);
        if (other != null && other != u) {
            return fail("该手机号已绑定其他账号");
        }
        u.addProperty("phone", phone);
        return ok();
    }

    private JsonObject wechatAccredit(Req r) {
        JsonObject u = user(r);
        String unionId = str(r.json, "unionId").isEmpty() ? str(r.json, "openId") : str(r.json, "unionId");
        JsonObject other = row("users", "unionId", unionId, null);
        if (unionId.isEmpty() || (other != null && other != u)) {
            return fail("该微信无法绑定");
        }
        u.addProperty("unionId", unionId);
        u.addProperty("openId", str(r.json, "openId"));
        return ok();
    }

    private JsonObject bindImTag(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        u.addProperty("userTag", str(r.q, "userTag"));
        u.addProperty("deviceType", str(r.q, "deviceType"));
        return ok();
    }

    private JsonObject cancellation(Req r) {
        JsonObject u = user(r);
        String phone = str(r.json, "phone");
        if (!phone.equals(str(u, "phone")) || !codeOk(phone, str(r.json, "code"))) {
            return fail("验证码错误");
        }
        for (JsonObject a : rows("accounts", "userId", id(u))) {
            removeAccount(a);
        }
        for (String t : TABLES) {
            for (JsonObject o : rows(t, "userId", id(u))) {
                db.getAsJsonArray(t).remove(o);
            }
        }
        JsonObject sessions = db.getAsJsonObject("sessions");
        for (String token : new ArrayList<>(sessions.keySet())) {
            if (str(sessions, token).equals(id(u))) {
                sessions.remove(token);
            }
        }
        return obj("errorCode", 200, "errorMsg", "");
    }

    // ---------------------------------------------------------------- accounts and files

    private JsonObject self(JsonObject u) {
        for (JsonObject a : rows("accounts", "userId", id(u))) {
            if (SELF.equals(str(a, "relation"))) {
                return a;
            }
        }
        return null;
    }

    /** The user's account with that id; a missing or empty id means the user's own ("本人") account. */
    private JsonObject account(JsonObject u, String accountId) {
        return accountId.isEmpty() ? self(u) : row("accounts", "accountId", accountId, u);
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject a = self(u);
        return with(ok(), "smUserModel", obj("userId", id(u), "accountId", str(a, "accountId"), "name", str(a, "name"),
                "icon", str(a, "icon"), "phone", str(u, "phone"), "isBind", has(u, "unionId") ? 1 : 0));
    }

    private JsonObject accountInfo(Req r) {
        JsonObject a = account(user(r), str(r.q, "accountId"));
        return a == null ? fail("账号不存在") : with(ok(), "smAccountModel", a);
    }

    private JsonObject modifyAccount(Req r) {
        JsonObject u = user(r);
        JsonObject a;
        if (str(r.json, "id").isEmpty()) {
            a = obj("accountId", nextId(), "userId", id(u), "name", "", "icon", "", "relation", "", "sexual", "",
                    "birthday", "", "maxWarning", 0, "maxTemperature", 0, "createdTime", now());
            add("accounts", a);
        } else if ((a = account(u, str(r.json, "id"))) == null) {
            return fail("账号不存在");
        }
        for (String k : new String[]{"name", "icon", "sexual", "relation"}) {
            if (has(r.json, k) && !(k.equals("relation") && SELF.equals(str(a, k)))) {
                a.addProperty(k, str(r.json, k));
            }
        }
        if (has(r.json, "birthday")) {
            a.addProperty("birthday", str(r.json, "birthday").trim().replaceAll("\\s+", " "));
        }
        if (has(r.json, "maxWarning")) {
            a.addProperty("maxWarning", r.json.get("maxWarning").getAsDouble());
        }
        return with(ok(), "smAccountModel", a);
    }

    private JsonObject modifyPic(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            return fail(NO_LOGIN);
        }
        List<Part> id = r.parts.get("id");
        List<Part> image = r.parts.get("image");
        JsonObject a = id == null ? null : account(u, new String(id.get(0).data, StandardCharsets.UTF_8));
        if (a == null || image == null) {
            return fail("账号不存在或没有图片");
        }
        a.addProperty("icon", saveFile(image.get(0)));
        return ok();
    }

    private JsonObject deleteAccount(Req r) {
        JsonObject a = row("accounts", "accountId", str(r.q, "accountId"), user(r));
        if (a == null || SELF.equals(str(a, "relation"))) {
            return fail(a == null ? "账号不存在" : "本人账号不能删除");
        }
        removeAccount(a);
        return ok();
    }

    private void removeAccount(JsonObject a) {
        db.getAsJsonArray("accounts").remove(a);
        for (String t : new String[]{"temperatures", "symptoms", "medications", "visits"}) {
            for (JsonObject o : rows(t, "accountId", str(a, "accountId"))) {
                db.getAsJsonArray(t).remove(o);
            }
        }
    }

    private JsonObject uploadFile(Req r) {
        boolean portrait = r.parts.containsKey("image") && !r.parts.containsKey("image[]");
        if (portrait && userOrNull(r) == null) {
            return fail(NO_LOGIN);
        } else if (!portrait) {
            user(r);
        }
        List<Part> images = r.parts.get(portrait ? "image" : "image[]");
        if (images == null) {
            return fail("没有上传文件");
        }
        JsonArray list = new JsonArray();
        for (Part p : images) {
            list.add(saveFile(p));
        }
        return with(ok(), "list", list);
    }

    private String saveFile(Part p) {
        String name = p.filename == null ? "" : p.filename;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + nextId() + ext.replaceAll("[^.\\w]", "");
        files.put(path, p.data);
        return path;
    }

    // ---------------------------------------------------------------- temperature

    private JsonObject addTemperature(Req r) {
        JsonObject u = user(r);
        JsonObject a = account(u, str(r.json, "accountId"));
        if (a == null) {
            return fail("账号不存在");
        }
        JsonArray list = r.json.has("list") && r.json.get("list").isJsonArray() ? r.json.getAsJsonArray("list") : new JsonArray();
        String start = "", end = "";
        double max = 0;
        for (JsonElement e : list) {
            String t = str(e.getAsJsonObject(), "generateTime");
            start = start.isEmpty() || t.compareTo(start) < 0 ? t : start;
            end = t.compareTo(end) > 0 ? t : end;
            max = Math.max(max, e.getAsJsonObject().get("temperature").getAsDouble());
        }
        JsonObject t = obj("id", nextId(), "userId", id(u), "accountId", str(a, "accountId"),
                "deviceId", str(r.json, "deviceId"), "deviceType", str(r.json, "deviceType"),
                "location", str(r.json, "location"), "startTime", start.isEmpty() ? now() : start,
                "endTime", end.isEmpty() ? now() : end, "maxTemperature", max, "reported", false, "createdTime", now(), "list", list);
        add("temperatures", t);
        if (max > a.get("maxTemperature").getAsDouble()) {
            a.addProperty("maxTemperature", max);
        }
        return obj("errorCode", 1111, "errorMsg", "", "returnValue", str(t, "id"));
    }

    private JsonObject maxToday(JsonObject u) {
        String today = now().substring(0, 10);
        double max = 0;
        String time = "";
        for (JsonObject t : rows("temperatures", "userId", id(u))) {
            for (JsonElement e : t.getAsJsonArray("list")) {
                JsonObject p = e.getAsJsonObject();
                double v = p.get("temperature").getAsDouble();
                if (str(p, "generateTime").startsWith(today) && v > max) {
                    max = v;
                    time = str(p, "generateTime");
                }
            }
        }
        return obj("errorCode", 1111, "errorMsg", "", "userId", id(u), "submitTime", now(), "maxTem", max,
                "maxTemTime", time);
    }

    private JsonObject temperatureById(Req r) {
        JsonObject t = row("temperatures", "id", str(r.q, "id"), user(r));
        if (t == null) {
            return with(fail("记录不存在"), "list1", new JsonArray());
        }
        return with(ok(), "list1", arr(sorted(t.getAsJsonArray("list"), "generateTime", false)));
    }

    private JsonObject allReports(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : sorted(rows("temperatures", "userId", id(u)), "startTime", true)) {
            JsonObject item = t.deepCopy();
            item.remove("list");
            item.addProperty("testId", str(t, "id"));
            item.addProperty("name", str(row("accounts", "accountId", str(t, "accountId"), u), "name"));
            list.add(item);
        }
        return with(ok(), "list", arr(list));
    }

    private JsonObject temperaturesOfDay(Req r) {
        JsonObject u = user(r);
        String ts = str(r.q, "timestamp");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(ts.matches("\\d+") ? new Date(Long.parseLong(ts)) : new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : rows("temperatures", "userId", id(u))) {
            for (JsonElement e : t.getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "generateTime").startsWith(day)) {
                    list.add(merge(obj("accountId", str(t, "accountId")), e.getAsJsonObject()));
                }
            }
        }
        return with(ok(), "list", arr(sorted(list, "generateTime", false)));
    }

    /** Generates the report of an uploaded record: the app sends the record id (testId) as startTime. */
    private JsonObject addRealReport(Req r) {
        JsonObject t = row("temperatures", "id", str(r.q, "startTime"), user(r));
        if (t == null) {
            return fail("记录不存在");
        }
        t.addProperty("reported", true);
        t.addProperty("reportLocation", str(r.q, "device"));
        return obj("errorCode", 1111, "errorMsg", "", "returnValue", str(t, "id"));
    }

    private JsonObject aboutReport(Req r) {
        JsonObject t = row("temperatures", "id", str(r.q, "testId"), user(r));
        JsonObject reply = t == null ? fail("记录不存在") : ok();
        String day = t == null ? "-" : str(t, "startTime").substring(0, 10);
        String[][] lists = {{"symptoms", "symptomlistList"}, {"medications", "medicationList"}, {"visits", "visitlistList"}};
        for (String[] l : lists) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : rows(l[0], "accountId", t == null ? "-" : str(t, "accountId"))) {
                if (str(o, "generateTime").startsWith(day)) {
                    list.add(o);
                }
            }
            reply.add(l[1], arr(sorted(list, "generateTime", true)));
        }
        return reply;
    }

    // ---------------------------------------------------------------- health records

    private JsonObject symptomTags(String type) {
        JsonObject tags = seed.getAsJsonObject("tags");
        return with(ok(), "list", tags.has(type) ? tags.get(type) : new JsonArray());
    }

    private JsonObject records(Req r, String table) {
        JsonObject a = account(user(r), str(r.q, "accountId"));
        if (a == null) {
            return with(fail("账号不存在"), "list", new JsonArray());
        }
        return with(ok(), "list", arr(sorted(rows(table, "accountId", str(a, "accountId")), "generateTime", true)));
    }

    private JsonObject addRecord(Req r, String table) {
        JsonObject u = user(r);
        JsonObject a = account(u, str(r.json, "accountId"));
        if (a == null) {
            return fail("账号不存在");
        }
        JsonObject rec = obj("id", nextId(), "userId", id(u), "accountId", str(a, "accountId"),
                "generateTime", str(r.json, "generateTime").isEmpty() ? now() : str(r.json, "generateTime"),
                "content", str(r.json, "content"), "strList", list(r.json, "strList"));
        if (!table.equals("medications")) {
            rec.add("picList", list(r.json, "picList"));
        }
        add(table, rec);
        return table.equals("medications") ? with(ok(), "inMedicationRecordModel", rec) : ok();
    }

    // ---------------------------------------------------------------- insurance, claims, allowance

    private JsonObject insureDetails(Req r) {
        JsonObject u = user(r);
        JsonObject p = row("policies", "id", str(r.q, "myInsureId"), u);
        if (p == null) {
            return fail("保单不存在");
        }
        JsonObject model = p.deepCopy();
        model.addProperty("phone", has(p, "phone") ? str(p, "phone") : str(u, "phone"));
        model.addProperty("code", "");
        return with(ok(), "inMyInsureModel", model);
    }

    private JsonObject modifyInsure(Req r) {
        JsonObject p = row("policies", "id", str(r.json, "id"), user(r));
        if (p == null || has(p, "insureIdentity")) {
            return fail(p == null ? "保单不存在" : "该保单已绑定");
        }
        if (!codeOk(str(r.json, "phone"), str(r.json, "code"))) {
            return fail("验证码错误");
        }
        for (String k : new String[]{"insureName", "insureIdentity", "insuredName", "insuredIdentity", "email", "phone"}) {
            p.addProperty(k, str(r.json, k));
        }
        String idCard = str(p, "insureIdentity");
        if (idCard.length() == 18) {
            p.addProperty("insureBirthday", idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-"
                    + idCard.substring(12, 14) + " 00:00:00");
            p.addProperty("insureSexual", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        }
        return ok();
    }

    private JsonObject claims(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted(rows("claims", "userId", id(u)), "createdTime", true)) {
            list.add(merge(c.deepCopy(), obj("title", str(row("policies", "id", str(c, "myInsureId"), u), "title"))));
        }
        return with(ok(), "list", arr(list));
    }

    private JsonObject modifyClaim(Req r) {
        JsonObject u = user(r);
        JsonObject p = row("policies", "id", str(r.json, "myInsureId"), u);
        if (p == null || !has(p, "insureIdentity")) {
            return fail("保单不存在或未绑定");
        }
        JsonObject c = row("claims", "id", str(r.json, "id"), u);
        if (c == null) {
            c = obj("id", nextId(), "userId", id(u), "status", "审核中", "createdTime", now());
            add("claims", c);
        }
        c.addProperty("myInsureId", str(p, "id"));
        c.addProperty("content", str(r.json, "content"));
        c.addProperty("visitTime", str(r.json, "visitTime"));
        c.add("strList", list(r.json, "strList"));
        c.add("picList", list(r.json, "picList"));
        return ok();
    }

    private JsonObject receiveBounty(Req r) {
        JsonObject b = row("bounties", "id", str(r.q, "myBountyId"), user(r));
        if (b == null || "1".equals(str(b, "status"))) {
            return fail(b == null ? "关怀金不存在" : "关怀金已领取");
        }
        b.addProperty("status", "1");
        b.addProperty("receiveTime", now());
        return ok();
    }

    // ---------------------------------------------------------------- lab reports

    private JsonObject dataInput(boolean success, String reportId, String photoName, String msg, JsonObject ocr) {
        return obj("success", success, "result", obj("reportId", reportId, "photoName", photoName,
                "data", obj("msg", msg, "ocrResult", ocr)));
    }

    private static JsonObject emptyOcr() {
        return obj("hospitalName", "", "checkTime", "", "indexDetailArray", new JsonArray());
    }

    /** OCR stand-in: a readable photo (one uploaded here) yields the first catalogue check with empty values. */
    private JsonObject analysisPhoto(String photoName) {
        int read = 0;
        for (String name : photoName.split(";")) {
            if (!name.isEmpty()) {
                read = files.containsKey(name) && read >= 0 ? read + 1 : -1;
            }
        }
        if (read <= 0) {
            return dataInput(true, "", photoName, "解析失败！", emptyOcr());
        }
        JsonObject check = seed.getAsJsonArray("labChecks").get(0).getAsJsonObject();
        JsonArray indices = new JsonArray();
        for (JsonElement e : check.getAsJsonArray("indexArray")) {
            JsonObject c = e.getAsJsonObject();
            String name = str(c, "indexName");
            indices.add(obj("name", name, "text", name, "originName", name, "unit", str(c, "unit"), "value", "",
                    "referenceValue", str(c, "referenceValue"), "index_id", str(c, "indexCode"),
                    "type", str(check, "checkName"), "unitList", str(c, "unitList"), "indexAnomaly", "", "sort", "",
                    "error_tip", "0", "sequence", "", "score", ""));
        }
        JsonObject ocr = emptyOcr();
        ocr.getAsJsonArray("indexDetailArray").add(obj("checkName", str(check, "checkName"),
                "basReportId", str(check, "basReportId"), "indexArraySize", String.valueOf(indices.size()),
                "indexArray", indices));
        return dataInput(true, "", photoName, "解析成功", ocr);
    }

    private JsonObject reportData(Req r) {
        JsonObject rep = row("reports", "reportId", str(r.json, "reportId"), user(r));
        if (rep == null) {
            return dataInput(false, "", "", "解析失败！", emptyOcr());
        }
        return dataInput(true, str(rep, "reportId"), str(rep, "photoName"), "解析成功", rep.getAsJsonObject("ocrResult"));
    }

    private static JsonObject ocrOf(JsonObject result) {
        JsonElement data = result.get("data");
        JsonElement ocr = data != null && data.isJsonObject() ? data.getAsJsonObject().get("ocrResult") : null;
        return ocr != null && ocr.isJsonObject() ? ocr.getAsJsonObject() : null;
    }

    private JsonObject saveReport(Req r) {
        JsonObject u = user(r);
        JsonObject ocr = ocrOf(r.json);
        String reportId = str(r.json, "reportId");
        JsonObject rep = reportId.isEmpty() ? null : row("reports", "reportId", reportId, u);
        if (ocr == null || (!reportId.isEmpty() && rep == null)) {
            return obj("success", false);
        }
        if (rep == null) {
            rep = obj("reportId", nextId(), "userId", id(u), "analysed", false, "createdTime", now());
            add("reports", rep);
        }
        rep.addProperty("photoName", str(r.json, "photoName"));
        rep.addProperty("hospitalName", str(ocr, "hospitalName"));
        rep.addProperty("checkTime", str(ocr, "checkTime"));
        rep.add("ocrResult", ocr.deepCopy());
        return obj("success", true, "result", obj("reportId", str(rep, "reportId")));
    }

    private JsonObject reportList(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rep : sorted(rows("reports", "userId", id(u)), "createdTime", true)) {
            JsonObject item = rep.deepCopy();
            item.remove("ocrResult");
            item.addProperty("status", rep.get("analysed").getAsBoolean());
            list.add(item);
        }
        return obj("success", true, "result", arr(list));
    }

    private JsonObject analyseReport(Req r) {
        JsonObject rep = row("reports", "reportId", str(r.json, "reportId"), user(r));
        JsonObject ocr = ocrOf(r.json);
        if (ocr == null) {
            return obj("success", false);
        }
        if (rep != null) {
            rep.addProperty("analysed", true);
        }
        return analysis(ocr);
    }

    private JsonObject detailedReport(Req r) {
        JsonObject rep = row("reports", "reportId", str(r.json, "msg"), user(r));
        return rep == null ? obj("success", false) : analysis(rep.getAsJsonObject("ocrResult"));
    }

    /** Compares every value with its reference range; the abnormal ones make the overview and the advice. */
    private JsonObject analysis(JsonObject ocr) {
        JsonArray overview = new JsonArray();
        JsonArray advise = new JsonArray();
        for (JsonObject check : objects(ocr.get("indexDetailArray"))) {
            JsonArray names = new JsonArray();
            for (JsonObject idx : objects(check.get("indexArray"))) {
                String state = outOfRange(str(idx, "value"), str(idx, "referenceValue"));
                if (state == null) {
                    continue;
                }
                String name = str(idx, "name");
                boolean high = state.equals("high");
                names.add(obj("indexName", name));
                advise.add(obj("indexId", str(idx, "index_id").matches("\\d+") ? Integer.parseInt(str(idx, "index_id")) : 0,
                        "indexValue", str(idx, "value"), "referenceValue", str(idx, "referenceValue"), "name", name,
                        "indexUnit", str(idx, "unit"), "promptState", state, "promptFlag", true,
                        "prompt", high ? "偏高" : "偏低", "clinicalSignificance", "",
                        "advise", name + (high ? "高于" : "低于") + "参考范围，请咨询医生。"));
            }
            if (names.size() > 0) {
                overview.add(obj("templateName", str(check, "checkName"), "indexNames", names));
            }
        }
        return obj("success", true, "result", obj("data", obj("templateList", new JsonArray(),
                "checkedOverview", overview, "adviseArray", gson.toJson(advise))));
    }

    /** "high"/"low" when the value lies outside a range written "a-b", "<b", "≤b", ">a" or "≥a"; else null. */
    private static String outOfRange(String value, String range) {
        Matcher v = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(value);
        Matcher n = Pattern.compile("\\d+(\\.\\d+)?").matcher(range);
        if (!v.find() || !n.find()) {
            return null;
        }
        double x = Double.parseDouble(v.group());
        double first = Double.parseDouble(n.group());
        String r = range.trim();
        if (r.startsWith("<") || r.startsWith("≤")) {
            return x > first ? "high" : null;
        }
        if (r.startsWith(">") || r.startsWith("≥")) {
            return x < first ? "low" : null;
        }
        return x < first ? "low" : n.find() && x > Double.parseDouble(n.group()) ? "high" : null;
    }

    private JsonObject checkItems(String basReportId) {
        for (JsonObject check : objects(seed.get("labChecks"))) {
            if (str(check, "basReportId").equals(basReportId)) {
                JsonArray reportArray = new JsonArray();
                reportArray.add(obj("reportId", basReportId, "indexArray", check.get("indexArray").deepCopy()));
                return obj("success", true, "result", obj("data", obj("reportArray", reportArray)));
            }
        }
        return obj("success", false);
    }

    // ---------------------------------------------------------------- helpers

    private String nextId() {
        return String.valueOf(++seq);
    }

    // China time (GMT+8), as the app writes its times (DateUtils)
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date());
    }

    private static String id(JsonObject u) {
        return str(u, "userId");
    }

    private static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    private static String str(JsonObject o, String k) {
        if (!has(o, k)) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String str(Map<String, String> m, String k) {
        return m.containsKey(k) ? m.get(k) : "";
    }

    private static JsonArray list(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k).deepCopy() : new JsonArray();
    }

    private static JsonObject ok() {
        return obj("errorCode", 1111, "errorMsg", "");
    }

    private static JsonObject fail(String msg) {
        return obj("errorCode", 1000, "errorMsg", msg);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], (String) v);
            }
        }
        return o;
    }

    private static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }

    private static JsonObject merge(JsonObject o, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private void add(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(db.get(table))) {
            if (str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The row with key == value (that belongs to owner, when given), or null. */
    private JsonObject row(String table, String key, String value, JsonObject owner) {
        for (JsonObject o : rows(table, key, value)) {
            if (!value.isEmpty() && (owner == null || str(o, "userId").equals(id(owner)))) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(JsonArray array, String key, boolean newestFirst) {
        return sorted(objects(array), key, newestFirst);
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key, boolean newestFirst) {
        list.sort((a, b) -> newestFirst ? str(b, key).compareTo(str(a, key)) : str(a, key).compareTo(str(b, key)));
        return list;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Map<String, List<Part>> multipart(byte[] body, String contentType) {
        Map<String, List<Part>> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = header(headers, "name");
            p.filename = header(headers, "filename");
            p.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            parts.computeIfAbsent(p.name, k -> new ArrayList<>()).add(p);
            pos = next;
        }
        return parts;
    }

    private static String header(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

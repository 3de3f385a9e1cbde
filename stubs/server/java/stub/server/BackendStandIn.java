// Backend stand-in for the doctor app (test scope): a small local HTTP server that plays the app's
// server for the start command and the tests. It is not the real server and holds no business rules
// beyond what the app's own code needs to run.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * The app's server on 127.0.0.1. Replies use the envelope the app checks: {@code code} ("1000"
 * success), {@code message} and {@code data}. The reference data comes from {@code seed.json}
 * (its "paths" object maps a request path to the {@code data} answered for it); what the app posts
 * is kept in memory and read back. Paths neither handled here nor seeded answer "1000" with an
 * empty object and are logged, so gaps are visible.
 *
 * Sign-in: {@code v2/doctor/getAuthCode} (and {@code sendSmsCode}) issue a 6-digit code for the
 * phone (the {@code uid} header before login), print it to the log as the SMS, and
 * {@code v2/doctor/login} accepts only that code.
 */
public final class BackendStandIn {
    private static final Logger LOG = Logger.getLogger("BackendStandIn");
    private static final String PRESCRIBE_PREFIX = "prescribeApi/med/";
    /** Request fields that name the request rather than a setting; never stored as settings. */
    private static final Set<String> NOT_SETTINGS = new HashSet<>(java.util.Arrays.asList(
            "os", "version", "mid", "uid", "ticket", "pageNo", "pageSize", "pageOffset", "reqId",
            "statistic", "authCode", "patientId", "topicId", "id", "type", "action", "sortId", "query",
            "keyword", "isForcedConfirm", "isForcedOpen", "del", "infoId", "msg", "content"));

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    /** data answered per path; starts as the seed's "paths" and follows what the app posts. */
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** Codes issued per phone that a login may still use. */
    private final Map<String, String> validCodes = new ConcurrentHashMap<>();
    /** Last code issued per phone, used or not (the "SMS" a person reads). */
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** Sessions: ticket -> phone; sessions that passed the SMS check of a guarded action. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> smsVerified = ConcurrentHashMap.newKeySet();
    /** Chat messages per topic id, seeded then appended by sendChatMsg. */
    private final Map<String, JsonArray> messages = new ConcurrentHashMap<>();
    /** Form fields of every write, per path (the last one), for checks and read-backs. */
    private final Map<String, Map<String, String>> posted = new ConcurrentHashMap<>();
    private int nextId = 1000;

    private BackendStandIn(int port) throws IOException {
        seed = loadSeed();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("paths").entrySet()) {
            data.put(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject seededMessages = seed.getAsJsonObject("messages");
        for (Map.Entry<String, JsonElement> e : seededMessages.entrySet()) {
            messages.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        LOG.info("backend stand-in listening on 127.0.0.1:" + port());
    }

    /** Starts the server on 127.0.0.1:port; port 0 takes any free port. */
    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code issued for phone (as printed to the log), or null. */
    public String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The form fields last posted to path (without the common fields), or null. For tests. */
    public Map<String, String> lastPosted(String path) {
        return posted.get(normalize(path));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: port from the first argument or doctor.server.port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty("doctor.server.port", "8080"));
        start(port);
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = normalize(URLDecoder.decode(rawPath, "UTF-8"));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(contentType, body, params);
            }
            if (path.startsWith("web/") || path.startsWith("wx/") || path.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", page(path));
                return;
            }
            if (path.startsWith("files/")) {
                send(ex, 200, "application/octet-stream", new byte[0]);
                return;
            }
            String phone = header(ex, "uid");
            String ticket = header(ex, "ticket");
            boolean write = "POST".equals(ex.getRequestMethod());
            JsonObject reply = answer(path, params, phone, ticket, write);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            LOG.warning("backend stand-in failed on " + ex.getRequestURI() + ": " + e);
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(envelope("1001", "服务异常", new JsonObject())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> params, String phone, String ticket,
                                           boolean write) {
        for (String common : new String[]{"os", "version", "mid"}) {
            params.remove(common);
        }
        if (write) {
            posted.put(path, new LinkedHashMap<>(params));
        }
        switch (path) {
            case "v2/doctor/getAuthCode":
            case "v2/doctor/sendSmsCode": {
                String to = nonEmpty(params.get("phoneNumber"), phone);
                if (to.isEmpty()) {
                    return envelope("1001", "请输入手机号", new JsonObject());
                }
                issueCode(to);
                return ok(new JsonObject());
            }
            case "v2/doctor/login":
                return login(params, phone);
            case "v2/doctor/logout":
                if (ticket != null) {
                    sessions.remove(ticket);
                    smsVerified.remove(ticket);
                }
                return ok(new JsonObject());
            case "v2/doctor/checkNewVersion":
                return envelope("1002", "当前已是最新版本", new JsonObject());
            case "v2/doctor/switchPrivateAccount": {
                JsonObject refused = needSms(params, phone, ticket);
                if (refused != null) {
                    return refused;
                }
                int on = "on".equals(params.get("type")) ? 1 : 0;
                doctorInfo().addProperty("privateAccount", on);
                return ok(new JsonObject());
            }
            case "v2/doctor/getAccount": {
                JsonObject refused = needSms(params, phone, ticket);
                return refused != null ? refused : ok(stored(path));
            }
            case "v2/doctor/doctorAgreeCooperation":
                doctorInfo().addProperty("agreeCooperation", "1");
                return ok(new JsonObject());
            case "v2/doctor/applyCancel":
                object("v2/doctor/isAppliedCancel").addProperty("submit", true);
                return ok(new JsonObject());
            case "doctor/new/info/changeConsultSwitch": {
                boolean on = "1".equals(params.get("state"));
                object("v2/doctor/mainPage").getAsJsonObject("doctorService").addProperty("consultOn", on);
                object("doctor/new/info/showConsult").addProperty("consultOn", on);
                return ok(new JsonObject());
            }
            case "v2p7/doctor/student/addStudent": {
                if (!takeCode(params.get("studentTel"), params.get("authCode"))) {
                    return envelope("1001", "验证码错误", new JsonObject());
                }
                JsonObject student = new JsonObject();
                student.addProperty("accountId", "S" + nextId++);
                student.addProperty("name", params.get("studentName"));
                student.addProperty("actionLevel", "2".equals(params.get("role")) ? "高级权限" : "初级权限");
                object("v2p7/doctor/student/getSubAccounts").getAsJsonObject("studentAccounts")
                        .getAsJsonArray("subAccounts").add(student);
                JsonObject reply = new JsonObject();
                reply.add("student", student.deepCopy());
                return ok(reply);
            }
            case "v2p7/doctor/student/deleteStudent":
                removeWhere(object("v2p7/doctor/student/getSubAccounts").getAsJsonObject("studentAccounts")
                        .getAsJsonArray("subAccounts"), "accountId", params.get("studentId"));
                return ok(new JsonObject());
            case "v2p7/doctor/student/setAdviserLogin":
                object("v2p7/doctor/student/getSubAccounts").getAsJsonObject("adviserAccount")
                        .addProperty("loginEnabled", "true".equals(params.get("allowLogin")));
                return ok(new JsonObject());
            case "v2p7/doctor/appointment/updateAppointmentOverdue":
                for (JsonElement day : object("v2p7/doctor/getAppointmentRecordList").getAsJsonArray("appointmentList")) {
                    for (JsonElement p : day.getAsJsonObject().getAsJsonArray("patientList")) {
                        if (p.getAsJsonObject().get("orderId").getAsString().equals(params.get("orderId"))) {
                            p.getAsJsonObject().addProperty("overdue", 2);
                        }
                    }
                }
                return ok(new JsonObject());
            case "doctor/new/info/editConsult":
                return ok(editConsult(params.get("switchType"), params.get("isSelected"), params.get("servicePrice")));
            case "v2/doctor/welcome/welcomeConsultOn":
                object("v2/doctor/mainPage").addProperty("welcomeConsultOn", params.get("consultOn"));
                object("v2/doctor/welcome/welcomeSettingShow").addProperty("consultOn", "1".equals(params.get("consultOn")));
                return ok(new JsonObject());
            case "v2/doctor/notices":
                if (write) {
                    return saveNotice(params);
                } else {
                    // The notice list is read from the envelope itself ("datas" beside "code").
                    JsonArray page = "1".equals(nonEmpty(params.get("pageNo"), "1"))
                            ? object(path).getAsJsonArray("datas").deepCopy() : new JsonArray();
                    JsonObject reply = ok(object(path).deepCopy());
                    reply.add("datas", page);
                    return reply;
                }
            case "v2/doctor/delNotice":
                removeWhere(object("v2/doctor/notices").getAsJsonArray("datas"), "noticeId", params.get("noticeId"));
                return ok(new JsonObject());
            case "doctor/saveQuickReply": {
                JsonObject reply = new JsonObject();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    reply.addProperty(e.getKey(), e.getValue());
                }
                // A new reply gets an id; an edited one (id given) replaces the stored one. The
                // list shows the text under "reply_content".
                String replyId = nonEmpty(params.get("id"), String.valueOf(nextId++));
                reply.addProperty("id", replyId);
                reply.addProperty("reply_content", params.get("content"));
                for (JsonElement c : data.get("doctor/showQuickReplyListWithType").getAsJsonArray()) {
                    removeWhere(c.getAsJsonObject().getAsJsonArray("replyList"), "id", replyId);
                }
                reply.addProperty("category", params.get("type"));
                JsonArray categories = data.get("doctor/showQuickReplyListWithType").getAsJsonArray();
                JsonObject into = categories.get(0).getAsJsonObject();
                for (JsonElement c : categories) {
                    if (c.getAsJsonObject().get("category").getAsString().equals(params.get("type"))) {
                        into = c.getAsJsonObject();
                    }
                }
                into.getAsJsonArray("replyList").add(reply);
                return ok(new JsonObject());
            }
            case "v2/doctor/chat/removeFromList":
                removeWhere(object("v2/doctor/chat/unFollowUpList").getAsJsonArray("infos"), "recordId", params.get("recordId"));
                return ok(new JsonObject());
            case "doctor/delQuickReply":
                for (JsonElement c : data.get("doctor/showQuickReplyListWithType").getAsJsonArray()) {
                    removeWhere(c.getAsJsonObject().getAsJsonArray("replyList"), "id", params.get("id"));
                }
                return ok(new JsonObject());
            case "v2/doctor/chat/getTopicList":
                return ok(topicList());
            case "v2/doctor/chat/getTopicMsg": {
                JsonObject msgs = new JsonObject();
                msgs.add("messages", messagesOf(params.get("topicId")).deepCopy());
                msgs.addProperty("nextMsgTime", 0);
                msgs.addProperty("remaining", false);
                return ok(msgs);
            }
            case "v2/doctor/chat/getTopicDetail":
                return ok(topic(params.get("topicId")));
            case "v2/doctor/chat/sendChatMsg":
                return sendChatMsg(params.get("content"), phone);
            case "v2/doctor/chat/recallChatMsg":
                removeWhereAll("msgId", params.get("msgId"));
                return ok(new JsonObject());
            case "v2p7/doctor/getHistoryMedical": {
                // The history is read from the envelope itself ("datas" beside "code").
                JsonArray history = data.get(path).getAsJsonArray();
                JsonObject reply = ok(new JsonObject());
                reply.add("datas", "1".equals(nonEmpty(params.get("pageNo"), "1")) ? history.deepCopy() : new JsonArray());
                return reply;
            }
            case "v2p7/doctor/newMedicalRecordDetail":
            {
                // Newest first, as the history lists them.
                JsonArray history = new JsonArray();
                history.add(ownRecord(params));
                history.addAll(data.get("v2p7/doctor/getHistoryMedical").getAsJsonArray());
                data.put("v2p7/doctor/getHistoryMedical", history);
                return ok(new JsonObject());
            }
            case "v2/doctor/group/newGroup": {
                // A new group lists in the group list with its members' names.
                JsonObject group = new JsonObject();
                group.addProperty("groupId", "G" + nextId++);
                group.addProperty("groupName", params.get("groupName"));
                JsonArray ids = JsonParser.parseString(nonEmpty(params.get("patientIds"), "[]")).getAsJsonArray();
                StringBuilder names = new StringBuilder();
                for (JsonElement p : object("doctor/new/info/addrBook").getAsJsonArray("patients")) {
                    if (ids.contains(p.getAsJsonObject().get("patientId"))) {
                        names.append(names.length() > 0 ? "，" : "").append(p.getAsJsonObject().get("patientNickName").getAsString());
                    }
                }
                group.addProperty("patientCount", ids.size());
                group.addProperty("patientNames", names.toString());
                group.addProperty("containsGivenPatientId", false);
                data.get("v2/doctor/group/groupList").getAsJsonArray().add(group);
                JsonObject reply = new JsonObject();
                reply.add("groupId", group.get("groupId"));
                return ok(reply);
            }
            case "v2/doctor/defriend": {
                // Hidden patients (defriend 1) show among hidden ones until unhidden (defriend 0).
                JsonObject hidden = object("v2/doctor/defriendList");
                JsonArray list = hidden.getAsJsonArray("defriends");
                removeWhere(list, "patientId", params.get("patientId"));
                if ("1".equals(params.get("defriend"))) {
                    for (JsonElement p : object("doctor/new/info/addrBook").getAsJsonArray("patients")) {
                        if (p.getAsJsonObject().get("patientId").getAsString().equals(params.get("patientId"))) {
                            JsonObject row = p.getAsJsonObject().deepCopy();
                            row.addProperty("canCancel", true);
                            list.add(row);
                        }
                    }
                }
                hidden.addProperty("defriendNum", list.size());
                JsonObject reply = new JsonObject();
                reply.add("relatePatientIds", new JsonArray());
                return ok(reply);
            }
            case "v2/doctor/patient/modifyRemark":
                object("v2p7/doctor/getPatientInfo").getAsJsonObject("userInfo").addProperty("remark", params.get("remark"));
                return ok(new JsonObject());
            default:
                break;
        }
        if (write && (path.contains("upload") || path.contains("Upload") || path.endsWith("Photo")
                || path.equals("file/uploadImg"))) {
            if (!data.containsKey(path) && !data.containsKey(stripPrefix(path))) {
                JsonObject up = new JsonObject();
                String url = "http://127.0.0.1:" + port() + "/files/" + UUID.randomUUID() + ".jpg";
                up.addProperty("url", url);
                up.addProperty("photoUrl", url);
                up.addProperty("photoId", String.valueOf(nextId++));
                return ok(up);
            }
        }
        JsonElement known = lookup(path);
        if (write) {
            keepSettings(path, params);
            return ok(known != null ? known.deepCopy() : new JsonObject());
        }
        if (known == null) {
            LOG.info("backend stand-in: no data for " + path + " " + params.keySet() + ", answering {}");
            return ok(new JsonObject());
        }
        boolean laterPage = !"1".equals(nonEmpty(params.get("pageNo"), "1"))
                || !"0".equals(nonEmpty(params.get("pageOffset"), "0"));
        return ok(laterPage ? emptied(known) : known.deepCopy());
    }

    /** Later pages: the stored data is one page, so they answer it with every list emptied. */
    private static JsonElement emptied(JsonElement e) {
        if (e.isJsonArray()) {
            return new JsonArray();
        }
        if (!e.isJsonObject()) {
            return e.deepCopy();
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            copy.add(m.getKey(), emptied(m.getValue()));
        }
        return copy;
    }

    // ---- sign-in ----

    private void issueCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        validCodes.put(phone, code);
        lastCodes.put(phone, code);
        LOG.info("backend stand-in SMS to " + phone + ": verification code " + code);
        System.out.println("[backend stand-in] SMS to " + phone + ": verification code " + code);
    }

    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || code.isEmpty() || !code.equals(validCodes.get(phone))) {
            return false;
        }
        validCodes.remove(phone);
        return true;
    }

    private JsonObject login(Map<String, String> params, String phone) {
        String loginType = params.get("loginType");
        if (!"2".equals(loginType) && !"3".equals(loginType)) {
            return envelope("1001", "不支持的登录方式", new JsonObject());
        }
        if (!takeCode(phone, params.get("authCode"))) {
            return envelope("1001", "验证码错误", new JsonObject());
        }
        JsonObject account = seed.getAsJsonObject("login").deepCopy();
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ticket, phone);
        account.addProperty("ticket", ticket);
        if (account.get("doctorTel").getAsString().isEmpty()) {
            account.addProperty("doctorTel", phone);
        }
        account.add("modulesDoc", object("v2/doctor/moduleLimit").deepCopy());
        return ok(account);
    }

    /** Guarded actions ask for an SMS code (code 1025) once per session, then accept the issued one. */
    private JsonObject needSms(Map<String, String> params, String phone, String ticket) {
        boolean session = ticket != null && !ticket.isEmpty();
        if (session && smsVerified.contains(ticket)) {
            return null;
        }
        String code = params.get("authCode");
        if (code == null || code.isEmpty()) {
            return envelope("1025", "请输入短信验证码", new JsonObject());
        }
        if (!takeCode(phone, code)) {
            return envelope("1001", "验证码错误", new JsonObject());
        }
        if (session) {
            smsVerified.add(ticket);
        }
        return null;
    }

    // ---- chat ----

    private JsonArray messagesOf(String topicId) {
        return messages.computeIfAbsent(topicId == null ? "" : topicId, k -> new JsonArray());
    }

    private JsonObject topic(String topicId) {
        for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("topicId").getAsString().equals(topicId)) {
                return withLastMessage(t.getAsJsonObject().deepCopy());
            }
        }
        return new JsonObject();
    }

    private JsonObject withLastMessage(JsonObject topic) {
        JsonArray list = messagesOf(topic.get("topicId").getAsString());
        if (list.size() > 0) {
            topic.add("lastestMsg", list.get(list.size() - 1).deepCopy());
        }
        return topic;
    }

    private JsonObject topicList() {
        JsonObject list = object("v2/doctor/chat/getTopicList").deepCopy();
        JsonArray topics = new JsonArray();
        for (JsonElement t : list.getAsJsonArray("topics")) {
            topics.add(withLastMessage(t.getAsJsonObject()));
        }
        list.add("topics", topics);
        return list;
    }

    private JsonObject sendChatMsg(String content, String phone) {
        if (content == null || content.isEmpty()) {
            return envelope("1001", "消息为空", new JsonObject());
        }
        JsonObject msg = JsonParser.parseString(content).getAsJsonObject();
        String topicId = msg.has("topicId") && !msg.get("topicId").isJsonNull() ? msg.get("topicId").getAsString() : "";
        if (!msg.has("msgId") || msg.get("msgId").isJsonNull() || msg.get("msgId").getAsString().isEmpty()) {
            msg.addProperty("msgId", String.valueOf(nextId++));
        }
        String doctorUid = seed.getAsJsonObject("login").get("internalUid").getAsString();
        msg.addProperty("from", doctorUid);
        JsonObject topic = topic(topicId);
        if (topic.has("userInfo")) {
            msg.add("to", topic.getAsJsonObject("userInfo").get("patientId"));
        }
        msg.addProperty("uid", phone == null ? "" : phone);
        msg.addProperty("msgTime", System.currentTimeMillis());
        msg.addProperty("status", 1);
        msg.addProperty("deleted", 0);
        messagesOf(topicId).add(msg);
        // The app finds its sent row by the msgId of the reply.
        JsonObject sent = new JsonObject();
        sent.add("msgId", msg.get("msgId"));
        sent.add("msgTime", msg.get("msgTime"));
        sent.addProperty("freeConsult", false);
        return ok(sent);
    }

    private void removeWhereAll(String key, String value) {
        for (JsonArray list : messages.values()) {
            removeWhere(list, key, value);
        }
    }

    // ---- medical records ----

    /** A history row (HistoryMedical) for an own record posted by newMedicalRecordDetail. */
    private JsonObject ownRecord(Map<String, String> params) {
        JsonObject program = new JsonObject();
        program.addProperty("diagnosisId", "R" + nextId++);
        program.addProperty("canEdit", true);
        program.addProperty("pay", false);
        program.addProperty("title", "自建病历");
        program.addProperty("symptom", params.get("mainComplaint"));
        program.addProperty("presentIllness", params.get("presentIllness"));
        program.addProperty("sickHistory", params.get("sickHistory"));
        program.addProperty("diagnosis", params.get("diagnosisContent"));
        program.addProperty("thought", params.get("recognizeResult"));
        program.addProperty("prescsContent", params.get("prescContent"));
        JsonArray photos = new JsonArray();
        try {
            photos = JsonParser.parseString(nonEmpty(params.get("photos"), "[]")).getAsJsonArray();
        } catch (RuntimeException ignored) {
            // not a JSON array: no photos
        }
        program.add("photos", photos);
        JsonArray programs = new JsonArray();
        programs.add(program);
        JsonObject row = new JsonObject();
        row.addProperty("medicalType", "own");
        row.addProperty("createTime", params.get("date"));
        row.addProperty("orderId", "");
        row.addProperty("existInquiry", false);
        row.add("doctorPrograms", programs);
        row.add("medicals", new JsonArray());
        return row;
    }

    // ---- notices ----

    private JsonObject saveNotice(Map<String, String> params) {
        JsonArray list = object("v2/doctor/notices").getAsJsonArray("datas");
        String id = params.get("noticeId");
        JsonObject notice = null;
        if (id != null && !id.isEmpty()) {
            for (JsonElement e : list) {
                if (id.equals(e.getAsJsonObject().get("noticeId").getAsString())) {
                    notice = e.getAsJsonObject();
                }
            }
        }
        if (notice == null) {
            notice = new JsonObject();
            notice.addProperty("noticeId", String.valueOf(nextId++));
            notice.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            list.add(notice);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("noticeId") && !(e.getKey().equals("date") && e.getValue().isEmpty())) {
                notice.addProperty(e.getKey(), e.getValue());
            }
        }
        if (params.containsKey("photos")) {
            try {
                notice.add("photos", JsonParser.parseString(params.get("photos")));
            } catch (RuntimeException ignored) {
                // not JSON: kept as text
            }
        }
        return ok(new JsonObject());
    }

    /**
     * A channel switch (switchType names a service item: "open" takes isSelected) or a row value
     * (switchType names a config row: "content" takes servicePrice) in the online or after-visit
     * settings; answers that page's settings.
     */
    private JsonObject editConsult(String type, String isSelected, String price) {
        for (String page : new String[] {"doctor/new/info/showConsult", "doctor/new/info/followUpConsult"}) {
            JsonArray items = object(page).getAsJsonArray("serviceItems");
            for (JsonElement s : items == null ? new JsonArray() : items) {
                JsonObject service = s.getAsJsonObject();
                if (service.get("type").getAsString().equals(type)) {
                    service.addProperty("open", "1".equals(isSelected));
                    return object(page).deepCopy();
                }
                for (JsonElement row : service.getAsJsonArray("items")) {
                    if (row.getAsJsonObject().get("type").getAsString().equals(type)) {
                        row.getAsJsonObject().addProperty("content", price);
                        return object(page).deepCopy();
                    }
                }
            }
        }
        return new JsonObject();
    }

    // ---- generic store ----

    /**
     * Keeps the settings a write sends: each field whose name is already a key of the data stored
     * for a path in the same folder (e.g. v2/doctor/volunteer/updateQuota's "quota" in
     * volunteerSettingShow) takes the posted value, in that key's JSON type.
     */
    private void keepSettings(String path, Map<String, String> params) {
        String folder = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            if (key.equals(path) || !key.startsWith(folder) || key.indexOf('/', folder.length()) >= 0
                    || !e.getValue().isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (!NOT_SETTINGS.contains(p.getKey())) {
                    overlay(e.getValue().getAsJsonObject(), p.getKey(), p.getValue());
                }
            }
        }
    }

    private void overlay(JsonObject obj, String key, String value) {
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals(key) && (v.isJsonPrimitive() || v.isJsonNull())) {
                e.setValue(typed(v, value));
            } else if (v.isJsonObject()) {
                overlay(v.getAsJsonObject(), key, value);
            }
        }
    }

    private static JsonElement typed(JsonElement old, String value) {
        if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean()) {
            return new JsonPrimitive("true".equals(value) || "1".equals(value) || "on".equals(value));
        }
        if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                return new JsonPrimitive(Double.parseDouble(value) % 1 == 0 ? (Number) Long.parseLong(value)
                        : (Number) Double.parseDouble(value));
            } catch (NumberFormatException e) {
                return old;
            }
        }
        return new JsonPrimitive(value);
    }

    private JsonElement lookup(String path) {
        JsonElement known = data.get(path);
        return known != null ? known : data.get(stripPrefix(path));
    }

    /** The stored data object of path, created empty if absent. */
    private JsonObject object(String path) {
        JsonElement e = lookup(path);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.put(path, e);
        }
        return e.getAsJsonObject();
    }

    private JsonElement stored(String path) {
        JsonElement e = lookup(path);
        return e == null ? new JsonObject() : e.deepCopy();
    }

    private JsonObject doctorInfo() {
        return object("v2/doctor/mainPage").getAsJsonObject("doctorInfo");
    }

    private static void removeWhere(JsonArray list, String key, String value) {
        if (list == null || value == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement v = list.get(i).getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                list.remove(i);
            }
        }
    }

    // ---- plumbing ----

    private static JsonObject ok(JsonElement payload) {
        return envelope("1000", "成功", payload);
    }

    private static JsonObject envelope(String code, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    /** Path without leading "/" and without the query. */
    private static String normalize(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        int q = p.indexOf('?');
        return q >= 0 ? p.substring(0, q) : p;
    }

    private static String stripPrefix(String path) {
        return path.startsWith(PRESCRIBE_PREFIX) ? path.substring(PRESCRIBE_PREFIX.length()) : path;
    }

    private static String nonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : (b == null ? "" : b);
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String v = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                into.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Keeps the text parts of a multipart form; file parts are only counted. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int files = 0;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files++;
                continue;
            }
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        into.put("#files", String.valueOf(files));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] page(String path) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><p>" + path + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}

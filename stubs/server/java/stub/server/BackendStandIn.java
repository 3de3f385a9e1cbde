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
 * is kept in memory and read back. Paths neither handled here nor seeded answer an error (1004)
 * that names the path, and are logged, so gaps are visible.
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
    /** Files uploaded, by the name in the address the reply gave (/files/<name>). */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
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
    /** Paths the server refuses for now: path -> {code, message}. */
    private final Map<String, String[]> refusals = new ConcurrentHashMap<>();
    private int nextId = 1000;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        seed = loadSeed("http://127.0.0.1:" + port() + "/", uploads);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("paths").entrySet()) {
            data.put(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject seededMessages = seed.getAsJsonObject("messages");
        for (Map.Entry<String, JsonElement> e : seededMessages.entrySet()) {
            messages.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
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

    /**
     * Replaces the data answered for path with json (e.g. a newer version in
     * v2/doctor/checkNewVersion, as the server has once a release is out). For tests.
     */
    public void putData(String path, String json) {
        data.put(normalize(path), JsonParser.parseString(json));
    }

    /**
     * Answers requests to path with the error code and message (as the server does when it turns a
     * request down), until called with a null code. For tests.
     */
    public void refuse(String path, String code, String message) {
        if (code == null) {
            refusals.remove(normalize(path));
        } else {
            refusals.put(normalize(path), new String[]{code, message});
        }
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
                // A file uploaded, its bytes; an update package: some bytes, not a package signed as this app.
                byte[] file = uploads.containsKey(path.substring(6)) ? uploads.get(path.substring(6))
                        : path.endsWith(".apk") ? ("stand-in file " + path).getBytes(StandardCharsets.UTF_8) : new byte[0];
                send(ex, 200, "application/octet-stream", file);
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
        String file = params.remove("#file");
        if (write) {
            posted.put(path, new LinkedHashMap<>(params));
        }
        String[] refusal = refusals.get(path);
        if (refusal != null) {
            return envelope(refusal[0], refusal[1], new JsonObject());
        }
        JsonObject prescribing = prescribing(stripPrefix(path), params);
        if (prescribing != null) {
            return prescribing;
        }
        switch (path) {
            case "v2/doctor/getAuthCode":
            case "v2/doctor/sendSmsCode": {
                String to = nonEmpty(params.get("phoneNumber"), phone);
                if (to.isEmpty()) {
                    return envelope("1001", "请输入手机号", new JsonObject());
                }
                issueCode(to);
                if ("UnbindBankCard".equals(params.get("smsCodeType"))) {
                    // The card screen's code field takes four digits.
                    String four = validCodes.get(to).substring(0, 4);
                    validCodes.put(to, four);
                    lastCodes.put(to, four);
                }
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
            case "v2/doctor/checkNewVersion": {
                // No update unless a newer version is stored (with its file under /files/).
                JsonObject newer = object(path).deepCopy();
                if (!newer.has("newerUrl") || newer.get("newerUrl").getAsString().isEmpty()) {
                    return envelope("1002", "当前已是最新版本", new JsonObject());
                }
                newer.addProperty("newerUrl", "http://127.0.0.1:" + port() + newer.get("newerUrl").getAsString());
                return ok(newer);
            }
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
                            p.getAsJsonObject().addProperty("overdueInfo", "已逾期");
                        }
                    }
                }
                return ok(new JsonObject());
            case "v2p7/doctor/appointment/appointmentSetting": {
                // The settings of the duties asked: ids are their dutyIds, comma-separated or a JSON array.
                java.util.List<String> ids = java.util.Arrays.asList(nonEmpty(params.get("ids"), "").split("[\\[\\]\",\\s]+"));
                JsonObject reply = object(path).deepCopy();
                JsonArray asked = new JsonArray();
                for (JsonElement organ : reply.getAsJsonArray("organAppointments")) {
                    if (ids.contains(organ.getAsJsonObject().get("dutyId").getAsString())) {
                        asked.add(organ);
                    }
                }
                reply.add("organAppointments", asked);
                return ok(reply);
            }
            case "doctor/new/info/editConsult":
                return ok(editConsult(params.get("switchType"), params.get("isSelected"), params.get("servicePrice")));
            case "v2/doctor/welcome/welcomeConsultOn":
                object("v2/doctor/mainPage").addProperty("welcomeConsultOn", params.get("consultOn"));
                object("v2/doctor/welcome/welcomeSettingShow").addProperty("consultOn", "1".equals(params.get("consultOn")));
                return ok(new JsonObject());
            case "doctor/new/info/editFollowUpConsultPrice":
                // The reply is the follow-up service with its new price.
                keepSettings(path, params);
                return ok(object("doctor/new/info/followUpConsult").deepCopy());
            case "v2/doctor/welcome/modifyData": {
                // A saved welcome replaces the one of its type (text or audio) with the same id,
                // or is added with a new id; del=1 removes it.
                JsonArray welcomes = object("v2/doctor/welcome/welcomeSettingShow")
                        .getAsJsonArray("audio".equals(params.get("type")) ? "audioWelcome" : "textWelcome");
                removeWhere(welcomes, "infoId", params.get("infoId"));
                if (!"1".equals(params.get("del"))) {
                    JsonObject welcome = new JsonObject();
                    welcome.addProperty("infoId", nonEmpty(params.get("infoId"), "W" + nextId++));
                    for (String key : new String[]{"content", "url", "duration"}) {
                        welcome.addProperty(key, params.get(key));
                    }
                    welcomes.add(welcome);
                }
                return ok(new JsonObject());
            }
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
            case "v2/doctor/chat/waitingReplyList":
            case "v2/doctor/chat/waitingSendList": {
                // The consults still waiting, each with the last message its chat holds.
                JsonArray rows = new JsonArray();
                for (JsonElement t : lookup(path).getAsJsonArray()) {
                    rows.add(withLastMessage(t.getAsJsonObject().deepCopy()));
                }
                return ok(rows);
            }
            case "v2/doctor/chat/getTopicMeta":
                return ok(topicMeta(nonEmpty(params.get("topicIds"), "[]")));
            case "doctor/getRefundMsg":
                return refundOf(params.get("msgId"));
            case "v2/doctor/chat/sendChatMsg":
                return sendChatMsg(params.get("content"), phone);
            case "v2/doctor/chat/recallChatMsg":
                removeWhereAll("msgId", params.get("msgId"));
                return ok(new JsonObject());
            case "v2/doctor/modifyDescription":
                // The introduction typed is the one the profile reads back.
                object("v2/doctor/myOrgan").getAsJsonObject("editableInfo").addProperty("description", nonEmpty(params.get("description"), ""));
                return ok(new JsonObject());
            case "v2p7/doctor/getHistoryMedical": {
                // The history is read from the envelope itself ("datas" beside "code"): the patient's own rows.
                JsonArray history = new JsonArray();
                for (JsonElement row : data.get(path).getAsJsonArray()) {
                    if (nonEmpty(params.get("patientId"), "").equals(row.getAsJsonObject().get("patientId").getAsString())) {
                        history.add(row.deepCopy());
                    }
                }
                JsonObject reply = ok(new JsonObject());
                reply.add("datas", "1".equals(nonEmpty(params.get("pageNo"), "1")) ? history : new JsonArray());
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
            case "v2p7/doctor/editOwnMedicalRecordDetail":
            case "v2p7/doctor/deleteOwnMedicalRecord": {
                // The history row of that own record is replaced by the edited one, or dropped.
                JsonArray history = data.get("v2p7/doctor/getHistoryMedical").getAsJsonArray();
                for (int i = history.size() - 1; i >= 0; i--) {
                    JsonArray programs = history.get(i).getAsJsonObject().getAsJsonArray("doctorPrograms");
                    if (programs != null && programs.size() > 0 && programs.get(0).getAsJsonObject()
                            .get("diagnosisId").getAsString().equals(params.get("diagnosisId"))) {
                        if (path.endsWith("editOwnMedicalRecordDetail")) {
                            JsonObject row = ownRecord(params);
                            row.getAsJsonArray("doctorPrograms").get(0).getAsJsonObject().addProperty("diagnosisId", params.get("diagnosisId"));
                            history.set(i, row);
                        } else {
                            history.remove(i);
                        }
                    }
                }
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
                // Its detail holds the members picked.
                group.add("patientList", members(params.get("patientIds")));
                groups().add(group.get("groupId").getAsString(), group);
                groupsChanged();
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
                            // The day it was hidden, not the day it joined the address book.
                            row.addProperty("dateTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                            row.addProperty("timestamp", System.currentTimeMillis());
                            list.add(row);
                        }
                    }
                }
                hidden.addProperty("defriendNum", list.size());
                JsonObject reply = new JsonObject();
                reply.add("relatePatientIds", new JsonArray());
                return ok(reply);
            }
            case "v2p7/doctor/appointment/saveAppointment":
                // A saved slot shows in the schedule with its type, count and price.
                for (JsonElement month : object("doctor/new/info/showAppointInfo").getAsJsonObject("result")
                        .getAsJsonArray("appointmentUnitList")) {
                    for (JsonElement day : month.getAsJsonObject().getAsJsonArray("data")) {
                        for (JsonElement u : day.getAsJsonObject().getAsJsonArray("dayUnits")) {
                            JsonObject detail = u.getAsJsonObject().getAsJsonObject("unitDetails");
                            if (detail != null && sameSlot(detail, params)) {
                                u.getAsJsonObject().addProperty("dutyType", params.get("dutyType"));
                                detail.addProperty("dutyType", params.get("dutyType"));
                                detail.addProperty("reservable", params.get("times"));
                                detail.addProperty("price", params.get("price"));
                                detail.addProperty("applyToAfter", Integer.parseInt(nonEmpty(params.get("applyToAfter"), "0")));
                            }
                        }
                    }
                }
                // And in the clinic's schedule (appointmentInfo) the slot editor reads back, month by month.
                for (Map.Entry<String, JsonElement> month : object("v2p7/doctor/appointment/appointmentInfo").getAsJsonObject("days").entrySet()) {
                    for (JsonElement day : month.getValue().getAsJsonArray()) {
                        for (JsonElement u : day.getAsJsonObject().getAsJsonArray("unitDetails")) {
                            JsonObject unit = u.getAsJsonObject();
                            if (!sameSlot(unit, params)) {
                                continue;
                            }
                            String type = nonEmpty(params.get("dutyType"), "");
                            unit.addProperty("dutyType", type);
                            unit.addProperty("displayStatus", "NOTWORK".equals(type) ? "停诊" : "坐诊");
                            unit.addProperty("displayColor", "APPOINTMENT".equals(type) ? "green" : "NOTWORK".equals(type) ? "gray" : "yellow");
                            unit.addProperty("reservable", nonEmpty(params.get("times"), ""));
                            if (!"NOTWORK".equals(type)) {
                                unit.addProperty("reserved", nonEmpty(unit.get("reserved").getAsString(), "0"));
                            }
                            unit.addProperty("price", nonEmpty(params.get("price"), ""));
                            unit.addProperty("applyToAfter", Integer.parseInt(nonEmpty(params.get("applyToAfter"), "0")));
                        }
                    }
                }
                return ok(new JsonObject());
            case "v2/doctor/setBank": {
                // The card is kept for the card screen and the account; the reply carries the
                // card's account number beside "data", where the card screen reads it.
                JsonObject card = JsonParser.parseString(params.get("bankInfo")).getAsJsonObject();
                object("v2/doctor/getBank").add("content", card);
                String number = card.get("card_number").getAsString();
                String accountNum = "尾号" + number.substring(Math.max(0, number.length() - 4));
                JsonObject bank = object("v2/doctor/getAccount").getAsJsonObject("bankInfo");
                bank.addProperty("hasBankInfo", true);
                bank.addProperty("accountNum", accountNum);
                JsonObject reply = ok(new JsonObject());
                reply.addProperty("accountNum", accountNum);
                return reply;
            }
            case "v2p7/doctor/presc/saveFollowupTreatPlan":
                // The plan of levelId is the one selected, at the unit price posted.
                for (JsonElement plan : object("v2p7/doctor/presc/followupSetting").getAsJsonArray("treatPlanList")) {
                    JsonObject p = plan.getAsJsonObject();
                    boolean chosen = p.get("levelId").getAsString().equals(params.get("levelId"));
                    p.addProperty("selected", chosen);
                    if (chosen && !nonEmpty(params.get("unitPrice"), "").isEmpty()) {
                        p.addProperty("unitPrice", params.get("unitPrice"));
                    }
                }
                return ok(new JsonObject());
            case "v2/doctor/getBank":
                // The card set by setBank under "content"; none before.
                return ok(object(path).deepCopy());
            case "v2/doctor/unbindingBankCard": {
                if (!takeCode(phone, params.get("authCode"))) {
                    return envelope("1001", "验证码错误", new JsonObject());
                }
                object("v2/doctor/getBank").remove("content");
                JsonObject bank = object("v2/doctor/getAccount").getAsJsonObject("bankInfo");
                bank.addProperty("hasBankInfo", false);
                bank.addProperty("accountNum", "");
                return ok(new JsonObject());
            }
            case "v2p7/his/organ/cancelDefriendOrgan": {
                // An un-hidden clinic leaves the hidden list.
                JsonObject hidden = object("v2p7/his/organ/organBlackList");
                removeWhere(hidden.getAsJsonArray("defriends"), "organId", params.get("organId"));
                hidden.addProperty("defriendNum", hidden.getAsJsonArray("defriends").size());
                return ok(new JsonObject());
            }
            case "xiaoluwebserver/patient/doctor/new/findOrgan": {
                // Institutions whose name holds the typed text.
                JsonArray found = new JsonArray();
                for (JsonElement organ : data.get(path).getAsJsonArray()) {
                    if (organ.getAsJsonObject().get("name").getAsString().contains(nonEmpty(params.get("content"), ""))) {
                        found.add(organ.deepCopy());
                    }
                }
                return ok(found);
            }
            case "v2p7/his/organ/multiOrganDetail": {
                // One page of recruitments; the followed tab (3) lists the followed ones, the
                // joined tab (4) none.
                JsonObject page = object(path).deepCopy();
                JsonArray rows = new JsonArray();
                String tab = nonEmpty(params.get("recruitTabType"), "1");
                if ("1".equals(nonEmpty(params.get("pageNo"), "1")) && !"4".equals(tab)) {
                    for (JsonElement r : page.getAsJsonArray("recruitList")) {
                        if (!"3".equals(tab) || r.getAsJsonObject().get("interested").getAsBoolean()) {
                            rows.add(r);
                        }
                    }
                }
                page.add("recruitList", rows);
                return ok(page);
            }
            case "v2p7/his/organ/interestRecruit": {
                boolean interested = "true".equals(params.get("interested"));
                for (JsonElement r : object("v2p7/his/organ/multiOrganDetail").getAsJsonArray("recruitList")) {
                    if (r.getAsJsonObject().get("recruitId").getAsString().equals(params.get("recruitId"))) {
                        r.getAsJsonObject().addProperty("interested", interested);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("toast", interested ? "已关注，医馆将看到您的意向" : "");
                reply.addProperty("interested", interested);
                return ok(reply);
            }
            case "v2/doctor/patient/modifyRemark":
                return modifyRemark(params.get("patientId"), nonEmpty(params.get("remark"), ""));
            case "v2p7/doctor/inquiry/inquiryList":
                // The template library ("repository") has its own list; every other action lists my forms.
                return ok(stored("repository".equals(params.get("action")) ? "v2p7/doctor/inquiry/repository" : path));
            case "v2p7/doctor/inquiry/inquiryInit":
                return ok(inquiryInit(params.get("inquiryId")));
            case "v2p7/doctor/inquiry/inquirySave":
                return inquirySave(params);
            case "v2p7/doctor/inquiry/inquirySendConflictCheck":
                return inquiryVersionCheck(params.get("inquiryId"), params.get("inquiryVersion"));
            case "v2p7/doctor/inquiry/changeDefault": {
                JsonElement type = new JsonPrimitive(Integer.parseInt(params.get("defaultType")));
                for (JsonElement f : object("v2p7/doctor/inquiry/inquiryList").getAsJsonArray("inquiryList")) {
                    JsonArray types = f.getAsJsonObject().getAsJsonArray("defaultType");
                    types.remove(type);
                    if (f.getAsJsonObject().get("inquiryId").getAsString().equals(params.get("inquiryId"))) {
                        types.add(type);
                    }
                }
                return ok(new JsonObject());
            }
            case "v2p7/doctor/inquiry/inquiryDel":
                removeWhere(object("v2p7/doctor/inquiry/inquiryList").getAsJsonArray("inquiryList"), "inquiryId",
                        params.get("inquiryId"));
                object("v2p7/doctor/inquiry/forms").remove(nonEmpty(params.get("inquiryId"), "-"));
                return ok(new JsonObject());
            case "v2/doctor/switchConfig":
                if ("inquiry".equals(params.get("type"))) {
                    object("v2p7/doctor/inquiry/inquiryList").addProperty("inquiryConsult",
                            Integer.parseInt(nonEmpty(params.get("target"), "0")));
                    object("v2/doctor/mainPage").getAsJsonObject("inquiryService").addProperty("status", params.get("target"));
                }
                return ok(new JsonObject());
            case "doctor/applyForReInquiry":
                return applyForReInquiry(params.get("inquiryId"), params.get("patientId"));
            case "v2/doctor/group/listPatient": {
                // The patients whose name or remark holds the query (all without one), in pages of 20.
                String query = nonEmpty(params.get("query"), "");
                JsonObject found = object(path).deepCopy();
                JsonArray matching = new JsonArray();
                for (JsonElement p : object(path).getAsJsonArray("patientList")) {
                    JsonObject patient = p.getAsJsonObject();
                    if (patient.get("patientName").getAsString().contains(query)
                            || patient.get("markedName").getAsString().contains(query)) {
                        matching.add(patient);
                    }
                }
                int from = Math.max(0, (Integer.parseInt(nonEmpty(params.get("pageNo"), "1")) - 1) * 20);
                JsonArray rows = new JsonArray();
                for (int i = from; i < Math.min(matching.size(), from + 20); i++) {
                    rows.add(matching.get(i));
                }
                found.add("patientList", rows);
                found.addProperty("hasNext", matching.size() > from + 20);
                return ok(found);
            }
            case "v2/doctor/article/myArticle":
            case "v2/doctor/article/articleLibrary":
            case "v2/doctor/article/articleContent":
            case "v2/doctor/article/syncArticle":
            case "v2/doctor/article/finishArticle":
            case "v2/doctor/article/addLinkArticle":
            case "v2/doctor/article/deleteArticle":
            case "v2/doctor/article/addToFavourite":
            case "v2/doctor/article/preShare":
            case "v2/doctor/article/sendArticleToPatient":
                return article(path.substring(path.lastIndexOf('/') + 1), params);
            case "doctor/new/info/addrBook":
                if (params.containsKey("pattern") || params.containsKey("group")) {
                    return ok(searchAddrBook(params));
                }
                break;
            case "v2p7/doctor/hiddenPicture":
                // A hidden picture no longer lists in the patient's history.
                for (JsonElement row : data.get("v2p7/doctor/getHistoryMedical").getAsJsonArray()) {
                    JsonObject inquiry = row.getAsJsonObject().getAsJsonObject("inquiry");
                    for (String kind : new String[]{"tonguePhotos", "dialoguePhotos"}) {
                        if (inquiry != null && inquiry.has(kind)) {
                            inquiry.getAsJsonArray(kind).remove(new JsonPrimitive(nonEmpty(params.get("pictureId"), "")));
                        }
                    }
                }
                return ok(new JsonObject());
            case "v2p7/doctor/presc/saveFollowupSetting":
                // Answers the follow-up setting as now stored, with the posted switch.
                keepSettings(path, params);
                return ok(stored("v2p7/doctor/presc/followupSetting"));
            case "v2p7/doctor/getPatientInfo":
            case "v2p7/doctor/writePatientInfo":
            case "v2p7/doctor/getMedicalRecord":
            case "v2p7/doctor/editMedicalRecord":
                return patient(path, params);
            case "v2/doctor/group/groupList":
            case "v2/doctor/group/groupDetail":
            case "v2/doctor/group/delGroup":
            case "v2/doctor/group/finishEditGroup":
            case "v2/doctor/group/updatePatientGroups":
            case "v2/doctor/group/editGroupMsg":
            case "v2/doctor/group/sendGroupMsg":
            case "doctor/new/info/checkGroupNotice":
                return group(path.substring(path.lastIndexOf('/') + 1), params);
            case "v2/doctor/chat/paidFollowUpRemind":
                // The order's patient is reminded once: the row's button turns to the reminded state held.
                for (JsonElement r : object("v2/doctor/chat/paidFollowUpPage").getAsJsonArray("patientItems")) {
                    JsonObject row = r.getAsJsonObject();
                    if (!row.get("orderId").getAsString().equals(params.get("orderId"))) {
                        continue;
                    }
                    JsonObject reminded = object(path);
                    if (row.get("remindBtnStatus").equals(reminded.get("remindBtnStatus"))) {
                        return envelope("1001", "已提醒过该患者", new JsonObject());
                    }
                    JsonObject reply = new JsonObject();
                    for (String key : new String[]{"remindBtnStatus", "remindBtnText"}) {
                        row.add(key, reminded.get(key));
                        reply.add(key, reminded.get(key));
                    }
                    return ok(reply);
                }
                return envelope("1004", "订单不存在", new JsonObject());
            case "doctor/call": {
                // The call screen's details: the doctor's (signed-in) and the patient's numbers, masked.
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                JsonObject reply = object(path).deepCopy();
                reply.addProperty("doctorTel", masked(nonEmpty(sessions.get(ticket), "")));
                reply.addProperty("patientTel", masked(profile.getAsJsonObject("userInfo").get("consultPhone").getAsString()));
                return ok(reply);
            }
            case "doctor/call/cancelCall": {
                // The call placed by doctor/call/startCall with this sub-account is cancelled once.
                JsonElement call = data.get("doctor/call/startCall/" + params.get("callSid"));
                if (call == null || !call.getAsJsonObject().get("subAccountSid").getAsString().equals(params.get("subAccountSid"))) {
                    return envelope("1004", "通话不存在", new JsonObject());
                }
                data.remove("doctor/call/startCall/" + params.get("callSid"));
                return ok(call.getAsJsonObject());
            }
            case "doctor/thirdPart/call/cancelCall":
            case "doctor/thirdPart/call/getCallResult": {
                // The conference placed by doctor/thirdPart/call/startCall: its state (0 calling, -1
                // cancelled) with the text held for it; cancelling sets -1.
                JsonElement conference = data.get("doctor/thirdPart/call/startCall/" + params.get("conferenceId"));
                if (conference == null) {
                    return envelope("1004", "没有该通话", new JsonObject());
                }
                if (path.endsWith("cancelCall")) {
                    conference.getAsJsonObject().addProperty("state", -1);
                }
                JsonObject reply = new JsonObject();
                reply.add("state", conference.getAsJsonObject().get("state"));
                reply.add("text", object("doctor/thirdPart/call/getCallResult").get(conference.getAsJsonObject().get("state").getAsString()));
                return ok(reply);
            }
            case "doctor/call/startCall": {
                // A call between the doctor (the signed-in phone) and the patient, placed by the server; kept by its id.
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                String id = String.valueOf(nextId++);
                JsonObject call = new JsonObject();
                call.addProperty("callSid", "CALL" + id);
                call.addProperty("subAccountSid", "SUB" + id);
                call.addProperty("subAccountToken", UUID.randomUUID().toString().replace("-", ""));
                call.addProperty("dateCreated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                call.addProperty("from", masked(nonEmpty(sessions.get(ticket), "")));
                call.addProperty("to", masked(profile.getAsJsonObject("userInfo").get("consultPhone").getAsString()));
                call.add("serverTelNumber", object("doctor/call").get("serverTelNumber"));
                data.put(path + "/CALL" + id, call.deepCopy());
                return ok(call);
            }
            case "doctor/thirdPart/call": {
                // The three parties of that consultation: the doctor (the signed-in phone), its community doctor and its patient.
                JsonObject topic = consultation(nonEmpty(params.get("patientId"), ""), nonEmpty(params.get("communityDoctorId"), ""));
                if (topic == null) {
                    return envelope("1004", "没有该会诊", new JsonObject());
                }
                JsonObject call = object(path).deepCopy();
                JsonArray members = new JsonArray();
                String[][] parties = {{"from", "0", doctorInfo().get("name").getAsString(), masked(nonEmpty(sessions.get(ticket), ""))},
                        {"to", "0", topic.getAsJsonObject("anotherDoctorInfo").get("doctorName").getAsString(), ""},
                        {"to", "1", topic.getAsJsonObject("userInfo").get("patientName").getAsString(), ""}};
                for (String[] party : parties) {
                    JsonObject member = new JsonObject();
                    member.addProperty("type", party[0]);
                    member.addProperty("userType", Integer.parseInt(party[1]));
                    member.addProperty("name", party[2]);
                    member.addProperty("tel", party[3]);
                    member.addProperty("headUrl", "");
                    members.add(member);
                }
                call.add("members", members);
                return ok(call);
            }
            case "doctor/thirdPart/call/startCall": {
                // A conference of the doctor, the consultation's community doctor and its patient; kept by its id.
                String patientId = nonEmpty(params.get("patientId"), "");
                String doctorId = nonEmpty(params.get("communityDoctorId"), "");
                if (consultation(patientId, doctorId) == null) {
                    return envelope("1004", "没有该会诊", new JsonObject());
                }
                JsonObject conference = new JsonObject();
                conference.addProperty("conferenceId", "CF" + nextId++);
                conference.addProperty("communityDoctorId", doctorId);
                conference.addProperty("patientId", patientId);
                conference.addProperty("state", 0);
                data.put(path + "/" + conference.get("conferenceId").getAsString(), conference);
                JsonObject reply = new JsonObject();
                reply.add("conferenceId", conference.get("conferenceId"));
                return ok(reply);
            }
            case "v2p7/doctor/inquiry/getInquirySnapshotInfo": {
                // The snapshot of a form the patient filled in, from the patient's message that carries it.
                String id = nonEmpty(params.get("snapshotId"), "-");
                for (JsonArray list : messages.values()) {
                    for (JsonElement m : list) {
                        JsonObject msg = m.getAsJsonObject();
                        JsonElement meta = null;
                        try {
                            meta = JsonParser.parseString(msg.get("clientMeta").getAsString());
                        } catch (RuntimeException notJson) {
                            // no form in this message
                        }
                        if (meta == null || !meta.isJsonObject() || !msg.get("from").getAsString().equals(params.get("patientId"))) {
                            continue;
                        }
                        JsonObject snapshot = meta.getAsJsonObject();
                        JsonObject request = snapshot.has("requestData") ? snapshot.getAsJsonObject("requestData") : snapshot;
                        if (id.equals(snapshot.has("snapshotId") ? snapshot.get("snapshotId").getAsString() : "")
                                || id.equals(request.has("snapshotId") ? request.get("snapshotId").getAsString() : "")) {
                            JsonObject reply = snapshot.deepCopy();
                            reply.addProperty("snapshotId", id);
                            reply.add("requestData", request.deepCopy());
                            return ok(reply);
                        }
                    }
                }
                return envelope("1004", "问诊单不存在", new JsonObject());
            }
            case "v2p7/doctor/inquiry/entityOrganPrescPictureReminder": {
                // The patient is asked to upload record pictures; the point asked from is kept on the patient.
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                profile.getAsJsonObject("userInfo").addProperty("entityOrganReminded", nonEmpty(params.get("action"), ""));
                JsonObject reply = new JsonObject();
                reply.add("patientId", profile.getAsJsonObject("userInfo").get("patientId"));
                reply.addProperty("action", nonEmpty(params.get("action"), ""));
                return ok(reply);
            }
            case "v2p7/doctor/presc/prescribedDetail":
                return prescribedDetail(params.get("diagnosisId"));
            case "v2/doctor/presc/showPrescribedPage":
                return prescribedPage(params);
            // Reports and acknowledgements: the app only checks that they went through.
            case "dataReport":
            case "v2/doctor/pushToken":
            case "doctor/new/info/iGotIt":
            case "v2/doctor/chat/clickReminder":
            case "v2/doctor/buy/deliveryAddressUpdate":
                return ok(new JsonObject());
            case "doctor/new/info/shareDutyInfo": {
                // The schedule (the ids of the doctor's duties) goes into the consult of each patient asked:
                // kept with its messages and pushed to the doctor's topic, as the server does.
                StringBuilder duties = new StringBuilder();
                for (JsonElement d : object("doctor/new/info/showAppointInfo").getAsJsonObject("result").getAsJsonArray("dutyList")) {
                    duties.append(duties.length() == 0 ? "" : ",").append(d.getAsJsonObject().get("dutyId").getAsString());
                }
                JsonObject meta = new JsonObject();
                meta.addProperty("appointment_id", duties.toString());
                String doctorUid = seed.getAsJsonObject("login").get("internalUid").getAsString();
                JsonArray patientIds = JsonParser.parseString(nonEmpty(params.get("patientIds"), "[]")).getAsJsonArray();
                for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
                    JsonObject topic = t.getAsJsonObject();
                    if (!topic.has("userInfo") || !patientIds.contains(topic.getAsJsonObject("userInfo").get("patientId"))) {
                        continue;
                    }
                    push("XLYYDOCTOR_" + doctorUid, doctorMessage(topic, "MsgDutyInfo", meta));
                }
                return ok(new JsonObject());
            }
            case "v2/doctor/checkUrl":
                return nonEmpty(params.get("url"), "").matches("https?://\\S+") ? ok(new JsonObject())
                        : envelope("1001", "链接无效", new JsonObject());
            case "v2/doctor/article/drawHtmlTitle": {
                // No page is fetched here, so no better title than the page's own: the app keeps that one.
                JsonObject reply = new JsonObject();
                reply.addProperty("title", "");
                return ok(reply);
            }
            case "v2/doctor/presc/recallDiagnosis": {
                // A recalled prescription lists and opens as withdrawn.
                for (JsonElement r : object("v2/doctor/presc/showPrescribedPage").getAsJsonArray("prescribedList")) {
                    if (r.getAsJsonObject().get("diagnosisId").getAsString().equals(params.get("diagnosisId"))) {
                        r.getAsJsonObject().addProperty("status", "Withdraw");
                        r.getAsJsonObject().addProperty("statusLabel", "已撤回");
                    }
                }
                JsonObject detail = object("v2p7/doctor/presc/prescribedDetail");
                JsonElement sent = data.get("v2p7/doctor/presc/prescribedDetail/" + params.get("diagnosisId"));
                for (JsonObject d : new JsonObject[]{detail, sent == null ? new JsonObject() : sent.getAsJsonObject()}) {
                    if (d.has("diagnosisId") && d.get("diagnosisId").getAsString().equals(params.get("diagnosisId"))) {
                        d.addProperty("prescStatus", "Withdraw");
                        d.getAsJsonObject("patientInfo").addProperty("withdraw", true);
                    }
                }
                return ok(new JsonObject());
            }
            case "v2/doctor/setPrescPageConfig":
                // A switch takes configContent 1 as on; a picker selects the item of that index.
                for (JsonElement section : data.get("prescribe/prescPageConfig").getAsJsonArray()) {
                    for (JsonElement c : section.getAsJsonArray()) {
                        JsonObject config = c.getAsJsonObject();
                        if (!config.get("configId").getAsString().equals(params.get("configId"))) {
                            continue;
                        }
                        config.addProperty("on", "1".equals(params.get("configContent")));
                        for (JsonElement item : config.has("items") ? config.getAsJsonArray("items") : new JsonArray()) {
                            item.getAsJsonObject().addProperty("selected",
                                    item.getAsJsonObject().get("idx").getAsString().equals(params.get("configContent")));
                        }
                    }
                }
                return ok(new JsonObject());
            case "doctor/new/info/changeFollowUpConsultOn": {
                // The app posts the switch as shown; the service turns to the other state.
                JsonObject service = object("doctor/new/info/followUpConsult");
                boolean on = !"true".equals(params.get("consultOn"));
                service.addProperty("consultOnStatus", on);
                service.addProperty("consultOnStatusText", on ? "已开启" : "已关闭");
                JsonObject reply = new JsonObject();
                reply.addProperty("consultOnStatus", on);
                reply.add("consultOnStatusText", service.get("consultOnStatusText"));
                return ok(reply);
            }
            case "v2/doctor/volunteer/updateVolunteerSwitch":
            case "v2/doctor/volunteer/updateVolunteerType":
            case "v2/doctor/volunteer/updateQuota":
            case "v2/doctor/volunteer/updateExpireTime":
            case "v2/doctor/volunteer/updateCycle":
            case "v2/doctor/volunteer/updateInquiryDateTime": {
                // The setting shows the option of the value posted (its desc from the options offered).
                JsonObject setting = object("v2/doctor/volunteer/volunteerSettingShow");
                String[][] fields = {{"volunteerSwitch", "", ""}, {"volunteerType", "volunteerType", "volunteerTypeList"}, {"quota", "quotaTotal", "quotaOptions"},
                        {"expireTime", "expireTime", "expireOptions"}, {"cycle", "cycle", "cycleOptions"},
                        {"inquiryDateTime", "inquiryDate", "inquiryDateOptions"}};
                for (String[] f : fields) {
                    String value = params.get(f[0]);
                    if (value == null) {
                        continue;
                    }
                    if (f[0].equals("volunteerSwitch")) {
                        setting.addProperty("volunteerSwitch", "1".equals(value) || "true".equals(value));
                        continue;
                    }
                    if (f[0].equals("volunteerType")) {
                        setting.addProperty("volunteerType", Integer.parseInt(nonEmpty(value, "1")));
                        continue;
                    }
                    JsonObject option = new JsonObject();
                    option.addProperty("desc", value);
                    option.addProperty("value", value);
                    for (JsonElement o : options(f[2])) {
                        if (o.getAsJsonObject().get("value").getAsString().equals(value)) {
                            option = o.getAsJsonObject().deepCopy();
                        }
                    }
                    setting.add(f[1], option);
                }
                JsonElement seeded = lookup(path);
                return ok(seeded != null ? seeded.deepCopy() : new JsonObject());
            }
            case "v2/doctor/volunteer/cycleOptions":
            case "v2/doctor/volunteer/expireOptions": {
                // These two lists are read from beside "data" ("datas" / "data").
                String name = path.substring(path.lastIndexOf('/') + 1);
                JsonObject list = new JsonObject();
                list.add(name, options(name));
                JsonObject reply = ok(list);
                reply.add("datas", list.deepCopy());
                return reply;
            }
            case "v2/doctor/volunteer/inquiryDateTimeOptions": {
                JsonObject reply = new JsonObject();
                reply.add("inquiryDateOptions", options("inquiryDateOptions"));
                reply.add("inquiryTimeOptions", options("inquiryTimeOptions"));
                return ok(reply);
            }
            case "v2/doctor/getAccountDetail": {
                // The month's rows of the income type asked for (held per incomeType, then timeGroup); none else.
                JsonElement type = object(path).get(nonEmpty(params.get("incomeType"), ""));
                JsonElement month = type != null && type.isJsonObject()
                        ? type.getAsJsonObject().get(nonEmpty(params.get("timeGroup"), "")) : null;
                if (month != null) {
                    return ok(month.deepCopy());
                }
                JsonObject none = new JsonObject();
                none.addProperty("totalMoney", "0.00");
                none.addProperty("totalMoneyBeforeTax", "0.00");
                none.add("content", new JsonArray());
                return ok(none);
            }
            case "v2p7/doctor/getAppointmentRecordList":
            case "v2p7/doctor/appointment/getAppointmentRecordList": {
                // The tab to serve (appointmentType 1) lists the appointments not yet served, the other
                // tab the served ones; one page (a later pageOffset answers none).
                JsonObject page = object("v2p7/doctor/getAppointmentRecordList").deepCopy();
                boolean toServe = "1".equals(params.get("appointmentType"));
                JsonArray days = new JsonArray();
                for (JsonElement d : page.getAsJsonArray("appointmentList")) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement p : d.getAsJsonObject().getAsJsonArray("patientList")) {
                        JsonElement served = p.getAsJsonObject().get("served");
                        if (toServe != (served != null && served.getAsBoolean())) {
                            rows.add(p);
                        }
                    }
                    d.getAsJsonObject().add("patientList", rows);
                    d.getAsJsonObject().addProperty("appointmentNumber", rows.size());
                    if (rows.size() > 0 && nonEmpty(params.get("pageOffset"), "").isEmpty()) {
                        days.add(d);
                    }
                }
                page.add("appointmentList", days);
                return ok(page);
            }
            case "doctor/setUnWorkTime": {
                // "h:m-h:m" (or 暂不设置: none) read back by the online settings as [h, m, h, m].
                JsonArray hours = new JsonArray();
                for (String part : nonEmpty(params.get("un_work_time"), "").split("[-:]")) {
                    if (part.matches("\\d+")) {
                        hours.add(part.length() < 2 ? "0" + part : part);
                    }
                }
                object("doctor/new/info/showConsult").add("doctorUnWorkTime", hours.size() == 4 ? hours : new JsonArray());
                return ok(new JsonObject());
            }
            default:
                break;
        }
        if (write && (path.contains("upload") || path.contains("Upload") || path.contains("UpLoad") || path.endsWith("Photo")
                || path.equals("file/uploadImg"))) {
            if (!data.containsKey(path) && !data.containsKey(stripPrefix(path))) {
                JsonObject up = new JsonObject();
                String name = UUID.randomUUID() + ".jpg";
                String url = "http://127.0.0.1:" + port() + "/files/" + name;
                // The bytes sent are served back at that address.
                uploads.put(name, file == null ? new byte[0] : file.getBytes(StandardCharsets.ISO_8859_1));
                up.addProperty("url", url);
                up.addProperty("photoUrl", url);
                up.addProperty("photoId", String.valueOf(nextId++));
                up.addProperty("imageUrl", url);
                up.addProperty("imageKey", up.get("photoId").getAsString());
                // The name of the file sent, as a server keeps it (else the stored one's).
                up.addProperty("imageName", nonEmpty(params.get("#filename"), url.substring(url.lastIndexOf('/') + 1)));
                return ok(up);
            }
        }
        JsonElement known = lookup(path);
        if (known == null) {
            LOG.info("backend stand-in: no handling for " + path + " " + params.keySet());
            return envelope("1004", "stand-in has no handling for " + path, new JsonObject());
        }
        if (write) {
            return ok(known.deepCopy());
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
        // The seed's account, or another one put under this path (putData), e.g. another account type.
        JsonElement put = data.get("v2/doctor/login");
        JsonObject account = (put != null && put.isJsonObject() ? put.getAsJsonObject() : seed.getAsJsonObject("login")).deepCopy();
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

    // ---- articles ----

    /** Title, HTML and date of the doctor's own articles, per id (the rows are in myArticle). */
    private final Map<String, JsonObject> articleTexts = new ConcurrentHashMap<>();
    /** Ids of the library articles the doctor added to the favourites. */
    private final Set<String> favourites = ConcurrentHashMap.newKeySet();

    /**
     * The doctor's articles: finished, linked and deleted ones change the rows of myArticle;
     * articleLibrary lists the seeded library, or with a query the library rows and own articles
     * whose title holds it; articleContent answers one article by id.
     */
    private JsonObject article(String call, Map<String, String> params) {
        JsonObject mine = object("v2/doctor/article/myArticle");
        JsonArray own = mine.getAsJsonArray("articles");
        JsonArray library = object("v2/doctor/article/articleLibrary").getAsJsonArray("libraries");
        String id = nonEmpty(params.get("articleId"), "");
        boolean firstPage = "1".equals(nonEmpty(params.get("pageNo"), "1"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        switch (call) {
            case "myArticle": {
                JsonObject page = mine.deepCopy();
                page.addProperty("originalArticleCount", own.size());
                // Own articles in pages of 20, the page pageNo asks for.
                int from = (Integer.parseInt(nonEmpty(params.get("pageNo"), "1")) - 1) * 20;
                JsonArray rows = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(own.size(), from + 20); i++) {
                    rows.add(own.get(i).deepCopy());
                }
                page.add("articles", rows);
                if (!firstPage) {
                    page.add("recommends", new JsonArray());
                }
                return ok(page);
            }
            case "articleLibrary": {
                String query = params.get("query");
                JsonArray rows = new JsonArray();
                for (JsonElement row : library) {
                    if (query == null || row.getAsJsonObject().get("title").getAsString().contains(query)) {
                        rows.add(row.deepCopy());
                    }
                }
                for (JsonElement row : query == null ? new JsonArray() : own) {
                    JsonObject o = row.getAsJsonObject();
                    if (o.get("title").getAsString().contains(query)) {
                        JsonObject lib = new JsonObject();
                        lib.add("articleId", o.get("articleId"));
                        lib.add("title", o.get("title"));
                        lib.add("summary", o.get("summary"));
                        lib.addProperty("articleType", "original");
                        lib.addProperty("authorInfo", "");
                        lib.addProperty("readCount", "0");
                        lib.addProperty("headUrl", "");
                        rows.add(lib);
                    }
                }
                JsonObject page = new JsonObject();
                page.addProperty("articleLibraryCount", rows.size());
                page.add("libraries", firstPage ? rows : new JsonArray());
                return ok(page);
            }
            case "articleContent": {
                JsonObject detail = new JsonObject();
                detail.addProperty("articleId", id);
                JsonObject row = find(own, id);
                if (row != null) {
                    detail.addProperty("isSelf", "1");
                    detail.addProperty("isHref", "link".equals(row.get("origin").getAsString()) ? "1" : "0");
                    detail.add("articleInfo", articleTexts.get(id).deepCopy());
                } else {
                    row = find(library, id);
                    if (row == null) {
                        return envelope("1001", "文章不存在", new JsonObject());
                    }
                    JsonObject info = new JsonObject();
                    info.add("title", row.get("title"));
                    info.addProperty("articleContent", "<p>" + row.get("summary").getAsString() + "</p>");
                    info.addProperty("date", "");
                    detail.addProperty("isSelf", "0");
                    detail.addProperty("isHref", "0");
                    detail.add("articleInfo", info);
                }
                detail.addProperty("isMarked", favourites.contains(id) ? "1" : "0");
                // The reader appends "&"-joined fields, so the address carries a query.
                detail.addProperty("articleURL", "http://127.0.0.1:" + port() + "/web/article.html?articleId=" + id);
                return ok(detail);
            }
            case "syncArticle": {
                // A draft gets its id from the first sync; a changed one is kept, and lists among the
                // doctor's articles (one already kept keeps its date, which a save is checked against).
                JsonObject reply = new JsonObject();
                reply.addProperty("articleId", id.isEmpty() ? "A" + nextId++ : id);
                if ("1".equals(params.get("modified"))) {
                    String synced = reply.get("articleId").getAsString();
                    JsonObject kept = articleTexts.get(synced);
                    JsonObject text = new JsonObject();
                    text.addProperty("title", params.get("title"));
                    text.addProperty("articleContent", params.get("content"));
                    text.addProperty("date", kept != null ? kept.get("date").getAsString()
                            : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date()));
                    articleTexts.put(synced, text);
                    JsonObject row = find(own, synced);
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("articleId", synced);
                        row.addProperty("sendStatus", 0);
                        row.addProperty("origin", "original");
                        row.addProperty("lastOp", "add");
                        JsonArray newestFirst = new JsonArray();
                        newestFirst.add(row);
                        newestFirst.addAll(own);
                        mine.add("articles", newestFirst);
                    }
                    row.addProperty("title", params.get("title"));
                    row.addProperty("summary", nonEmpty(params.get("content"), "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                    row.addProperty("timeStr", today);
                }
                reply.addProperty("serverCacheTime", System.currentTimeMillis());
                // Unchanged here but saved elsewhere since the last sync: the saved copy comes back.
                JsonObject saved = articleTexts.get(id);
                long since = Long.parseLong(nonEmpty(params.get("lastServerTime"), "0"));
                boolean newer = false;
                if (saved != null && since > 0 && "0".equals(params.get("modified"))) {
                    try {
                        newer = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                                .parse(saved.get("date").getAsString()).getTime() > since;
                    } catch (java.text.ParseException e) {
                        newer = false;
                    }
                }
                reply.addProperty("needRefresh", newer);
                if (newer) {
                    reply.add("title", saved.get("title"));
                    reply.add("content", saved.get("articleContent"));
                }
                return ok(reply);
            }
            case "finishArticle":
            case "addLinkArticle": {
                boolean link = call.equals("addLinkArticle");
                String words = nonEmpty(params.get("title"), "") + nonEmpty(params.get("content"), "");
                for (JsonElement w : seed.has("sensitiveWords") ? seed.getAsJsonArray("sensitiveWords") : new JsonArray()) {
                    if (words.contains(w.getAsString())) {
                        return envelope("1056", "内容含有敏感词", new JsonObject());
                    }
                }
                // A save checked against an older copy (its date is not the stored one) answers
                // the stored copy.
                JsonObject stored = articleTexts.get(id);
                if ("true".equals(params.get("checkConflict")) && stored != null
                        && !nonEmpty(params.get("date"), "").isEmpty()
                        && !params.get("date").equals(stored.get("date").getAsString())) {
                    JsonObject copy = new JsonObject();
                    copy.addProperty("articleId", id);
                    copy.addProperty("isSelf", "1");
                    copy.addProperty("isHref", "0");
                    copy.addProperty("isMarked", "0");
                    copy.add("articleInfo", stored.deepCopy());
                    return envelope("1059", "文章已在其他设备修改", copy);
                }
                if (id.isEmpty()) {
                    id = "A" + nextId++;
                }
                JsonObject text = new JsonObject();
                text.addProperty("title", params.get("title"));
                text.addProperty("articleContent", params.get("content"));
                text.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date()));
                articleTexts.put(id, text);
                JsonObject row = find(own, id);
                removeWhere(own, "articleId", id);
                JsonObject fresh = new JsonObject();
                fresh.addProperty("articleId", id);
                fresh.addProperty("title", params.get("title"));
                fresh.addProperty("summary", link ? params.get("content")
                        : nonEmpty(params.get("content"), "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                fresh.addProperty("timeStr", today);
                fresh.addProperty("sendStatus", row == null ? 0 : row.get("sendStatus").getAsInt());
                fresh.addProperty("origin", row == null ? (link ? "link" : "original") : row.get("origin").getAsString());
                fresh.addProperty("lastOp", row == null ? "add" : row.get("lastOp").getAsString());
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(fresh);
                newestFirst.addAll(own);
                mine.add("articles", newestFirst);
                return ok(new JsonPrimitive(id));
            }
            case "deleteArticle":
                removeWhere(own, "articleId", id);
                articleTexts.remove(id);
                return ok(new JsonObject());
            case "addToFavourite":
                if ("1".equals(params.get("favourite"))) {
                    favourites.add(id);
                } else {
                    favourites.remove(id);
                }
                return ok(new JsonObject());
            case "preShare":
                return ok(new JsonPrimitive("http://127.0.0.1:" + port() + "/web/article.html?articleId=" + id));
            default: {
                // sendArticleToPatient: the row shows as sent.
                JsonObject row = find(own, id);
                if (row != null) {
                    row.addProperty("sendStatus", 1);
                    row.addProperty("lastOp", "send");
                }
                return ok(new JsonObject());
            }
        }
    }

    private static JsonObject find(JsonArray list, String articleId) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(articleId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- chat ----

    /** Pushes a chat message to topic through the MQTT broker stand-in, in the push's form (msg_id, topic_id, ...). */
    private void push(String topic, JsonObject msg) {
        MqttBrokerStandIn broker = MqttBrokerStandIn.running();
        if (broker == null) {
            return;
        }
        JsonObject push = new JsonObject();
        for (Map.Entry<String, JsonElement> e : msg.entrySet()) {
            push.add(e.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(java.util.Locale.ROOT), e.getValue());
        }
        broker.publish(topic, gson.toJson(push));
    }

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
        // The doctor has replied: the consult no longer waits for a reply.
        removeWhere(lookup("v2/doctor/chat/waitingReplyList").getAsJsonArray(), "topicId", topicId);
        // The app finds its sent row by the msgId of the reply.
        JsonObject sent = new JsonObject();
        sent.add("msgId", msg.get("msgId"));
        sent.add("msgTime", msg.get("msgTime"));
        sent.addProperty("freeConsult", false);
        return ok(sent);
    }

    /**
     * The meta of the topics asked (a JSON array of ids, or one id) that the stand-in holds: the
     * reminder of the waiting list the consult is on (waiting for a reply first, then for a
     * diagnosis) and its consult state; the reminders count the consults of each waiting list.
     */
    private JsonObject topicMeta(String topicIds) {
        JsonObject meta = object("v2/doctor/chat/getTopicMeta").deepCopy();
        JsonArray sending = lookup("v2/doctor/chat/waitingSendList").getAsJsonArray();
        JsonArray replying = lookup("v2/doctor/chat/waitingReplyList").getAsJsonArray();
        meta.getAsJsonObject("remindMap").addProperty("waitingReplyReminder", replying.size());
        meta.getAsJsonObject("remindMap").addProperty("newUnSendDiagnosis", String.valueOf(sending.size()));
        JsonArray asked = new JsonArray();
        if (topicIds.startsWith("[")) {
            asked = JsonParser.parseString(topicIds).getAsJsonArray();
        } else {
            asked.add(topicIds);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : asked) {
            JsonObject topic = topic(id.getAsString());
            if (!topic.has("topicId")) {
                continue;
            }
            JsonObject waiting = null;
            for (JsonArray list : new JsonArray[]{sending, replying}) {
                for (JsonElement w : list) {
                    waiting = w.getAsJsonObject().get("topicId").equals(topic.get("topicId")) ? w.getAsJsonObject() : waiting;
                }
            }
            JsonObject row = new JsonObject();
            row.add("topicId", topic.get("topicId"));
            row.add("patientInfo", topic.get("userInfo"));
            row.add("consult", waiting != null ? waiting.get("consult") : topic.has("consult") ? topic.get("consult") : new JsonPrimitive(0));
            row.addProperty("topicAbstract", waiting != null ? waiting.get("topicAbstract").getAsString() : "");
            row.addProperty("topicAbstractColor", waiting != null ? waiting.get("topicAbstractColor").getAsString() : "");
            rows.add(row);
        }
        meta.add("topicMeta", rows);
        return meta;
    }

    /**
     * The refund that a MsgRefund message of a topic tells of: the topic's patient, the doctor, and
     * the order with the cost, reason and time the message carries.
     */
    private JsonObject refundOf(String msgId) {
        for (JsonArray list : messages.values()) {
            for (JsonElement m : list) {
                JsonObject msg = m.getAsJsonObject();
                if (msg.get("msgId").getAsString().equals(msgId) && "MsgRefund".equals(msg.get("msgType").getAsString())) {
                    JsonObject topic = topic(msg.get("topicId").getAsString());
                    JsonObject patient = new JsonObject();
                    patient.add("patientName", topic.getAsJsonObject("userInfo").get("patientName"));
                    JsonObject doctor = new JsonObject();
                    doctor.add("doctorName", object("v2/doctor/myOrgan").getAsJsonObject("doctorInfo").get("name"));
                    JsonObject order = JsonParser.parseString(msg.get("clientMeta").getAsString()).getAsJsonObject();
                    order.add("orderId", topic.get("orderId"));
                    JsonObject refund = new JsonObject();
                    refund.add("patient", patient);
                    refund.add("doctor", doctor);
                    refund.add("order", order);
                    return ok(refund);
                }
            }
        }
        return envelope("1004", "没有这条退款消息", new JsonObject());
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
        // The row's time reads "createTime status"; an own record has no status nor label.
        row.addProperty("label", "");
        row.addProperty("status", "");
        for (String key : new String[]{"patientId", "nickName", "patientSex", "patientAge"}) {
            row.addProperty(key, nonEmpty(params.get(key), ""));
        }
        // Rows carry the day as the record screen reads it back ("yyyy年MM月dd日"); the app posts yyyy-MM-dd.
        String[] day = nonEmpty(params.get("date"), "--").split("-");
        row.addProperty("createTime", day.length == 3 ? day[0] + "年" + day[1] + "月" + day[2] + "日" : params.get("date"));
        row.addProperty("orderId", "");
        row.addProperty("existInquiry", false);
        row.add("doctorPrograms", programs);
        row.add("medicals", new JsonArray());
        return row;
    }

    // ---- inquiry forms ----

    /**
     * A form by id (inquiryData) or, without an id, the sample questions of a new form (demoData);
     * typeData gives the settings of each question type. Forms are kept under
     * "v2p7/doctor/inquiry/forms" (my forms) and "v2p7/doctor/inquiry/repositoryForms" (templates).
     */
    private JsonObject inquiryInit(String inquiryId) {
        JsonObject init = object("v2p7/doctor/inquiry/inquiryInit");
        JsonObject reply = new JsonObject();
        reply.add("typeData", init.get("typeData").deepCopy());
        JsonObject form = form(inquiryId);
        if (form != null) {
            reply.add("inquiryData", form.deepCopy());
        } else {
            reply.add("demoData", init.get("demoData").deepCopy());
        }
        return reply;
    }

    private JsonObject form(String inquiryId) {
        String id = nonEmpty(inquiryId, "-");
        for (String forms : new String[] {"v2p7/doctor/inquiry/forms", "v2p7/doctor/inquiry/repositoryForms"}) {
            JsonElement f = object(forms).get(id);
            if (f != null && f.isJsonObject()) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** Code 1059 with the saved copy when the version is not the saved one's. */
    private JsonObject inquiryVersionCheck(String inquiryId, String version) {
        JsonObject saved = object("v2p7/doctor/inquiry/forms").getAsJsonObject(nonEmpty(inquiryId, "-"));
        if (saved != null && !saved.get("inquiryVersion").getAsString().equals(version)) {
            return envelope("1059", "问诊单已在其他设备修改", inquiryInit(inquiryId));
        }
        return ok(new JsonObject());
    }

    /**
     * Keeps the posted form (content, the app's JSON of the form) under its id: a new form (no id,
     * or a template saved as "repository") gets a new id; each save raises the version. With
     * checkConflict "true" a stale version is refused (1059).
     */
    private JsonObject inquirySave(Map<String, String> params) {
        String id = params.get("inquiryId");
        boolean known = id != null && !id.isEmpty() && "configuration".equals(params.get("action"))
                && object("v2p7/doctor/inquiry/forms").has(id);
        if (known && "true".equals(params.get("checkConflict"))) {
            JsonObject refused = inquiryVersionCheck(id, params.get("inquiryVersion"));
            if (!"1000".equals(refused.get("code").getAsString())) {
                return refused;
            }
        }
        JsonObject form = JsonParser.parseString(nonEmpty(params.get("content"), "{}")).getAsJsonObject();
        int version = 1;
        if (known) {
            version = Integer.parseInt(object("v2p7/doctor/inquiry/forms").getAsJsonObject(id)
                    .get("inquiryVersion").getAsString()) + 1;
        } else {
            id = "Q" + nextId++;
        }
        form.addProperty("inquiryId", id);
        form.addProperty("inquiryVersion", String.valueOf(version));
        form.addProperty("title", form.has("title") ? form.get("title").getAsString() : "");
        form.addProperty("subTitle", form.has("subTitle") ? form.get("subTitle").getAsString() : "");
        object("v2p7/doctor/inquiry/forms").add(id, form);
        JsonArray list = object("v2p7/doctor/inquiry/inquiryList").getAsJsonArray("inquiryList");
        JsonObject row = null;
        for (JsonElement f : list) {
            if (f.getAsJsonObject().get("inquiryId").getAsString().equals(id)) {
                row = f.getAsJsonObject();
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("inquiryId", id);
            row.add("defaultType", new JsonArray());
            list.add(row);
        }
        row.add("title", form.get("title"));
        row.add("subTitle", form.get("subTitle"));
        JsonObject reply = new JsonObject();
        reply.addProperty("inquiryId", id);
        reply.addProperty("inquiryVersion", String.valueOf(version));
        return ok(reply);
    }

    /** The form reaches the patient's consult as the doctor's "please fill in the form" message. */
    private JsonObject applyForReInquiry(String inquiryId, String patientId) {
        for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            if (!topic.getAsJsonObject("userInfo").get("patientId").getAsString().equals(patientId)) {
                continue;
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("inquiryId", inquiryId);
            doctorMessage(topic, "MsgApplyForReInquiry", meta);
            return ok(new JsonObject());
        }
        return envelope("1004", "该患者不存在", new JsonObject());
    }

    /** The doctor's card message of msgType (with its clientMeta) to the topic's patient, kept with the topic's messages. */
    private JsonObject doctorMessage(JsonObject topic, String msgType, JsonObject meta) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", String.valueOf(nextId++));
        msg.add("uid", topic.getAsJsonObject("userInfo").get("patientId"));
        msg.add("topicId", topic.get("topicId"));
        msg.add("orderId", topic.get("orderId"));
        msg.addProperty("from", seed.getAsJsonObject("login").get("internalUid").getAsString());
        msg.add("to", topic.getAsJsonObject("userInfo").get("patientId"));
        msg.addProperty("msgType", msgType);
        msg.addProperty("msgTitle", "");
        msg.addProperty("msgDesc", "");
        msg.addProperty("clientMeta", meta.toString());
        msg.addProperty("displayType", "");
        msg.addProperty("msgTime", System.currentTimeMillis());
        msg.addProperty("status", 1);
        msg.addProperty("deleted", 0);
        msg.addProperty("channel", 0);
        messagesOf(topic.get("topicId").getAsString()).add(msg);
        return msg;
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
            java.util.Date now = new java.util.Date();
            notice.addProperty("year", new java.text.SimpleDateFormat("yyyy").format(now));
            notice.addProperty("month", new java.text.SimpleDateFormat("M月").format(now));
            notice.addProperty("day", new java.text.SimpleDateFormat("dd").format(now));
            notice.addProperty("time", new java.text.SimpleDateFormat("HH:mm").format(now));
            list.add(notice);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("noticeId") && !(e.getKey().equals("date") && e.getValue().isEmpty())) {
                notice.addProperty(e.getKey(), e.getValue());
            }
        }
        if (params.containsKey("type")) {
            // The list reads the kind of a notice under "noticeType".
            notice.addProperty("noticeType", params.get("type"));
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

    /**
     * The address book searched: by "pattern" (name or remark containing it) or by "group" (the
     * members of the stored group detail of that name). Later pages are empty.
     */
    private JsonObject searchAddrBook(Map<String, String> params) {
        JsonObject book = object("doctor/new/info/addrBook").deepCopy();
        JsonArray found = new JsonArray();
        String pattern = params.get("pattern");
        String group = params.get("group");
        JsonObject detail = groupNamed(group);
        boolean firstPage = "1".equals(nonEmpty(params.get("pageNo"), "1"));
        for (JsonElement p : book.getAsJsonArray("patients")) {
            JsonObject patient = p.getAsJsonObject();
            boolean match;
            if (pattern != null) {
                match = patient.get("patientNickName").getAsString().contains(pattern)
                        || patient.get("patientRemark").getAsString().contains(pattern);
            } else {
                JsonArray members = group.equals(detail.has("groupName") ? detail.get("groupName").getAsString() : null)
                        ? detail.getAsJsonArray("patientList") : new JsonArray();
                match = false;
                for (JsonElement m : members) {
                    match |= m.getAsJsonObject().get("patientId").equals(patient.get("patientId"));
                }
            }
            if (match && firstPage) {
                found.add(patient);
            }
        }
        book.add("patients", found);
        return book;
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

    // ---- prescribing ----

    /**
     * The prescribing calls whose answer follows what the app posted (null for other paths): the
     * herb search filters by keyword; the herb editor's price per dose is the sum of each herb's
     * weight times its unit price in suggestion/searchDrugStorage; the dose fields and herbs are
     * kept in the draft ("prescribe"); a sent prescription lists first in showPrescribedPage and
     * shows in the patient's chat, and the draft starts anew.
     */
    private JsonObject prescribing(String path, Map<String, String> params) {
        switch (path) {
            case "suggestion/searchDrugStorage": {
                // By keyword: the rows whose title holds it or whose pinyin initials
                // (suggestion/pinyin) start with it; without one (the stock browsed by
                // department): the medicines, the rows with a drugType.
                String keyword = nonEmpty(params.get("keyword"), "");
                JsonArray found = new JsonArray();
                for (JsonElement h : lookup(path).getAsJsonArray()) {
                    if (keyword.isEmpty() ? h.getAsJsonObject().has("drugType") : matches(h.getAsJsonObject(), keyword)) {
                        found.add(herbAsHeld(h.getAsJsonObject()));
                    }
                }
                return ok(found);
            }
            case "suggestion/tcmSugg": {
                // The patent medicines held (its own rows and the medicines of the drug storage)
                // whose title holds content or whose pinyin initials start with it.
                String content = nonEmpty(params.get("content"), "");
                JsonArray found = new JsonArray();
                for (JsonObject m : medicinesHeld(false)) {
                    if (matches(m, content)) {
                        found.add(m);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("content", found);
                return ok(reply);
            }
            case "prescribe/getHerbInfo": {
                // The medicines of the template asked for that fit the prescType asked (for tcmppPresc
                // no herbs), as the stock holds them, at the template's quantity.
                JsonArray found = new JsonArray();
                java.util.List<JsonObject> stock = medicinesHeld(!"tcmppPresc".equals(params.get("prescType")));
                for (JsonElement h : templateHerbs(nonEmpty(params.get("templateId"), ""))) {
                    JsonObject herb = h.getAsJsonObject();
                    JsonElement w = herb.has("weight") ? herb.get("weight") : herb.get("grams");
                    for (JsonObject m : stock) {
                        if (m.get("herbId").equals(herb.get("herbId"))) {
                            m.addProperty("weight", w == null || w.isJsonNull() || w.getAsString().isEmpty() ? 1
                                    : new java.math.BigDecimal(w.getAsString()).intValue());
                            found.add(m);
                        }
                    }
                }
                return ok(found);
            }
            case "doctor/suggestion/templateSearch":
                return ok(templateSearch(nonEmpty(params.get("query"), ""), nonEmpty(params.get("pageNo"), "1")));
            case "template/list/data":
            case "prescribe/template/list/data": {
                // A search (query) lists the held templates whose name or herbs hold it.
                String query = params.get("query");
                if (query == null || query.isEmpty()) {
                    return null;
                }
                JsonObject reply = object(path).deepCopy();
                JsonArray rows = new JsonArray();
                if ("1".equals(nonEmpty(params.get("pageNo"), "1"))) {
                    for (JsonElement r : reply.getAsJsonArray("templateList")) {
                        JsonObject row = r.getAsJsonObject();
                        if (row.get("templateName").getAsString().contains(query)
                                || row.has("herbInfoStr") && row.get("herbInfoStr").getAsString().contains(query)) {
                            rows.add(row);
                        }
                    }
                }
                reply.add("templateList", rows);
                return ok(reply);
            }
            case "suggestion/sugg": {
                // Diagnosis and symptom suggestions: the rows whose keyword holds the keyword sent.
                String keyword = nonEmpty(params.get("keyword"), "");
                JsonArray found = new JsonArray();
                for (JsonElement s : lookup(path).getAsJsonObject().getAsJsonArray("content")) {
                    if (s.getAsJsonObject().get("keyword").getAsString().contains(keyword)) {
                        found.add(s.deepCopy());
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("content", found);
                return ok(reply);
            }
            case "v2/doctor/presc/editHerbWeight": {
                JsonArray herbs = JsonParser.parseString(nonEmpty(params.get("herbs"), "[]")).getAsJsonArray();
                JsonObject info = draftConsultInfo("true".equals(params.get("costHidden")));
                info.add("herbInfos", herbs.deepCopy());
                priceHerbs(info);
                JsonObject reply = new JsonObject();
                reply.add("consultInfo", info.deepCopy());
                reply.addProperty("followupServiceDoctor", false);
                reply.addProperty("followupTreatSwitch", false);
                return ok(reply);
            }
            case "prescribe/powderRefresh": {
                // The draft's powder selection takes what was posted, named from its groups;
                // the rest of the reply is the stored prescribe/powderRefresh.
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                JsonObject method = info.has("powderMethod") ? info.getAsJsonObject("powderMethod") : new JsonObject();
                String use = nonEmpty(params.get("useMethod"), "");
                JsonObject make = new JsonObject();
                make.addProperty("id", nonEmpty(params.get("makeMethod"), ""));
                JsonObject mesh = new JsonObject();
                mesh.addProperty("format", nonEmpty(params.get("mesh"), ""));
                JsonObject pack = new JsonObject();
                pack.addProperty("id", nonEmpty(params.get("packageId"), ""));
                JsonObject groups = info.getAsJsonObject("powderGroups");
                if (groups != null && groups.has(use)) {
                    for (JsonElement g : groups.getAsJsonArray(use)) {
                        JsonObject group = g.getAsJsonObject();
                        if (!group.getAsJsonObject("makeMethod").get("id").getAsString().equals(make.get("id").getAsString())) {
                            continue;
                        }
                        make.add("name", group.getAsJsonObject("makeMethod").get("name"));
                        for (JsonElement s : group.getAsJsonArray("specGroups")) {
                            if (s.getAsJsonObject().get("format").getAsString().equals(mesh.get("format").getAsString())) {
                                mesh.add("unit", s.getAsJsonObject().get("unit"));
                            }
                        }
                        for (JsonElement p : group.getAsJsonArray("packageGroups")) {
                            if (p.getAsJsonObject().get("id").getAsString().equals(pack.get("id").getAsString())) {
                                pack.add("name", p.getAsJsonObject().get("name"));
                            }
                        }
                    }
                }
                method.addProperty("useMethod", use);
                method.add("makeMethod", make);
                method.add("meshInfo", mesh);
                method.add("packageInfo", pack);
                info.add("powderMethod", method);
                JsonObject reply = stored(path).getAsJsonObject();
                reply.add("powderMethod", method.deepCopy());
                // The doses: those the app kept for this make method when it sends them (exists),
                // else the draft's.
                for (String key : new String[]{"dailyNum", "gramNum", "times"}) {
                    if ("true".equals(params.get("exists")) && params.containsKey(key)) {
                        info.addProperty(key, params.get(key));
                    }
                    if (info.has(key)) {
                        reply.add(key, info.get(key).deepCopy());
                    }
                }
                return ok(reply);
            }
            case "prescribe/postTotalNum": {
                draftConsultInfo("true".equals(params.get("fromTpl"))).addProperty("totalNum", params.get("totalNum"));
                JsonObject reply = new JsonObject();
                reply.addProperty("totalNum", params.get("totalNum"));
                reply.add("prescFee", object("prescribe").get("prescFee"));
                reply.addProperty("followupTreatSwitch", false);
                return ok(reply);
            }
            case "prescribe/postNumParam": {
                draftConsultInfo("true".equals(params.get("fromTpl"))).addProperty(params.get("numParam"), params.get("numValue"));
                JsonObject reply = new JsonObject();
                reply.add("prescFee", object("prescribe").get("prescFee"));
                reply.addProperty("followupTreatSwitch", false);
                return ok(reply);
            }
            case "pharmacy/drugTypeList": {
                // The dosage forms that give the prescription type asked for (appointPrescType, as
                // the form's pharmacy/drugTypeForms/<drugTypeId> names it), the first of them
                // selected; asked for none, every form but the external ones.
                String appointed = nonEmpty(params.get("appointPrescType"), "");
                JsonObject reply = stored(path).getAsJsonObject();
                JsonArray fitting = new JsonArray();
                for (JsonElement t : reply.getAsJsonArray("drugTypeList")) {
                    JsonObject type = t.getAsJsonObject();
                    String id = type.has("setting") ? type.getAsJsonObject("setting").getAsJsonArray("items").get(0)
                            .getAsJsonObject().get("drugTypeId").getAsString() : type.get("drugTypeId").getAsString();
                    JsonElement form = lookup("pharmacy/drugTypeForms/" + id);
                    String prescType = form == null ? "" : form.getAsJsonObject().get("prescType").getAsString();
                    if (appointed.isEmpty() ? !prescType.equals("externalPresc") : prescType.equals(appointed)) {
                        fitting.add(type);
                    }
                }
                boolean chosen = false;
                for (JsonElement t : fitting) {
                    chosen |= t.getAsJsonObject().get("selected").getAsBoolean();
                }
                if (!chosen && fitting.size() > 0) {
                    fitting.get(0).getAsJsonObject().addProperty("selected", true);
                }
                reply.add("drugTypeList", fitting);
                return ok(reply);
            }
            case "v2p7/doctor/presc/pharmacyIntroduction": {
                // The pharmacy asked for: its name from the pharmacy list, its own text and hours
                // (v2p7/doctor/presc/pharmacyIntroduction/<pharmacyId>) over what all share.
                JsonObject pharmacy = pharmacy(params.get("pharmacyId"));
                JsonElement own = lookup(path + "/" + params.get("pharmacyId"));
                if (pharmacy == null || own == null) {
                    return envelope("1004", "药房不存在", new JsonObject());
                }
                JsonObject reply = stored(path).getAsJsonObject();
                reply.add("pharmacyName", pharmacy.get("name"));
                for (Map.Entry<String, JsonElement> e : own.getAsJsonObject().entrySet()) {
                    reply.add(e.getKey(), e.getValue().deepCopy());
                }
                return ok(reply);
            }
            case "v2p7/doctor/presc/timeLineQuery": {
                // The pharmacy sends what is ordered before its daily cut-off (sendBefore) that
                // day, later orders the next day; the express chosen takes its days to deliver,
                // by its arriveBefore hour. Days are named from today (今天, 明天, 后天, else the date).
                JsonElement own = lookup("v2p7/doctor/presc/pharmacyIntroduction/" + params.get("pharmacyId"));
                JsonObject express = null;
                for (JsonElement x : object("v2p7/doctor/presc/pharmacyIntroduction").getAsJsonArray("expressList")) {
                    express = x.getAsJsonObject().get("pid").getAsString().equals(params.get("expressId")) ? x.getAsJsonObject() : express;
                }
                JsonObject reply = stored(path).getAsJsonObject();
                if (own == null || express == null) {
                    return ok(reply);
                }
                String sendBefore = own.getAsJsonObject().get("sendBefore").getAsString();
                java.time.ZoneId zone = java.time.ZoneId.systemDefault();
                java.time.LocalDateTime ordered = java.time.Instant.ofEpochMilli(
                        Long.parseLong(nonEmpty(params.get("orderCreateTime"), String.valueOf(System.currentTimeMillis())))).atZone(zone).toLocalDateTime();
                java.time.LocalDate sent = ordered.toLocalTime().isBefore(java.time.LocalTime.parse(sendBefore))
                        ? ordered.toLocalDate() : ordered.toLocalDate().plusDays(1);
                java.time.LocalDate arrives = sent.plusDays(express.get("days").getAsInt());
                reply.addProperty("drugTypeId", nonEmpty(params.get("drugTypeId"), reply.get("drugTypeId").getAsString()));
                reply.addProperty("sentTime", dayName(sent) + sendBefore + "前发货");
                reply.addProperty("arriveTime", dayName(arrives) + express.get("arriveBefore").getAsString() + "前送达");
                return ok(reply);
            }
            case "v2p7/doctor/presc/pharmacyAndTypeSwitch":
            case "pharmacy/pharmacyAndTypeSwitch": {
                // The draft takes the chosen pharmacy and the form of the chosen dosage form
                // (pharmacy/drugTypeForms/<drugTypeId>); the prescription answers it whole. The
                // template page's switch (v2p7) answers the consult info alone.
                boolean template = "true".equals(params.get("fromTpl"));
                JsonObject info = draftConsultInfo(template);
                JsonElement form = lookup("pharmacy/drugTypeForms/" + params.get("drugTypeId"));
                if (form != null) {
                    // The fields of the form left go back to the draft's start (the seed's, or the
                    // template's), so the form switched to shows its own.
                    JsonObject start = template ? lookup("template/init").getAsJsonObject()
                            : seed.getAsJsonObject("paths").getAsJsonObject("prescribe").getAsJsonObject("consultInfo");
                    for (Map.Entry<String, JsonElement> left : data.entrySet()) {
                        if (left.getKey().startsWith("pharmacy/drugTypeForms/")
                                && left.getValue().getAsJsonObject().get("prescType").equals(info.get("prescType"))) {
                            for (String key : left.getValue().getAsJsonObject().keySet()) {
                                info.remove(key);
                                if (start.has(key)) {
                                    info.add(key, start.get(key).deepCopy());
                                }
                            }
                        }
                    }
                    for (Map.Entry<String, JsonElement> e : form.getAsJsonObject().entrySet()) {
                        info.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
                for (JsonElement p : object("pharmacy/pharmacyList").getAsJsonArray("pharmacyInfos")) {
                    if (p.getAsJsonObject().get("pid").getAsString().equals(params.get("pharmacyId"))) {
                        info.addProperty("pharmacyId", params.get("pharmacyId"));
                        info.add("pharmacyName", p.getAsJsonObject().get("name"));
                    }
                }
                return ok(template || path.startsWith("v2p7/") ? info.deepCopy() : object("prescribe").deepCopy());
            }
            case "prescribe/priceDetail": {
                // Each herb of the draft at its unit price in suggestion/searchDrugStorage.
                JsonObject info = draftConsultInfo(false);
                JsonArray herbs = info.has("herbInfos") ? info.getAsJsonArray("herbInfos") : new JsonArray();
                JsonArray rows = new JsonArray();
                for (JsonElement h : herbs) {
                    JsonObject herb = h.getAsJsonObject();
                    JsonArray one = new JsonArray();
                    one.add(herb.deepCopy());
                    JsonObject row = new JsonObject();
                    row.add("title", herb.get("title"));
                    row.add("weight", herb.get("weight"));
                    row.add("gramWeight", herb.get("weight"));
                    row.addProperty("unit", "g");
                    row.addProperty("bulkUnit", "g");
                    row.addProperty("unitToGrams", 1);
                    // The herb's own unit price, not its cost rounded to the cent divided back by its weight.
                    row.addProperty("price", "0");
                    for (JsonElement known : lookup("suggestion/searchDrugStorage").getAsJsonArray()) {
                        if (known.getAsJsonObject().get("herbId").equals(herb.get("herbId"))) {
                            row.add("price", known.getAsJsonObject().get("price"));
                        }
                    }
                    row.addProperty("multiPrice", herbPrice(one));
                    rows.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("herbUnit", "gram");
                reply.addProperty("totalHerbCount", herbs.size());
                reply.addProperty("totalHerbPrice", Double.parseDouble(herbPrice(herbs)));
                reply.add("herbPrices", rows);
                return ok(reply);
            }
            case "prescribe/editTcmppHerb": {
                // The patent-medicine editor opens with the medicines it sent; the drug storage is offered.
                JsonObject reply = new JsonObject();
                reply.add("herbs", JsonParser.parseString(nonEmpty(params.get("herbs"), "[]")));
                reply.addProperty("showDrugStorage", 1);
                return ok(reply);
            }
            case "prescribe/finishedEditTcmppHerbs": {
                // The patent medicines posted, priced at quantity times their unit price, kept in the draft.
                JsonArray herbs = JsonParser.parseString(nonEmpty(params.get("herbs"), "[]")).getAsJsonArray();
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                for (JsonElement h : herbs) {
                    JsonObject herb = h.getAsJsonObject();
                    if (herb.has("price") && herb.has("weight")) {
                        sum = sum.add(new java.math.BigDecimal(herb.get("price").getAsString())
                                .multiply(new java.math.BigDecimal(herb.get("weight").getAsString())));
                    }
                }
                String price = sum.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                info.add("herbInfos", herbs.deepCopy());
                info.addProperty("herbPrice", price);
                JsonObject reply = new JsonObject();
                reply.add("herbInfos", herbs);
                reply.addProperty("pharmacyId", nonEmpty(params.get("pharmacyId"), ""));
                reply.add("pharmacyName", info.get("pharmacyName"));
                reply.addProperty("herbPrice", price);
                reply.addProperty("prescFee", "0");
                reply.addProperty("followupServiceDoctor", false);
                reply.addProperty("followupTreatSwitch", false);
                return ok(reply);
            }
            case "prescribe": {
                // A photo prescription's detail (prescMode "photo") is kept apart from the online draft:
                // the patient's photo prescription saved (photoPrescSave), else a new one.
                if (!"photo".equals(params.get("prescMode")) || lookup("prescribe/photo") == null) {
                    return ok(draftOf(nonEmpty(params.get("patientId"), ""), params).deepCopy());
                }
                JsonElement photo = lookup("prescribe/photo/" + params.get("patientId"));
                return ok((photo != null ? photo : lookup("prescribe/photo")).deepCopy());
            }
            case "v2p7/doctor/presc/prescribeCacheJudge": {
                // Whether a draft saved (prescribeSave) is held for that patient: the draft open or one put aside.
                String id = nonEmpty(params.get("patientId"), "");
                JsonObject open = object("prescribe");
                JsonElement held = open.has("patientId") && open.get("patientId").getAsString().equals(id)
                        ? open : lookup("prescribe/draft/" + id);
                JsonObject reply = new JsonObject();
                reply.addProperty("hasCache", held != null && held.getAsJsonObject().has("saved"));
                return ok(reply);
            }
            case "prescribe/prescribeSend":
                return sendPrescription(params);
            case "prescribe/makeMethodParam": {
                // The make method chosen (by its index) is kept in the draft.
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                info.addProperty("methodIdx", Integer.parseInt(nonEmpty(params.get("methodIdx"), "0")));
                return ok(info.deepCopy());
            }
            case "prescribe/saveConsultFee":
                object("prescribe").addProperty("consultFee", nonEmpty(params.get("consultFee"), "0"));
                return ok(new JsonObject());
            case "prescribe/savePrescFee":
                object("prescribe").addProperty("prescFee", nonEmpty(params.get("prescFee"), "0"));
                return ok(new JsonObject());
            case "prescribe/prescribeSave": {
                // The draft keeps the diagnosis and the doses posted.
                JsonObject draft = object("prescribe");
                draft.addProperty("saved", true);
                // A patient with no profile (no-patient, empty-patient) keeps what was typed for them too.
                boolean anonymous = patientProfile(nonEmpty(params.get("patientId"), "")) == null;
                for (String key : anonymous ? new String[]{"bianBing", "symptom", "thought", "patientName", "patientSex", "patientAge", "patientPhoneNumber"}
                        : new String[]{"bianBing", "symptom", "thought"}) {
                    if (params.containsKey(key)) {
                        draft.getAsJsonObject("patientInfo").addProperty(key, params.get(key));
                    }
                }
                for (String key : new String[]{"totalNum", "dailyNum", "times"}) {
                    if (params.containsKey(key)) {
                        draft.getAsJsonObject("consultInfo").addProperty(key, params.get(key));
                    }
                }
                return ok(new JsonObject());
            }
            case "v2p7/doctor/presc/prescribeSend":
                // A photo prescription sent leaves the list of those waiting, and its consult the waiting-send list.
                diagnosed(params.get("patientId"));
                if (lookup("v2/doctor/presc/waitingPhotoPrescList").isJsonArray()) {
                    removeWhere(data.get("v2/doctor/presc/waitingPhotoPrescList").getAsJsonArray(), "prescId", params.get("photoPrescId"));
                }
                return ok(new JsonObject());
            case "prescribe/saveDoctorAdvice": {
                // The ticks and supplement are kept; the advice is their labels, as the form shows them.
                JsonObject advice = object("prescribe/doctorAdvice");
                StringBuilder text = new StringBuilder();
                for (String kind : new String[]{"taboo", "time"}) {
                    JsonArray picked = JsonParser.parseString(nonEmpty(params.get(kind), "[]")).getAsJsonArray();
                    StringBuilder labels = new StringBuilder();
                    for (JsonElement tag : advice.getAsJsonArray(kind)) {
                        boolean on = picked.contains(tag.getAsJsonObject().get("index"));
                        tag.getAsJsonObject().addProperty("selected", on);
                        if (on) {
                            labels.append(labels.length() > 0 ? "、" : "").append(tag.getAsJsonObject().get("label").getAsString());
                        }
                    }
                    if (labels.length() > 0) {
                        text.append(text.length() > 0 ? "；" : "").append(labels).append(kind.equals("time") ? "服用" : "");
                    }
                }
                String supplement = nonEmpty(params.get("supplement"), "");
                advice.addProperty("supplement", supplement);
                if (!supplement.isEmpty()) {
                    text.append(text.length() > 0 ? "；" : "").append(supplement);
                }
                draftConsultInfo("true".equals(params.get("fromTpl"))).addProperty("doctorAdvice", text.toString());
                JsonObject reply = new JsonObject();
                reply.addProperty("doctorAdvice", text.toString());
                return ok(reply);
            }
            case "v2/doctor/presc/photoPrescGen": {
                // A new photo prescription id; what was posted is kept under it, with the time, and it
                // waits for the pharmacist's pricing (ToPresc) in the list of pending ones.
                String id = "PP" + nextId++;
                JsonObject kept = new JsonObject();
                params.forEach(kept::addProperty);
                kept.addProperty("uploadTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                data.put("v2/doctor/presc/photoPrescGen/" + id, kept);
                data.remove("prescribe/photo/" + params.get("patientId"));
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile != null && lookup("v2/doctor/presc/waitingPhotoPrescList").isJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("prescId", id);
                    row.addProperty("patientId", params.get("patientId"));
                    row.addProperty("topicId", topicIdOf(params.get("patientId")));
                    row.add("patientName", profile.getAsJsonObject("userInfo").get("nickName"));
                    row.add("createTime", kept.get("uploadTime"));
                    row.addProperty("prescType", "photo");
                    row.addProperty("prescStatus", "ToPresc");
                    lookup("v2/doctor/presc/waitingPhotoPrescList").getAsJsonArray().add(row);
                }
                return ok(new JsonPrimitive(id));
            }
            case "v2p7/doctor/presc/unfinishedPhotoPrescDetail":
            case "v2p7/doctor/presc/studentDiagnosisDetail":
                return ok(pendingDetail(path, nonEmpty(params.get("photoPrescId"), nonEmpty(params.get("studentDiagnosisId"), ""))));
            case "v2/doctor/presc/waitingPhotoPrescCounts": {
                // Those of the pending list that wait for the doctor, by their status: photo
                // prescriptions the pharmacist has priced (ToConfirm) and students' prescriptions to
                // send (ToSend).
                int confirm = 0;
                int prescConfirm = 0;
                for (JsonElement r : lookup("v2/doctor/presc/waitingPhotoPrescList").getAsJsonArray()) {
                    JsonElement status = r.getAsJsonObject().get("prescStatus");
                    String s = status == null ? "" : status.getAsString();
                    confirm += s.equals("ToConfirm") ? 1 : 0;
                    prescConfirm += s.equals("ToSend") ? 1 : 0;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("confirm", confirm);
                reply.addProperty("prescConfirm", prescConfirm);
                return ok(reply);
            }
            case "v2p7/doctor/presc/doctorUploadPrescription": {
                // Only the upload page's code: the patient who scanned it (uploadScans) and their
                // consult; the photos' names are kept under the code.
                String mapping = nonEmpty(params.get("mappingId"), "");
                if (!mapping.equals(object("v2p7/doctor/presc/uploadPrescriptionPage").get("mappingId").getAsString())) {
                    return envelope("1004", "二维码已失效", new JsonObject());
                }
                JsonElement patientId = object("v2p7/doctor/presc/uploadScans").get(mapping);
                if (patientId == null) {
                    return envelope("1001", "患者尚未扫码确认", new JsonObject());
                }
                JsonObject reply = new JsonObject();
                reply.add("patientId", patientId);
                reply.addProperty("topicId", "");
                for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
                    JsonObject user = t.getAsJsonObject().getAsJsonObject("userInfo");
                    if (user != null && user.get("patientId").equals(patientId)) {
                        reply.add("topicId", t.getAsJsonObject().get("topicId"));
                    }
                }
                JsonObject kept = reply.deepCopy();
                kept.addProperty("fileName", nonEmpty(params.get("#filename"), ""));
                data.put(path + "/" + mapping, kept);
                return ok(reply);
            }
            case "v2p7/doctor/presc/cancelUploadPrescription":
                // The upload page's code is given up: its mapping is no longer offered.
                if (nonEmpty(params.get("mappingId"), "").equals(object("v2p7/doctor/presc/uploadPrescriptionPage").get("mappingId").getAsString())) {
                    object("v2p7/doctor/presc/uploadPrescriptionPage").addProperty("mappingId", "MAP" + nextId++);
                }
                return ok(new JsonObject());
            case "v2p7/doctor/presc/reminderPatientAgreeDoctorUpload": {
                // The patient is reminded once; the profile stops offering the reminder.
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                profile.getAsJsonObject("userInfo").addProperty("reminderPatientUpgrade", false);
                return ok(new JsonObject());
            }
            case "v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture": {
                // The picture leaves the patient's profile and the photo prescription.
                String url = nonEmpty(params.get("picUrl"), "");
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                JsonArray[] lists = {profile == null ? new JsonArray() : profile.getAsJsonObject("userInfo").getAsJsonArray("entityOrganImages"),
                        object("prescribe/photo").has("entityOrganImages") ? object("prescribe/photo").getAsJsonArray("entityOrganImages") : new JsonArray()};
                for (JsonArray list : lists) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).toString().contains(gson.toJson(url))) {
                            list.remove(i);
                        }
                    }
                }
                return ok(new JsonObject());
            }
            case "prescribe/specialUseChange": {
                // The other use than the one posted (the form's current one), with the doses posted; under
                // the special use a day takes every dose.
                JsonObject reply = stored("prescribe/specialUseChange").getAsJsonObject();
                boolean special = !"true".equals(params.get("specialUse"));
                String total = nonEmpty(params.get("totalNum"), reply.get("totalNum").getAsString());
                reply.addProperty("specialUse", special);
                reply.addProperty("totalNum", total);
                reply.addProperty("dailyNum", special ? total : nonEmpty(params.get("dailyNum"), "1"));
                reply.addProperty("times", nonEmpty(params.get("times"), reply.get("times").getAsString()));
                reply.addProperty("specialUsePrompt", special ? reply.get("specialUsePrompt").getAsString() : "");
                reply.getAsJsonObject("usageSetting").addProperty("dailyNumType", special ? "disable" : "input");
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                for (String key : new String[]{"specialUse", "totalNum", "dailyNum", "times"}) {
                    info.add(key, reply.get(key));
                }
                return ok(reply);
            }
            case "prescribe/oralAndExternalChange": {
                // prescType is the type left, the draft takes the other: to external, the held external
                // supplement and no advice; back to oral, the draft's advice and no supplement.
                JsonObject reply = new JsonObject();
                boolean toExternal = !"externalPresc".equals(params.get("prescType"));
                draftConsultInfo(false).addProperty("prescType", toExternal ? "externalPresc" : "herbPresc");
                JsonElement advice = draftConsultInfo(false).get("doctorAdvice");
                reply.addProperty("doctorAdvice", toExternal || advice == null || advice.isJsonNull() ? "" : advice.getAsString());
                reply.addProperty("supplement", toExternal ? lookup(path).getAsJsonObject().get("supplement").getAsString() : "");
                return ok(reply);
            }
            case "prescribe/checkSugar":
                // The warning held for a paste without sugar; none once a sugar is picked.
                return ok(new JsonPrimitive(JsonParser.parseString(nonEmpty(params.get("sugarList"), "[]")).getAsJsonArray().size() == 0
                        ? lookup("prescribe/checkSugar").getAsString() : ""));
            case "prescribe/clearHerbs": {
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                info.add("herbInfos", new JsonArray());
                priceHerbs(info);
                JsonObject reply = new JsonObject();
                reply.addProperty("herbPrice", "0");
                return ok(reply);
            }
            case "pharmacyAndType": {
                // The herb editor's pharmacies, each with the posted herbs it lacks; the draft's
                // pharmacy is selected, or with completePharmacies 1 the first that lacks none.
                Set<String> herbs = herbIds(params.get("herbs"));
                boolean complete = "1".equals(params.get("completePharmacies"));
                JsonElement current = draftConsultInfo("true".equals(params.get("from"))).get("pharmacyId");
                JsonArray pharmacies = new JsonArray();
                boolean chosen = false;
                for (JsonElement p : object("pharmacy/pharmacyList").getAsJsonArray("pharmacyInfos")) {
                    JsonObject held = p.getAsJsonObject();
                    JsonArray missed = missedHerbs(held, herbs);
                    JsonObject row = new JsonObject();
                    row.add("pid", held.get("pid"));
                    row.add("pharmacyName", held.get("name"));
                    row.add("desc", held.get("desc"));
                    row.add("herbPrice", held.get("herbPrice"));
                    row.add("missedHerbIds", missed);
                    boolean selected = !chosen && (complete ? missed.size() == 0 : held.get("pid").equals(current));
                    chosen |= selected;
                    row.addProperty("selected", selected);
                    pharmacies.add(row);
                }
                JsonObject type = new JsonObject();
                type.addProperty("prescType", nonEmpty(params.get("prescType"), ""));
                type.addProperty("selected", true);
                type.addProperty("supported", true);
                type.add("pharmacyInfos", pharmacies);
                JsonArray types = new JsonArray();
                types.add(type);
                JsonObject reply = new JsonObject();
                reply.addProperty("selectedArea", nonEmpty(params.get("selectedAreaId"), ""));
                reply.add("prescTypes", types);
                return ok(reply);
            }
            case "prescribe/obtainCompletePharmacies": {
                // The pharmacies that lack none of the herbs asked about.
                Set<String> herbs = herbIds(params.get("herbIds"));
                StringBuilder names = new StringBuilder();
                for (JsonElement p : object("pharmacy/pharmacyList").getAsJsonArray("pharmacyInfos")) {
                    if (missedHerbs(p.getAsJsonObject(), herbs).size() == 0) {
                        names.append(names.length() > 0 ? "、" : "").append(p.getAsJsonObject().get("name").getAsString());
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("popupMsg", names.length() > 0 ? names + "可配齐全部药材" : "暂无可配齐全部药材的药房");
                return ok(reply);
            }
            case "prescribe/getSugarList": {
                // The sugars and accessories held, by kind (each kind's items as JSON text), and
                // which of them the pharmacy asked about stocks.
                JsonObject sugars = object("prescribe/sugars");
                JsonArray list = new JsonArray();
                for (JsonElement kind : sugars.getAsJsonArray("kinds")) {
                    JsonArray row = new JsonArray();
                    row.add(kind.getAsJsonObject().get("kind"));
                    row.add(kind.getAsJsonObject().get("items").toString());
                    list.add(row);
                }
                String pharmacyId = nonEmpty(params.get("pharmacyId"), "");
                JsonObject stocked = new JsonObject();
                JsonElement ids = sugars.getAsJsonObject("stocked").get(pharmacyId);
                stocked.add(pharmacyId, ids == null ? new JsonArray() : ids.deepCopy());
                JsonObject reply = new JsonObject();
                reply.add("list", list);
                reply.add("weight", sugars.get("weight").deepCopy());
                reply.add("pharmacySugarMap", stocked);
                return ok(reply);
            }
            case "prescribe/showMainPharmacyAlert": {
                // Whether the main pharmacy's notice shows again, kept.
                JsonObject kept = object(path);
                kept.addProperty("showNextTime", "true".equals(params.get("showNextTime")));
                return ok(kept.deepCopy());
            }
            case "v2/doctor/presc/photoPrescSave": {
                // The patient's photo prescription as saved: reopening it (prescribe, prescMode
                // photo) shows the photos, pharmacy, supplement and fees posted.
                String patientId = nonEmpty(params.get("patientId"), "");
                if (patientProfile(patientId) == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                JsonObject saved = lookup("prescribe/photo").deepCopy().getAsJsonObject();
                JsonElement photos = JsonParser.parseString(nonEmpty(params.get("photoPrescDatas"), "[]"));
                saved.add("photoPrescDatas", photos);
                saved.add("photoPrescDatasPre", photos.deepCopy());
                for (String key : new String[]{"supplement", "prescFee", "consultFee"}) {
                    saved.addProperty(key, nonEmpty(params.get(key), ""));
                }
                saved.addProperty("hideWeight", "true".equals(params.get("hideWeight")) ? 1 : 0);
                saved.addProperty("hidePrescFee", "true".equals(params.get("hidePrescFee")) ? 1 : 0);
                saved.addProperty("treatDetailOptional", Integer.parseInt(nonEmpty(params.get("treatDetailOptional"), "0")));
                data.put("prescribe/photo/" + patientId, saved);
                return ok(new JsonObject());
            }
            case "v2/doctor/presc/photoPrescDel":
                // The patient's photo prescription, saved or not, is dropped.
                if (patientProfile(nonEmpty(params.get("patientId"), "")) == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                data.remove("prescribe/photo/" + params.get("patientId"));
                return ok(new JsonObject());
            case "v2p7/doctor/presc/decoctionRegion":
                return decoctionRegion(params.get("areaId"));
            case "v2p7/doctor/presc/delStudentDiagnosis": {
                // The student's prescription leaves the list of those waiting.
                JsonArray waiting = lookup("v2/doctor/presc/waitingPhotoPrescList").getAsJsonArray();
                int before = waiting.size();
                removeWhere(waiting, "prescId", params.get("studentDiagnosisId"));
                return waiting.size() < before ? ok(new JsonObject()) : envelope("1004", "处方不存在", new JsonObject());
            }
            case "v2p7/doctor/presc/diagnosisStatus":
                // The sent prescription's status, as its row lists it.
                for (JsonElement r : object("v2/doctor/presc/showPrescribedPage").getAsJsonArray("prescribedList")) {
                    JsonObject row = r.getAsJsonObject();
                    if (row.get("diagnosisId").getAsString().equals(params.get("diagnosisId"))) {
                        JsonObject reply = new JsonObject();
                        for (String key : new String[]{"diagnosisId", "status", "statusLabel"}) {
                            reply.add(key, row.get(key));
                        }
                        return ok(reply);
                    }
                }
                return envelope("1004", "处方不存在", new JsonObject());
            case "v2p7/doctor/presc/flushEntityOrganImage": {
                // The patient's record pictures as now held.
                JsonObject profile = patientProfile(nonEmpty(params.get("patientId"), ""));
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                JsonArray images = profile.getAsJsonObject("userInfo").getAsJsonArray("entityOrganImages");
                JsonObject reply = new JsonObject();
                reply.add("organImages", images.deepCopy());
                reply.addProperty("totalCount", images.size());
                return ok(reply);
            }
            case "v2p7/doctor/presc/prescDetailQR": {
                // The code of a sent prescription: a picture the stand-in serves under /files/.
                JsonObject detail = prescribedDetail(nonEmpty(params.get("diagnosisId"), ""));
                if (!"1000".equals(detail.get("code").getAsString())) {
                    return detail;
                }
                String name = "presc-qr-" + params.get("diagnosisId") + ".png";
                uploads.put(name, placeholderPng());
                JsonObject reply = object(path).deepCopy();
                reply.addProperty("url", "http://127.0.0.1:" + port() + "/files/" + name);
                return ok(reply);
            }
            case "doctor/presc/doctorPay": {
                // The doctor may pay for the patient's prescriptions still unpaid.
                JsonArray unpaid = new JsonArray();
                for (JsonElement r : object("v2/doctor/presc/showPrescribedPage").getAsJsonArray("prescribedList")) {
                    JsonObject row = r.getAsJsonObject();
                    if (row.get("patientId").getAsString().equals(params.get("patientId")) && "ToBuy".equals(row.get("status").getAsString())) {
                        unpaid.add(row.get("diagnosisId"));
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("diagnosisIds", unpaid);
                return unpaid.size() > 0 ? ok(reply) : envelope("1004", "该患者没有待支付的处方", new JsonObject());
            }
            case "template/init":
                data.put("template/draft", lookup(path).deepCopy());
                return ok(lookup(path).deepCopy());
            case "template/detail": {
                // Each template's content is kept under template/detail/<templateId>.
                JsonElement content = lookup("template/detail/" + params.get("templateId"));
                if (content == null) {
                    return null;
                }
                data.put("template/draft", content.deepCopy());
                return ok(content.deepCopy());
            }
            case "template/checkTemplate":
                // A prescription can be kept as a template once it holds herbs.
                return JsonParser.parseString(nonEmpty(params.get("herbs"), "[]")).getAsJsonArray().size() > 0
                        ? ok(new JsonObject()) : envelope("1001", "请先添加药材", new JsonObject());
            case "template/save":
                return saveTemplate(params);
            case "template/delete":
                for (String list : new String[]{"template/list/data", "prescribe/template/list/data"}) {
                    removeWhere(object(list).getAsJsonArray("templateList"), "templateId", params.get("templateId"));
                }
                data.remove("template/detail/" + params.get("templateId"));
                return ok(new JsonObject());
            case "template/merge": {
                // replace "0" drops the current herbs; the templates' herbs follow, each herb once;
                // overlayUsage takes the (single) template's doses.
                JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl")));
                JsonArray herbs = "0".equals(params.get("replace")) || !info.has("herbInfos") ? new JsonArray()
                        : info.getAsJsonArray("herbInfos").deepCopy();
                for (JsonElement id : JsonParser.parseString(nonEmpty(params.get("templateIds"), "[]")).getAsJsonArray()) {
                    JsonElement tpl = lookup("template/detail/" + id.getAsString());
                    if (tpl == null) {
                        continue;
                    }
                    for (JsonElement herb : tpl.getAsJsonObject().getAsJsonArray("herbInfos")) {
                        boolean present = false;
                        for (JsonElement h : herbs) {
                            present |= h.getAsJsonObject().get("herbId").equals(herb.getAsJsonObject().get("herbId"));
                        }
                        if (!present) {
                            herbs.add(herb.deepCopy());
                        }
                    }
                    if ("true".equals(params.get("overlayUsage"))) {
                        for (String dose : new String[]{"totalNum", "dailyNum", "times"}) {
                            info.add(dose, tpl.getAsJsonObject().get(dose));
                        }
                    }
                }
                info.add("herbInfos", herbs);
                priceHerbs(info);
                return ok(info.deepCopy());
            }
            default:
                return null;
        }
    }

    /**
     * What the stock holds: suggestion/tcmSugg's rows and the drug storage's medicines (with a
     * drugType), and with herbs its herbs too.
     */
    private java.util.List<JsonObject> medicinesHeld(boolean herbs) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement m : object("suggestion/tcmSugg").getAsJsonArray("content")) {
            all.add(m.getAsJsonObject().deepCopy());
        }
        for (JsonElement h : lookup("suggestion/searchDrugStorage").getAsJsonArray()) {
            if (herbs || h.getAsJsonObject().has("drugType")) {
                all.add(herbAsHeld(h.getAsJsonObject()));
            }
        }
        return all;
    }

    /** Whether a herb's title holds the keyword or its pinyin initials (suggestion/pinyin) start with it. */
    private boolean matches(JsonObject herb, String keyword) {
        JsonElement pinyin = object("suggestion/pinyin").get(herb.get("herbId").getAsString());
        return herb.get("title").getAsString().contains(keyword)
                || pinyin != null && pinyin.getAsString().startsWith(keyword.toLowerCase());
    }

    /** The herbs of a held template: a saved one's (template/detail/<id>), else a classic one's herbList. */
    private JsonArray templateHerbs(String templateId) {
        JsonElement saved = lookup("template/detail/" + templateId);
        if (saved != null && saved.getAsJsonObject().has("herbInfos")) {
            return saved.getAsJsonObject().getAsJsonArray("herbInfos");
        }
        for (JsonElement t : object("doctor/suggestion/templateSearch").getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("templateId").getAsString().equals(templateId)) {
                return t.getAsJsonObject().getAsJsonArray("herbList");
            }
        }
        return new JsonArray();
    }

    /**
     * The template search: the classic templates held and the doctor's saved ones (each once, by
     * id, a classic one first) whose name or a herb's name holds the query, on page 1 (the later pages are empty).
     */
    private JsonObject templateSearch(String query, String pageNo) {
        JsonObject held = object("doctor/suggestion/templateSearch");
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement t : held.getAsJsonArray("templates")) {
            all.put(t.getAsJsonObject().get("templateId").getAsString(), t.getAsJsonObject().deepCopy());
        }
        for (JsonElement r : object("prescribe/template/list/data").getAsJsonArray("templateList")) {
            JsonObject row = r.getAsJsonObject();
            JsonObject tpl = new JsonObject();
            tpl.add("templateId", row.get("templateId"));
            tpl.addProperty("templateTag", row.has("templateTypeDesc") ? row.get("templateTypeDesc").getAsString() : "");
            tpl.add("templateTitle", row.get("templateName"));
            tpl.add("type", row.get("templateType"));
            JsonArray herbs = new JsonArray();
            for (JsonElement h : templateHerbs(row.get("templateId").getAsString())) {
                JsonObject herb = h.getAsJsonObject();
                JsonObject one = new JsonObject();
                one.add("herbId", herb.get("herbId"));
                one.add("name", herb.has("title") ? herb.get("title") : herb.get("name"));
                one.add("grams", herb.has("weight") ? herb.get("weight") : herb.get("grams"));
                one.add("unit", herb.get("unit"));
                herbs.add(one);
            }
            tpl.add("herbList", herbs);
            all.putIfAbsent(row.get("templateId").getAsString(), tpl);
        }
        JsonArray found = new JsonArray();
        for (JsonObject tpl : all.values()) {
            boolean match = tpl.get("templateTitle").getAsString().contains(query);
            for (JsonElement h : tpl.getAsJsonArray("herbList")) {
                JsonElement name = h.getAsJsonObject().get("name");
                match |= name != null && !name.isJsonNull() && name.getAsString().contains(query);
            }
            if (match && "1".equals(pageNo)) {
                found.add(tpl);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("categories", held.get("categories"));
        reply.add("templates", found);
        return reply;
    }

    /** The herb ids of a posted JSON array of ids or of herbs. */
    private static Set<String> herbIds(String json) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (JsonElement h : JsonParser.parseString(nonEmpty(json, "[]")).getAsJsonArray()) {
            ids.add((h.isJsonObject() ? h.getAsJsonObject().get("herbId") : h).getAsString());
        }
        return ids;
    }

    /**
     * Which of the herbs a pharmacy lacks: those of its missedHerbs and, at the selected pharmacy
     * (whose stock suggestion/searchDrugStorage holds), those out of stock there.
     */
    private JsonArray missedHerbs(JsonObject pharmacy, Set<String> herbIds) {
        Set<String> lacking = new HashSet<>();
        for (JsonElement m : pharmacy.has("missedHerbs") ? pharmacy.getAsJsonArray("missedHerbs") : new JsonArray()) {
            lacking.add((m.isJsonObject() ? m.getAsJsonObject().get("herbId") : m).getAsString());
        }
        if (pharmacy.has("selected") && pharmacy.get("selected").getAsBoolean()) {
            for (JsonElement h : lookup("suggestion/searchDrugStorage").getAsJsonArray()) {
                if (!herbAsHeld(h.getAsJsonObject()).get("hasStock").getAsBoolean()) {
                    lacking.add(h.getAsJsonObject().get("herbId").getAsString());
                }
            }
        }
        JsonArray missed = new JsonArray();
        for (String id : herbIds) {
            if (lacking.contains(id)) {
                missed.add(id);
            }
        }
        return missed;
    }

    /**
     * Decoction by region: without an area, the regions of version/areaCodeDict, those of
     * v2p7/doctor/presc/decoctionAreaNakedData supported; with one, whether the draft's pharmacy
     * decocts there (a pharmacy labelled 代煎, in a supported province): 1061 offers the pharmacies
     * that do, 1060 says none does.
     */
    private JsonObject decoctionRegion(String areaId) {
        JsonArray supported = object("v2p7/doctor/presc/decoctionAreaNakedData").getAsJsonArray("decoctAreaIds");
        if (areaId == null || areaId.isEmpty()) {
            JsonObject reply = new JsonObject();
            reply.add("region", regions(lookup("version/areaCodeDict").getAsJsonArray(), 1, supported, false));
            return ok(reply);
        }
        if (areaId.length() < 2 || !supported.contains(new JsonPrimitive(areaId.substring(0, 2) + "0000"))) {
            return envelope("1060", "该区域暂无药房支持代煎", new JsonObject());
        }
        JsonElement current = draftConsultInfo(false).get("pharmacyId");
        JsonObject currentPharmacy = null;
        JsonArray decocting = new JsonArray();
        for (JsonElement p : object("pharmacy/pharmacyList").getAsJsonArray("pharmacyInfos")) {
            JsonObject held = p.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("pid", held.get("pid"));
            row.add("pharmacyName", held.get("name"));
            row.add("desc", held.get("desc"));
            row.add("herbPrice", held.get("herbPrice"));
            if (held.get("pid").equals(current)) {
                currentPharmacy = row;
            }
            if (held.has("labels") && held.getAsJsonArray("labels").contains(new JsonPrimitive("代煎"))) {
                if (held.get("pid").equals(current)) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("decoctNonsupportTimesText", "");
                    return ok(reply);
                }
                decocting.add(row);
            }
        }
        if (decocting.size() == 0) {
            return envelope("1060", "该区域暂无药房支持代煎", new JsonObject());
        }
        JsonObject offer = new JsonObject();
        offer.add("currentPharmacy", currentPharmacy == null ? new JsonObject() : currentPharmacy);
        offer.add("replacePharmacy", decocting);
        return envelope("1061", "当前药房不支持该区域代煎", offer);
    }

    /** Regions (DecoctionRegionBean) of areas at a level, with their cities; supported as their province is. */
    private static JsonArray regions(JsonArray areas, int level, JsonArray supported, boolean inSupported) {
        JsonArray rows = new JsonArray();
        for (JsonElement a : areas) {
            JsonObject area = a.getAsJsonObject();
            if (area.get("name").getAsString().isEmpty()) {
                // A level without a name of its own (a municipality's): its areas stand for it.
                rows.addAll(regions(area.getAsJsonArray("sub"), level, supported, inSupported));
                continue;
            }
            boolean support = inSupported || supported.contains(area.get("id"));
            JsonObject row = new JsonObject();
            row.add("regionId", area.get("id"));
            row.add("regionName", area.get("name"));
            row.addProperty("level", String.valueOf(level));
            row.addProperty("support", support);
            row.addProperty("supportFlag", support);
            row.add("cities", regions(area.getAsJsonArray("sub"), level + 1, supported, support));
            rows.add(row);
        }
        return rows;
    }

    /** A plain square PNG (one grey colour): the picture served for a code the stand-in cannot draw. */
    private static byte[] placeholderPng() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x55, 0x55, 0x55));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The online draft ("prescribe") of the patient asked for: a draft no patient holds yet is made
     * out to them (name, sex, age and phone from their profile); the draft of another patient is put
     * aside (prescribe/draft/<patientId>) and the patient's own taken up, or a new one made out to
     * them. Without a patient, the draft as it is. A prescription to no patient on file (noPatient,
     * to the phone number sent as topicId, or emptyPatient) is made out to an empty patient with
     * that number; its draft is taken up again only when loadCache asks for it, for the same number.
     */
    private JsonObject draftOf(String patientId, Map<String, String> params) {
        JsonObject draft = object("prescribe");
        String owner = draft.has("patientId") ? draft.get("patientId").getAsString() : "";
        if ("noPatient".equals(patientId) || "emptyPatient".equals(patientId)) {
            String phone = "noPatient".equals(patientId) ? nonEmpty(params.get("topicId"), "") : "";
            boolean resume = "true".equals(params.get("loadCache"));
            if (!owner.isEmpty()) {
                data.put("prescribe/draft/" + owner, draft);
            }
            JsonElement kept = data.remove("prescribe/draft/" + patientId);
            if (resume && kept != null && phone.equals(kept.getAsJsonObject().getAsJsonObject("patientInfo").get("patientPhoneNumber").getAsString())) {
                draft = kept.getAsJsonObject();
            } else {
                draft = seed.getAsJsonObject("paths").getAsJsonObject("prescribe").deepCopy();
                JsonObject patient = draft.getAsJsonObject("patientInfo");
                patient.addProperty("patientName", "");
                patient.addProperty("patientSex", "");
                patient.addProperty("patientAge", 0);
                patient.addProperty("patientPhoneNumber", phone);
            }
            draft.addProperty("patientId", patientId);
            data.put("prescribe", draft);
            return draft;
        }
        JsonObject profile = patientId.isEmpty() || patientId.equals(owner) ? null : patientProfile(patientId);
        if (profile == null) {
            return draft;
        }
        JsonElement kept = null;
        if (!owner.isEmpty()) {
            data.put("prescribe/draft/" + owner, draft);
            kept = data.remove("prescribe/draft/" + patientId);
            draft = kept != null ? kept.getAsJsonObject() : seed.getAsJsonObject("paths").getAsJsonObject("prescribe").deepCopy();
        }
        JsonObject patient = draft.getAsJsonObject("patientInfo");
        if (kept == null && patient != null) {
            fillPatient(patient, profile);
        }
        draft.addProperty("patientId", patientId);
        data.put("prescribe", draft);
        return draft;
    }

    /** A patientInfo block's name, sex, age and phone, from a patient's profile (patientProfile). */
    private static void fillPatient(JsonObject patient, JsonObject profile) {
        JsonObject user = profile.getAsJsonObject("userInfo");
        String age = user.get("age").getAsString();
        patient.add("patientName", user.get("nickName"));
        patient.add("patientSex", user.get("sex"));
        patient.add("patientAge", age.matches("\\d+") ? new JsonPrimitive(Integer.parseInt(age)) : user.get("age"));
        patient.add("patientPhoneNumber", user.get("consultPhone"));
    }

    /** The pharmacy of pid in pharmacy/pharmacyList, or null. */
    private JsonObject pharmacy(String pid) {
        for (JsonElement p : object("pharmacy/pharmacyList").getAsJsonArray("pharmacyInfos")) {
            if (p.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** A day as a person names it from today: 今天, 明天, 后天, else its month and day. */
    private static String dayName(java.time.LocalDate day) {
        long ahead = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), day);
        return ahead == 0 ? "今天" : ahead == 1 ? "明天" : ahead == 2 ? "后天" : day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
    }

    /** The consult info of the prescription draft, or of the template being edited (live). */
    private JsonObject draftConsultInfo(boolean template) {
        if (template) {
            if (lookup("template/draft") == null) {
                data.put("template/draft", lookup("template/init").deepCopy());
            }
            return lookup("template/draft").getAsJsonObject();
        }
        return object("prescribe").getAsJsonObject("consultInfo");
    }

    /** A saved template: its content under template/detail/<id>, its row first in the lists. */
    private JsonObject saveTemplate(Map<String, String> params) {
        String id = nonEmpty(params.get("templateId"), "TPL" + nextId++);
        JsonObject info = draftConsultInfo("true".equals(params.get("fromTpl"))).deepCopy();
        JsonArray herbs = JsonParser.parseString(nonEmpty(params.get("herbs"), "[]")).getAsJsonArray();
        info.add("herbInfos", herbs);
        info.addProperty("herbPrice", herbPrice(herbs));
        for (String key : new String[]{"prescType", "totalNum", "dailyNum", "times", "gramNum", "supplement"}) {
            if (params.containsKey(key)) {
                info.addProperty(key, params.get(key));
            }
        }
        data.put("template/detail/" + id, info);
        StringBuilder herbText = new StringBuilder();
        for (JsonElement h : herbs) {
            JsonObject herb = h.getAsJsonObject();
            herbText.append(herbText.length() > 0 ? " " : "").append(herb.get("title").getAsString())
                    .append(herb.has("weight") ? herb.get("weight").getAsString() : "")
                    .append(herb.has("unit") && !herb.get("unit").isJsonNull() ? herb.get("unit").getAsString() : "");
        }
        JsonObject row = new JsonObject();
        row.addProperty("templateId", id);
        row.addProperty("templateName", params.get("templateTitle"));
        row.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        row.addProperty("templateType", "mine");
        row.addProperty("templateTypeDesc", "我的模板");
        row.add("prescTypePid", info.get("prescType"));
        row.add("prescTypeStr", info.get("prescLabel"));
        row.addProperty("herbInfoStr", herbText.toString());
        row.addProperty("canEdit", 1);
        row.addProperty("tip", "");
        for (String list : new String[]{"template/list/data", "prescribe/template/list/data"}) {
            JsonArray rows = new JsonArray();
            rows.add(row.deepCopy());
            JsonArray old = object(list).getAsJsonArray("templateList");
            removeWhere(old, "templateId", id);
            rows.addAll(old);
            object(list).add("templateList", rows);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("templateId", id);
        return ok(reply);
    }

    /**
     * A herb of the pharmacy with what the herb editor reads, from what the stand-in holds: in
     * stock while its stock (grams) is above 0 or untold; an out-of-stock herb's replacements are
     * its substitutes that are in stock; the decoction hint is its default method; the usual doses
     * and the maximum dose a day are its usualDose and maxDose.
     */
    private JsonObject herbAsHeld(JsonObject held) {
        JsonObject herb = held.deepCopy();
        boolean inStock = !held.has("stock") || held.get("stock").getAsDouble() > 0;
        herb.addProperty("hasStock", inStock);
        JsonArray replaceable = new JsonArray();
        if (!inStock && held.has("substitutes")) {
            for (JsonElement id : held.getAsJsonArray("substitutes")) {
                for (JsonElement known : lookup("suggestion/searchDrugStorage").getAsJsonArray()) {
                    JsonObject other = known.getAsJsonObject();
                    if (other.get("herbId").equals(id)
                            && (!other.has("stock") || other.get("stock").getAsDouble() > 0)) {
                        JsonObject row = new JsonObject();
                        row.add("herbId", id);
                        row.add("herbName", other.get("title"));
                        replaceable.add(row);
                    }
                }
            }
        }
        herb.add("replaceableHerbList", replaceable);
        herb.add("hint", held.get("defaultMethod"));
        if (held.has("usualDose")) herb.add("recommendWeights", held.get("usualDose"));
        if (held.has("maxDose")) herb.add("limit", held.get("maxDose"));
        return herb;
    }

    /** The draft's price a dose of its herbs, also the herbs' cost of its cost detail (which the estimated forms show). */
    private void priceHerbs(JsonObject info) {
        String price = herbPrice(info.getAsJsonArray("herbInfos"));
        info.addProperty("herbPrice", price);
        if (info.has("costDetail")) {
            info.getAsJsonObject("costDetail").addProperty("herbCost", price);
        }
    }

    /** Price per dose: the sum of weight times the herb's unit price, to the cent. */
    private String herbPrice(JsonArray herbs) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonElement h : herbs) {
            JsonObject herb = h.getAsJsonObject();
            String weight = herb.has("weight") && !herb.get("weight").isJsonNull() ? herb.get("weight").getAsString() : "";
            for (JsonElement known : lookup("suggestion/searchDrugStorage").getAsJsonArray()) {
                if (known.getAsJsonObject().get("herbId").equals(herb.get("herbId")) && !weight.isEmpty()) {
                    sum = sum.add(new java.math.BigDecimal(weight)
                            .multiply(new java.math.BigDecimal(known.getAsJsonObject().get("price").getAsString())));
                }
            }
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The patient's consult: its topic id (the last one listed), or "". */
    private String topicIdOf(String patientId) {
        String topicId = "";
        for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
            JsonObject user = t.getAsJsonObject().getAsJsonObject("userInfo");
            if (user != null && user.get("patientId").getAsString().equals(patientId)) {
                topicId = t.getAsJsonObject().get("topicId").getAsString();
            }
        }
        return topicId;
    }

    /** Whether a schedule unit is the slot posted (year, monthOfYear, dayOfMonth, period). */
    private static boolean sameSlot(JsonObject unit, Map<String, String> params) {
        for (String key : new String[]{"year", "monthOfYear", "dayOfMonth", "period"}) {
            if (!unit.get(key).getAsString().equals(params.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A pending prescription's detail: the seeded photo prescription's (with what the seeded path adds, for a
     * student's one) at the status its row of the pending list holds. One generated here (photoPrescGen)
     * shows what was posted: its patient, photos, pharmacies, supplement and time. While the pharmacist
     * prices it (ToPresc) the note tells so.
     */
    private JsonObject pendingDetail(String path, String id) {
        JsonObject detail = lookup("v2p7/doctor/presc/unfinishedPhotoPrescDetail").deepCopy().getAsJsonObject();
        String seeded = detail.get("prescStatus").getAsString();
        if (!path.equals("v2p7/doctor/presc/unfinishedPhotoPrescDetail")) {
            object(path).entrySet().forEach(e -> detail.add(e.getKey(), e.getValue().deepCopy()));
        }
        for (JsonElement r : lookup("v2/doctor/presc/waitingPhotoPrescList").getAsJsonArray()) {
            JsonObject row = r.getAsJsonObject();
            if (row.get("prescId").getAsString().equals(id) && row.has("prescStatus")) {
                detail.add("prescStatus", row.get("prescStatus"));
            }
        }
        JsonElement kept = lookup("v2/doctor/presc/photoPrescGen/" + id);
        if (kept != null && kept.isJsonObject()) {
            JsonObject posted = kept.getAsJsonObject();
            JsonArray models = JsonParser.parseString(posted.has("photoPrescDatas") && !posted.get("photoPrescDatas").getAsString().isEmpty()
                    ? posted.get("photoPrescDatas").getAsString() : "[]").getAsJsonArray();
            String supplement = posted.has("supplement") ? posted.get("supplement").getAsString() : "";
            JsonArray photos = new JsonArray();
            StringBuilder pharmacies = new StringBuilder();
            for (JsonElement m : models) {
                JsonObject model = m.getAsJsonObject();
                if (model.has("photos")) {
                    photos.addAll(model.getAsJsonArray("photos"));
                }
                if (model.has("pharmacyInfos")) {
                    for (JsonElement p : model.getAsJsonArray("pharmacyInfos")) {
                        pharmacies.append(pharmacies.length() > 0 ? "、" : "").append(p.getAsJsonObject().get("pharmacyName").getAsString());
                    }
                }
            }
            detail.add("photoPrescModel", models);
            detail.addProperty("supplement", supplement);
            detail.getAsJsonObject("photoInfo").add("photos", photos);
            detail.getAsJsonObject("photoInfo").add("uploadTime", posted.get("uploadTime"));
            JsonObject profile = patientProfile(posted.has("patientId") ? posted.get("patientId").getAsString() : "");
            if (profile != null) {
                fillPatient(detail.getAsJsonObject("patientInfo"), profile);
            }
            for (JsonElement p : detail.getAsJsonArray("prescInfos")) {
                p.getAsJsonObject().addProperty("pharmacyName", pharmacies.toString());
                p.getAsJsonObject().addProperty("supplement", supplement);
            }
        }
        if (!seeded.equals("ToPresc") && detail.get("prescStatus").getAsString().equals("ToPresc")) {
            JsonObject toast = detail.getAsJsonObject("toastInfo");
            toast.addProperty("msgTip", "药师正在按处方照片划价，划价后请确认");
            toast.addProperty("msgStatus", "药师划价中");
            toast.addProperty("contactType", "apothecary");
        }
        return detail;
    }

    /** The patient's consult (its topic id, or ""), which no longer waits for a diagnosis. */
    private String diagnosed(String patientId) {
        String topicId = topicIdOf(patientId);
        removeWhere(lookup("v2/doctor/chat/waitingSendList").getAsJsonArray(), "topicId", topicId);
        return topicId;
    }

    private JsonObject sendPrescription(Map<String, String> params) {
        JsonObject draft = object("prescribe");
        JsonObject info = draft.getAsJsonObject("consultInfo");
        // The herbs are those the editor posted to the draft.
        JsonArray herbs = info.has("herbInfos") ? info.getAsJsonArray("herbInfos") : new JsonArray();
        String diagnosisId = "D" + nextId++;
        java.math.BigDecimal total = new java.math.BigDecimal(herbPrice(herbs))
                .multiply(new java.math.BigDecimal(nonEmpty(params.get("totalNum"), "0")));
        JsonObject row = new JsonObject();
        row.addProperty("diagnosisId", diagnosisId);
        row.addProperty("sortId", diagnosisId);
        row.addProperty("patientId", params.get("patientId"));
        row.addProperty("patientName", params.get("patientName"));
        row.addProperty("sex", params.get("patientSex"));
        row.addProperty("age", params.get("patientAge"));
        row.addProperty("symptom", params.get("bianBing"));
        row.add("prescType", info.get("prescType"));
        row.add("pharmacyName", info.get("pharmacyName"));
        row.addProperty("price", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        row.addProperty("prescTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        row.addProperty("status", "ToBuy");
        row.addProperty("statusLabel", "待支付");
        row.addProperty("isAllBought", "0");
        row.addProperty("isDoctorPay", "0");
        row.addProperty("operationType", "doctor");
        row.addProperty("photoPrescId", "");
        row.addProperty("studentDiagnosisId", "");
        row.addProperty("patientSource", "");
        row.addProperty("sendToWxUrl", "");
        row.addProperty("doctorBuyUrl", "");
        row.addProperty("robot", false);
        String topicId = diagnosed(params.get("patientId"));
        row.addProperty("topicId", topicId);
        JsonObject page = object("v2/doctor/presc/showPrescribedPage");
        JsonArray list = new JsonArray();
        list.add(row);
        list.addAll(page.getAsJsonArray("prescribedList"));
        page.add("prescribedList", list);
        for (JsonElement tab : page.getAsJsonArray("prescribedTabs")) {
            String type = tab.getAsJsonObject().get("type").getAsString();
            if (type.equals("all") || type.equals("unpaid")) {
                tab.getAsJsonObject().addProperty("num", tab.getAsJsonObject().get("num").getAsInt() + 1);
            }
        }
        if (!topicId.isEmpty()) {
            JsonObject msg = new JsonObject();
            msg.addProperty("msgId", String.valueOf(nextId++));
            msg.addProperty("uid", params.get("patientId"));
            msg.addProperty("topicId", topicId);
            msg.addProperty("orderId", "");
            msg.addProperty("from", seed.getAsJsonObject("login").get("internalUid").getAsString());
            msg.addProperty("to", params.get("patientId"));
            msg.addProperty("msgType", "MsgDiagnosis");
            msg.addProperty("msgTitle", "");
            msg.addProperty("msgDesc", diagnosisId);
            msg.addProperty("clientMeta", "");
            msg.addProperty("displayType", "");
            msg.addProperty("msgTime", System.currentTimeMillis());
            msg.addProperty("status", 1);
            msg.addProperty("deleted", 0);
            msg.addProperty("channel", 0);
            messagesOf(topicId).add(msg);
        }
        // Its detail: the patient and diagnosis sent, the draft's herbs, doses, advice and cost.
        JsonObject detail = object("v2p7/doctor/presc/prescribedDetail").deepCopy();
        detail.addProperty("diagnosisId", diagnosisId);
        detail.addProperty("topicId", topicId);
        detail.addProperty("doctorBuyUrl", "web/buy-for-patient.html?diagnosisId=" + diagnosisId);
        JsonObject patient = detail.getAsJsonObject("patientInfo");
        for (String[] key : new String[][]{{"patientId", "patientId"}, {"patientName", "patientName"}, {"patientSex", "patientSex"},
                {"patientAge", "patientAge"}, {"bianBing", "bianBing"}, {"symptom", "symptom"}, {"thought", "thought"}}) {
            patient.addProperty(key[1], nonEmpty(params.get(key[0]), ""));
        }
        JsonObject presc = detail.getAsJsonArray("prescInfos").get(0).getAsJsonObject();
        for (String key : new String[]{"prescType", "prescLabel", "pharmacyName", "totalNum", "dailyNum", "times", "supplement"}) {
            presc.add(key, info.get(key));
        }
        // The doses and the 用药说明 (supplement) are those sent.
        for (String key : new String[]{"totalNum", "dailyNum", "times", "supplement"}) {
            if (!nonEmpty(params.get(key), "").isEmpty()) {
                presc.addProperty(key, params.get(key));
            }
        }
        JsonArray sentHerbs = herbs.deepCopy();
        for (JsonElement h : sentHerbs) {
            // The detail names each herb's units (the editor posts grams).
            for (String unit : new String[]{"unit", "bulkUnit"}) {
                if (!h.getAsJsonObject().has(unit) || h.getAsJsonObject().get(unit).isJsonNull()) {
                    h.getAsJsonObject().addProperty(unit, "g");
                }
            }
        }
        presc.add("herbInfos", sentHerbs);
        presc.addProperty("taboos", info.has("doctorAdvice") ? info.get("doctorAdvice").getAsString() : "");
        presc.addProperty("when", "");
        String cost = total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        presc.getAsJsonObject("costDetail").addProperty("herbCost", cost);
        presc.getAsJsonObject("costDetail").addProperty("clinicCost", "0");
        presc.getAsJsonObject("costDetail").addProperty("totalCost", cost);
        data.put("v2p7/doctor/presc/prescribedDetail/" + diagnosisId, detail);
        data.put("prescribe", seed.getAsJsonObject("paths").get("prescribe").deepCopy());
        JsonObject reply = new JsonObject();
        reply.addProperty("diagnosisId", diagnosisId);
        return ok(reply);
    }

    // ---- patients, records, groups and sent prescriptions, by id ----

    /**
     * The patient's profile: the stored getPatientInfo is the profile of its userInfo.patientId;
     * another patient of the address book gets a profile of their own from their row, kept under
     * v2p7/doctor/getPatientInfo/<patientId>. The groups are those whose members hold the patient.
     */
    private JsonObject patientProfile(String patientId) {
        JsonObject first = object("v2p7/doctor/getPatientInfo");
        JsonElement firstId = first.getAsJsonObject("userInfo").get("patientId");
        if (firstId != null && firstId.getAsString().equals(patientId)) {
            return first;
        }
        JsonElement own = data.get("v2p7/doctor/getPatientInfo/" + patientId);
        if (own != null) {
            return own.getAsJsonObject();
        }
        JsonObject row = bookRow(patientId);
        if (row == null) {
            return null;
        }
        JsonObject profile = first.deepCopy();
        JsonObject user = profile.getAsJsonObject("userInfo");
        for (String key : new String[]{"city", "height", "weight", "specialPhase", "allergicHistory", "anamnesis", "personalHistory"}) {
            user.addProperty(key, "");
        }
        user.addProperty("patientId", patientId);
        user.add("nickName", row.get("patientNickName"));
        user.add("consultPhone", row.get("consultPhone"));
        user.addProperty("sex", row.get("sex").getAsInt() == 1 ? "女" : "男");
        user.addProperty("age", row.get("age").getAsString());
        user.add("remark", row.get("patientRemark"));
        user.add("headUrl", row.get("patientHeadUrl"));
        user.add("entityOrganImages", new JsonArray());
        data.put("v2p7/doctor/getPatientInfo/" + patientId, profile);
        return profile;
    }

    /** The patient's row in the address book, or null. */
    private JsonObject bookRow(String patientId) {
        for (JsonElement p : object("doctor/new/info/addrBook").getAsJsonArray("patients")) {
            if (p.getAsJsonObject().get("patientId").getAsString().equals(patientId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject patient(String path, Map<String, String> params) {
        String patientId = params.get("patientId");
        switch (path) {
            case "v2p7/doctor/getPatientInfo": {
                JsonObject profile = patientProfile(patientId);
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                JsonObject reply = profile.deepCopy();
                JsonArray groups = new JsonArray();
                for (JsonElement g : groupRows(patientId)) {
                    if (g.getAsJsonObject().get("containsGivenPatientId").getAsBoolean()) {
                        JsonObject group = new JsonObject();
                        group.add("groupId", g.getAsJsonObject().get("groupId"));
                        group.add("groupName", g.getAsJsonObject().get("groupName"));
                        groups.add(group);
                    }
                }
                reply.add("groups", groups);
                return ok(reply);
            }
            case "v2p7/doctor/writePatientInfo": {
                JsonObject profile = patientProfile(patientId);
                if (profile == null) {
                    return envelope("1004", "该患者不存在", new JsonObject());
                }
                JsonObject user = profile.getAsJsonObject("userInfo");
                user.addProperty("nickName", nonEmpty(params.get("name"), user.get("nickName").getAsString()));
                user.addProperty("sex", params.get("sex"));
                user.addProperty("age", params.get("age"));
                return ok(new JsonObject());
            }
            default: {
                // getMedicalRecord and editMedicalRecord: the own record of that id in the history.
                for (JsonElement r : data.get("v2p7/doctor/getHistoryMedical").getAsJsonArray()) {
                    JsonObject row = r.getAsJsonObject();
                    JsonArray programs = row.getAsJsonArray("doctorPrograms");
                    JsonObject program = programs == null || programs.size() == 0 ? null : programs.get(0).getAsJsonObject();
                    if (program == null || !program.get("diagnosisId").getAsString().equals(params.get("diagnosisId"))) {
                        continue;
                    }
                    if (path.endsWith("editMedicalRecord")) {
                        program.addProperty("symptom", params.get("mainComplaint"));
                        program.addProperty("presentIllness", params.get("presentIllness"));
                        program.addProperty("sickHistory", params.get("sickHistory"));
                        program.addProperty("thought", params.get("recognizeResult"));
                        try {
                            program.add("photos", JsonParser.parseString(nonEmpty(params.get("photos"), "[]")).getAsJsonArray());
                        } catch (RuntimeException ignored) {
                            // not a JSON array: the photos stay
                        }
                        return ok(new JsonObject());
                    }
                    JsonObject record = object("v2p7/doctor/getMedicalRecord").deepCopy();
                    if (row.has("patientSex")) {
                        // A record posted carries its patient; a seeded one is the stored record's.
                        record.add("patientId", row.get("patientId"));
                        record.add("patientName", row.get("nickName"));
                        record.addProperty("patientSex", "1".equals(row.get("patientSex").getAsString()) ? "女" : "男");
                        record.add("patientAge", row.get("patientAge"));
                    }
                    String day = row.get("createTime").isJsonNull() ? "" : row.get("createTime").getAsString();
                    record.addProperty("title", day.replaceAll("[年月]", "-").replace("日", "") + " 自建病历");
                    for (String[] key : new String[][]{{"symptom", "symptom"}, {"presentIllness", "presentIllness"},
                            {"sickHistory", "sickHistory"}, {"diagnosis", "diagnosis"}, {"thought", "recognizeResult"},
                            {"prescsContent", "prescsContent"}}) {
                        record.add(key[1], program.get(key[0]));
                    }
                    // The 辨证思路 posted (recognizeResult) shows under the diagnosis; it has no separate note.
                    record.addProperty("thought", "");
                    JsonArray pictures = new JsonArray();
                    for (JsonElement photo : program.getAsJsonArray("photos")) {
                        pictures.add(photo.isJsonPrimitive() ? photo : photo.getAsJsonObject().get("url"));
                    }
                    record.add("pictures", pictures);
                    return ok(record);
                }
                return envelope("1004", "病历不存在", new JsonObject());
            }
        }
    }

    /** The volunteer setting's options of that name (v2/doctor/volunteer/options), the type list from the setting. */
    private JsonArray options(String name) {
        if (name.equals("volunteerTypeList")) {
            return object("v2/doctor/volunteer/volunteerSettingShow").getAsJsonArray(name);
        }
        if (name.equals("quotaOptions")) {
            return object("v2/doctor/volunteer/quotaOptions").getAsJsonArray(name);
        }
        JsonArray list = object("v2/doctor/volunteer/options").getAsJsonArray(name);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    /** The remark shows in the profile, the address books, the group lists and the chat list. */
    private JsonObject modifyRemark(String patientId, String remark) {
        JsonObject profile = patientProfile(patientId);
        if (profile == null) {
            return envelope("1004", "该患者不存在", new JsonObject());
        }
        profile.getAsJsonObject("userInfo").addProperty("remark", remark);
        for (String book : new String[]{"doctor/new/info/addrBook", "v2/doctor/presc/addrBook"}) {
            setWhere(object(book).getAsJsonArray("patients"), patientId, "patientRemark", remark);
        }
        setWhere(object("v2/doctor/group/listPatient").getAsJsonArray("patientList"), patientId, "markedName", remark);
        for (Map.Entry<String, JsonElement> g : groups().entrySet()) {
            setWhere(g.getValue().getAsJsonObject().getAsJsonArray("patientList"), patientId, "markedName", remark);
        }
        for (JsonElement t : object("v2/doctor/chat/getTopicList").getAsJsonArray("topics")) {
            JsonObject user = t.getAsJsonObject().getAsJsonObject("userInfo");
            if (user != null && user.get("patientId").getAsString().equals(patientId)) {
                user.addProperty("patientRemark", remark);
            }
        }
        return ok(new JsonObject());
    }

    private static void setWhere(JsonArray rows, String patientId, String key, String value) {
        for (JsonElement r : rows == null ? new JsonArray() : rows) {
            if (r.getAsJsonObject().get("patientId").getAsString().equals(patientId)) {
                r.getAsJsonObject().addProperty(key, value);
            }
        }
    }

    /** The groups' details by id, starting from the stored groupDetail. */
    private JsonObject groups() {
        if (!data.containsKey("v2/doctor/group/groups")) {
            JsonObject first = object("v2/doctor/group/groupDetail");
            JsonObject all = new JsonObject();
            all.add(first.get("groupId").getAsString(), first.deepCopy());
            data.put("v2/doctor/group/groups", all);
        }
        return object("v2/doctor/group/groups");
    }

    /** The group of that name, or an empty object. */
    private JsonObject groupNamed(String name) {
        for (Map.Entry<String, JsonElement> g : groups().entrySet()) {
            if (g.getValue().getAsJsonObject().get("groupName").getAsString().equals(name)) {
                return g.getValue().getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The group list: each group with its members' count and names, and whether it holds patientId. */
    private JsonArray groupRows(String patientId) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> g : groups().entrySet()) {
            JsonObject detail = g.getValue().getAsJsonObject();
            StringBuilder names = new StringBuilder();
            boolean holds = false;
            for (JsonElement m : detail.getAsJsonArray("patientList")) {
                names.append(names.length() > 0 ? "，" : "").append(m.getAsJsonObject().get("patientName").getAsString());
                holds |= m.getAsJsonObject().get("patientId").getAsString().equals(patientId);
            }
            JsonObject row = new JsonObject();
            row.add("groupId", detail.get("groupId"));
            row.add("groupName", detail.get("groupName"));
            row.addProperty("patientCount", detail.getAsJsonArray("patientList").size());
            row.addProperty("patientNames", names.toString());
            row.addProperty("containsGivenPatientId", holds);
            rows.add(row);
        }
        return rows;
    }

    /** The members of ids (a JSON array), as the group pages list them. */
    private JsonArray members(String ids) {
        JsonArray members = new JsonArray();
        for (JsonElement id : JsonParser.parseString(nonEmpty(ids, "[]")).getAsJsonArray()) {
            JsonObject row = bookRow(id.getAsString());
            if (row == null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.add("patientId", row.get("patientId"));
            m.add("patientName", row.get("patientNickName"));
            m.add("topicId", row.get("topicId"));
            m.add("markedName", row.get("patientRemark"));
            m.add("patientHeadUrl", row.get("patientHeadUrl"));
            m.add("patientSex", row.get("sex"));
            m.add("patientAge", row.get("age"));
            m.addProperty("grouped", true);
            members.add(m);
        }
        return members;
    }

    /** The book's group names follow the groups. */
    private void groupsChanged() {
        JsonArray names = new JsonArray();
        for (Map.Entry<String, JsonElement> g : groups().entrySet()) {
            names.add(g.getValue().getAsJsonObject().get("groupName"));
        }
        object("doctor/new/info/addrBook").add("groups", names);
        object("v2/doctor/presc/addrBook").add("groups", names.deepCopy());
    }

    private JsonObject group(String call, Map<String, String> params) {
        JsonObject groups = groups();
        String groupId = nonEmpty(params.get("groupId"), "-");
        switch (call) {
            case "groupList":
                return ok(groupRows(params.get("patientId")));
            case "groupDetail":
                return groups.has(groupId) ? ok(groups.get(groupId).deepCopy()) : envelope("1004", "分组不存在", new JsonObject());
            case "delGroup":
                groups.remove(groupId);
                groupsChanged();
                return ok(new JsonObject());
            case "finishEditGroup": {
                if (!groups.has(groupId)) {
                    return envelope("1004", "分组不存在", new JsonObject());
                }
                JsonObject detail = groups.getAsJsonObject(groupId);
                detail.addProperty("groupName", nonEmpty(params.get("groupName"), detail.get("groupName").getAsString()));
                detail.add("patientList", members(params.get("patientIds")));
                groupsChanged();
                return ok(new JsonObject());
            }
            case "updatePatientGroups": {
                // The patient is a member of exactly the groups ticked.
                JsonArray ticked = JsonParser.parseString(nonEmpty(params.get("groupIds"), "[]")).getAsJsonArray();
                String patientId = nonEmpty(params.get("patientId"), "");
                for (Map.Entry<String, JsonElement> g : groups.entrySet()) {
                    JsonArray list = g.getValue().getAsJsonObject().getAsJsonArray("patientList");
                    removeWhere(list, "patientId", patientId);
                    if (ticked.contains(new JsonPrimitive(g.getKey()))) {
                        list.addAll(members("[\"" + patientId + "\"]"));
                    }
                }
                return ok(new JsonObject());
            }
            case "checkGroupNotice": {
                // A notice sent to all goes to every patient of the address book.
                JsonObject reply = object("doctor/new/info/checkGroupNotice").deepCopy();
                int count = object("doctor/new/info/addrBook").getAsJsonArray("patients").size();
                reply.addProperty("content", "将发送给 " + count + " 位患者");
                reply.addProperty("sendNum", String.valueOf(count));
                return ok(reply);
            }
            default: {
                // editGroupMsg / sendGroupMsg: the recipients are all patients (isAll), the members
                // of the groups chosen and the patients chosen; the month's sends left are stored.
                JsonObject stored = object("v2/doctor/group/editGroupMsg");
                boolean all = "true".equals(params.get("isAll")) || "1".equals(params.get("isAll"));
                java.util.LinkedHashSet<String> ids = new java.util.LinkedHashSet<>();
                StringBuilder to = new StringBuilder(all ? "全部患者" : "");
                JsonArray chosen = new JsonArray();
                if (all) {
                    for (JsonElement p : object("doctor/new/info/addrBook").getAsJsonArray("patients")) {
                        ids.add(p.getAsJsonObject().get("patientId").getAsString());
                    }
                }
                for (JsonElement id : JsonParser.parseString(nonEmpty(params.get("groupIds"), "[]")).getAsJsonArray()) {
                    JsonObject detail = groups.getAsJsonObject(id.getAsString());
                    if (detail == null) {
                        continue;
                    }
                    JsonObject g = new JsonObject();
                    g.add("groupId", detail.get("groupId"));
                    chosen.add(g);
                    StringBuilder names = new StringBuilder();
                    for (JsonElement m : detail.getAsJsonArray("patientList")) {
                        ids.add(m.getAsJsonObject().get("patientId").getAsString());
                        names.append(names.length() > 0 ? "，" : "").append(m.getAsJsonObject().get("patientName").getAsString());
                    }
                    to.append(to.length() > 0 ? "；" : "").append(detail.get("groupName").getAsString()).append("：").append(names);
                }
                for (JsonElement id : JsonParser.parseString(nonEmpty(params.get("patients"), "[]")).getAsJsonArray()) {
                    if (ids.add(id.getAsString()) && bookRow(id.getAsString()) != null) {
                        to.append(to.length() > 0 ? "；" : "").append(bookRow(id.getAsString()).get("patientNickName").getAsString());
                    }
                }
                JsonArray patients = new JsonArray();
                for (String id : ids) {
                    JsonObject row = bookRow(id);
                    if (row != null) {
                        JsonObject p = new JsonObject();
                        p.addProperty("patientId", id);
                        p.add("patientNickName", row.get("patientNickName"));
                        p.addProperty("patientAge", row.get("age").getAsString());
                        p.addProperty("patientSex", row.get("sex").getAsInt() == 1 ? "女" : "男");
                        patients.add(p);
                    }
                }
                if (call.equals("sendGroupMsg")) {
                    return patients.size() == 0 ? envelope("1001", "请选择患者", new JsonObject()) : ok(new JsonObject());
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("all", all);
                reply.add("groups", chosen);
                reply.add("patients", patients);
                reply.add("sendNum", stored.get("sendNum"));
                reply.addProperty("sendTo", to.toString());
                reply.addProperty("sendToNum", String.valueOf(patients.size()));
                return ok(reply);
            }
        }
    }

    /** A sent prescription by id: the stored prescribedDetail is that of its own diagnosisId. */
    private JsonObject prescribedDetail(String diagnosisId) {
        JsonObject first = object("v2p7/doctor/presc/prescribedDetail");
        if (first.has("diagnosisId") && first.get("diagnosisId").getAsString().equals(diagnosisId)) {
            return ok(first.deepCopy());
        }
        JsonElement sent = data.get("v2p7/doctor/presc/prescribedDetail/" + diagnosisId);
        return sent != null ? ok(sent.deepCopy()) : envelope("1004", "处方不存在", new JsonObject());
    }

    /**
     * The sent prescriptions of a tab (type "all", or the rows labelled as the tab), whose patient,
     * diagnosis or id holds the query, 20 after the row of sortId; each tab counts its rows.
     */
    private JsonObject prescribedPage(Map<String, String> params) {
        JsonObject page = object("v2/doctor/presc/showPrescribedPage").deepCopy();
        String type = nonEmpty(params.get("type"), "all");
        String query = nonEmpty(params.get("query"), "");
        String title = "";
        for (JsonElement tab : page.getAsJsonArray("prescribedTabs")) {
            JsonObject t = tab.getAsJsonObject();
            int count = 0;
            for (JsonElement row : page.getAsJsonArray("prescribedList")) {
                count += t.get("type").getAsString().equals("all")
                        || row.getAsJsonObject().get("statusLabel").equals(t.get("title")) ? 1 : 0;
            }
            t.addProperty("num", count);
            title = t.get("type").getAsString().equals(type) ? t.get("title").getAsString() : title;
        }
        JsonArray rows = new JsonArray();
        boolean after = nonEmpty(params.get("sortId"), "").isEmpty();
        for (JsonElement r : page.getAsJsonArray("prescribedList")) {
            JsonObject row = r.getAsJsonObject();
            if (after && rows.size() < 20 && (type.equals("all") || row.get("statusLabel").getAsString().equals(title))
                    && (row.get("patientName").getAsString().contains(query) || row.get("symptom").getAsString().contains(query)
                    || row.get("diagnosisId").getAsString().contains(query))) {
                rows.add(row);
            }
            after |= row.get("sortId").getAsString().equals(params.get("sortId"));
        }
        page.add("prescribedList", rows);
        return ok(page);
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

    /** The consultation (a topic with a community doctor) of patientId with doctorId, or null. */
    private JsonObject consultation(String patientId, String doctorId) {
        for (String list : new String[]{"v2/doctor/chat/getTopicList", "v2/doctor/consultation/enterChatPage"}) {
            for (JsonElement t : object(list).getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                if (topic.has("anotherDoctorInfo") && topic.has("userInfo")
                        && topic.getAsJsonObject("userInfo").get("patientId").getAsString().equals(patientId)
                        && topic.getAsJsonObject("anotherDoctorInfo").get("doctorId").getAsString().equals(doctorId)) {
                    return topic;
                }
            }
        }
        return null;
    }

    /** A phone number as the call screens show it: the middle four digits starred. */
    private static String masked(String phone) {
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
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

    /** Keeps the text parts of a multipart form; file parts are counted, the last one's bytes kept under "#file". */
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
                java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (fileName.find()) {
                    into.put("#filename", fileName.group(1));
                }
                String bytes = part.substring(head + 4);
                into.put("#file", bytes.endsWith("\r\n") ? bytes.substring(0, bytes.length() - 2) : bytes);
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

    /**
     * The seed names addresses on this machine without a port (http://127.0.0.1/...): they are the
     * stand-in's own (host), and each file it names there under /files/ is held, a picture or, for
     * a sound, a second of silence.
     */
    private static JsonObject loadSeed(String host, Map<String, byte[]> files) throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        String text = new String(readAll(in), StandardCharsets.UTF_8);
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("http://127\\.0\\.0\\.1/files/([^\"?#]+)").matcher(text);
        while (named.find()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (named.group(1).matches(".*\\.(m4a|mp3|amr|wav)")) {
                byte[] silence = new byte[16000];
                javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(silence),
                        new javax.sound.sampled.AudioFormat(8000, 16, 1, true, false), silence.length / 2),
                        javax.sound.sampled.AudioFileFormat.Type.WAVE, out);
            } else {
                // One solid dark square.
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            }
            files.put(named.group(1), out.toByteArray());
        }
        return JsonParser.parseString(text.replace("http://127.0.0.1/", host)).getAsJsonObject();
    }
}

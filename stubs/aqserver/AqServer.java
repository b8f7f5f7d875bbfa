/*
 * Stand-in for the app's backend, which can't be had: a small working server on the JDK's HTTP server.
 * It answers the paths of http.AqAPI with the data of stubs/aqserver/data.json (read at start; folder set
 * by the property aq.server.dir) and keeps users, tokens, collects, the error book, exam records,
 * practice statistics, feedback and corrections in memory for its run. Images are drawn at run time.
 * Start: main (port from args[0], property aq.port, or 8080) or in-process with start(port).
 */
package aqserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class AqServer {

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private static final int PAGE_SIZE = 10;
    private static final int RANDOM_SIZE = 20;
    private static final int PAPER_PAGE_SIZE = 6; // three rows of the two-column paper grid
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Set<String> LOGIN_PATHS = new LinkedHashSet<>(Arrays.asList("api/user/index",
            "api/user/cancellation", "api/chapter/add_count", "api/exam/mock_info", "api/exam/submit",
            "api/exam/records", "api/exam/record_list", "api/exam/record_detail", "api/collect/add",
            "api/collect/delete", "api/collect/count", "api/collect/list", "api/error/count", "api/error/list",
            "api/error/delete"));

    private final HttpServer http;
    private final Path dir;
    private final JsonObject data;
    private final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
    private final Map<Integer, Integer> questionTab = new HashMap<>();
    private final Map<Integer, JsonObject> papers = new LinkedHashMap<>();

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> corrections = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 1;
    private int nextRecordId = 1;

    /** A logged-in user and everything the server keeps for them. */
    static class User {
        int id;
        String mobile;
        final Set<Integer> collects = new LinkedHashSet<>();
        // question id -> (question or sub-question id -> the user's answer)
        final Map<Integer, Map<Integer, String>> errors = new LinkedHashMap<>();
        final List<Attempt> records = new ArrayList<>();
        // "two-three" chapter pair -> {last total_count, summed total_count, last err_count}
        final Map<String, int[]> stats = new HashMap<>();
    }

    /** One exam attempt; at most one unfinished (isFinish 0) per user and paper. */
    static class Attempt {
        int id;
        int paperId;
        int isFinish;
        int duration;
        int score;
        String updatetime;
        JsonObject report;
    }

    private AqServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("aq.server.dir", "stubs/aqserver"));
        String json = read("data.json");
        if (json == null) {
            throw new IOException("data.json not found in " + dir.toAbsolutePath());
        }
        data = JsonParser.parseString(json).getAsJsonObject();
        Map<Integer, int[]> third = new HashMap<>(); // third-level id -> {second-level id, tab id}
        for (JsonElement c1 : data.getAsJsonArray("chapters")) {
            int tab = c1.getAsJsonObject().get("tab_id").getAsInt();
            for (JsonElement c2 : c1.getAsJsonObject().getAsJsonArray("child")) {
                for (JsonElement c3 : c2.getAsJsonObject().getAsJsonArray("child")) {
                    third.put(c3.getAsJsonObject().get("id").getAsInt(), new int[]{c2.getAsJsonObject().get("id").getAsInt(), tab});
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int[] parent = third.get(q.get("chapter_category_id").getAsInt());
            q.addProperty("two_chaptercate_id", parent[0]);
            questions.put(q.get("id").getAsInt(), q);
            questionTab.put(q.get("id").getAsInt(), parent[1]);
        }
        for (JsonElement e : data.getAsJsonArray("papers")) {
            papers.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("aq.port", 8080);
        AqServer server = start(port);
        System.out.println("AqServer running at " + server.baseUrl());
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static AqServer start(int port) throws IOException {
        return new AqServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this number (also printed on the console), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code drawn on the captcha image of this nonce, or null. */
    public synchronized String captchaCode(String nonce) {
        return captchas.get(nonce);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<JsonObject> corrections() {
        return new ArrayList<>(corrections);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = params(ex);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                String word = path.substring(4, path.length() - 4).replace('_', ' ').toUpperCase();
                send(ex, "image/png", png(word, size(p.get("w"), 360), size(p.get("h"), 200)));
            } else if (path.equals("api/captcha")) {
                String code = "";
                for (int i = 0; i < 4; i++) {
                    code += "ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(random.nextInt(31));
                }
                captchas.put(p.getOrDefault("nonce_str", ""), code);
                send(ex, "image/png", png(code, 100, 40));
            } else if (path.matches("page/[a-z_]+\\.html") && read(path.substring(5)) != null) {
                send(ex, "text/html; charset=utf-8", read(path.substring(5)).getBytes(StandardCharsets.UTF_8));
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = host == null ? baseUrl() : "http://" + host + "/";
                String token = ex.getRequestHeaders().getFirst("token");
                User u = token == null ? null : tokens.get(token);
                JsonObject out = LOGIN_PATHS.contains(path) && u == null ? result(401, "请先登录", null) : api(path, p, u, token);
                send(ex, "application/json; charset=utf-8", GSON.toJson(out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", GSON.toJson(result(0, "请求参数有误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, Map<String, String> p, User u, String token) {
        switch (path) {
            case "api/user/index":
                return ok(userJson(u, token, 0));
            case "api/user/cancellation":
                users.remove(u.mobile);
                tokens.values().removeIf(x -> x == u);
                return result(1, "账户已注销", null);
            case "api/login/mobile": {
                String mobile = p.getOrDefault("mobile", "");
                String code = p.get("captcha");
                if (code == null || !code.equals(smsCodes.get(mobile))) {
                    return fail("验证码错误");
                }
                smsCodes.remove(mobile);
                return login(mobile);
            }
            case "api/login/umeng": {
                String t = p.getOrDefault("umeng_token", "");
                if (!t.matches("umtoken:1\\d{10}")) {
                    return fail("一键登录失败，请使用验证码登录");
                }
                return login(t.substring(8));
            }
            case "api/sms/send": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    return fail("手机号输入有误！");
                }
                String nonce = p.getOrDefault("nonce_str", "");
                String imageCode = captchas.get(nonce);
                if (imageCode == null || !imageCode.equalsIgnoreCase(p.getOrDefault("verification_code", ""))) {
                    return fail("图形验证码错误");
                }
                captchas.remove(nonce);
                String sms = String.format("%04d", random.nextInt(10000));
                smsCodes.put(mobile, sms);
                System.out.println("SMS code for " + mobile + ": " + sms);
                return result(1, "验证码已发送", null);
            }
            case "api/feedback/add": {
                if (p.getOrDefault("content", "").isEmpty() || p.getOrDefault("contact", "").isEmpty()) {
                    return fail("请填写问题内容和联系方式");
                }
                feedbacks.add(obj("content", p.get("content"), "contact", p.get("contact"), "mobile", u == null ? null : u.mobile, "createtime", now()));
                return result(1, "反馈成功", null);
            }
            case "api/correction/add": {
                if (p.getOrDefault("suggest", "").isEmpty()) {
                    return fail("请输入纠错内容");
                }
                corrections.add(obj("ex_id", num(p.get("ex_id"), 0), "qtype", num(p.get("qtype"), 0), "suggest", p.get("suggest"),
                        "mobile", u == null ? null : u.mobile, "createtime", now()));
                return result(1, "问题已反馈", null);
            }
            case "api/index/pic": {
                JsonElement list = data.getAsJsonObject("pictures").get(p.getOrDefault("position", ""));
                return ok(obj("list", list == null ? new JsonArray() : list));
            }
            case "api/index/home": {
                LocalDateTime now = LocalDateTime.now();
                LocalDate exam = LocalDate.parse(data.get("exam_date").getAsString());
                while (!exam.atStartOfDay().isAfter(now)) {
                    exam = exam.plusYears(1);
                }
                JsonArray banner = data.getAsJsonObject("pictures").getAsJsonArray("25");
                return ok(obj("banner", obj("pic_url", banner.get(0).getAsJsonObject().get("image")),
                        "countdown", obj("anquan", Duration.between(now, exam.atStartOfDay()).getSeconds()),
                        "course", data.get("courses"), "list", page(articles(), 1, PAGE_SIZE)));
            }
            case "api/study/ranking": {
                List<JsonObject> rows = new ArrayList<>();
                for (User x : users.values()) {
                    int total = 0, err = 0;
                    for (int[] s : x.stats.values()) {
                        total += s[1];
                        err += s[2];
                    }
                    if (total > 0) {
                        rows.add(obj("nickname", x.mobile.substring(0, 3) + "****" + x.mobile.substring(7), "avatar", "{base}img/avatar.png?w=80&h=80",
                                "accuracy", Math.max(0, Math.round(100f * (total - err) / total)), "study_question_num", String.valueOf(total)));
                    }
                }
                rows.sort((a, b) -> Integer.parseInt(b.get("study_question_num").getAsString()) - Integer.parseInt(a.get("study_question_num").getAsString()));
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).addProperty("rank", i + 1);
                }
                return ok(obj("list", rows));
            }
            case "api/chapter/list":
                return ok(obj("list", data.get("chapters")));
            case "api/chapter/type":
            case "api/exam/tabs":
                return ok(obj("list", data.get("tabs")));
            case "api/chapter/questions": {
                int chapter = num(p.get("ex_chapter_id"), 0);
                JsonArray list = new JsonArray();
                for (JsonObject q : questions.values()) {
                    if (q.get("two_chaptercate_id").getAsInt() == chapter || q.get("chapter_category_id").getAsInt() == chapter) {
                        list.add(question(q.get("id").getAsInt(), u));
                    }
                }
                return ok(obj("list", list, "current_page_index", 0));
            }
            case "api/chapter/random": {
                int pageIndex = num(p.get("page"), 0);
                int tab = num(p.get("three_chaptercate_id"), 0);
                List<Integer> pool = new ArrayList<>();
                for (Integer id : questions.keySet()) {
                    if (tab == 0 || questionTab.get(id) == tab) {
                        pool.add(id);
                    }
                }
                if (pool.isEmpty()) {
                    pool.addAll(questions.keySet());
                }
                Collections.shuffle(pool, new Random(pageIndex));
                JsonArray list = new JsonArray();
                for (Integer id : pool.subList(0, Math.min(RANDOM_SIZE, pool.size()))) {
                    list.add(question(id, u));
                }
                return ok(obj("list", list, "current_page_index", pageIndex));
            }
            case "api/chapter/add_count":
                for (String part : p.getOrDefault("data", "").split("\\|")) {
                    if (part.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject o = JsonParser.parseString(part).getAsJsonObject();
                    int total = o.get("total_count").getAsInt();
                    int[] s = u.stats.computeIfAbsent(o.get("two_chapcate_id").getAsInt() + "-" + o.get("three_chapcate_id").getAsInt(), k -> new int[3]);
                    s[1] += total >= s[0] ? total - s[0] : total;
                    s[0] = total;
                    s[2] = o.get("err_count").getAsInt();
                }
                return result(1, "统计已更新", null);
            case "api/exam/papers": {
                int type = num(p.get("paper_type"), 0);
                int tab = num(p.get("three_chapcate_id"), 0);
                JsonArray list = new JsonArray();
                for (JsonObject paper : papers.values()) {
                    if ((type == 0 || paper.get("paper_type").getAsInt() == type) && (tab == 0 || paper.get("tab_id").getAsInt() == tab)) {
                        JsonObject item = paper.deepCopy();
                        item.remove("questions");
                        item.addProperty("paper_title", paper.get("papers_title").getAsString());
                        addSummary(item, u, paper.get("id").getAsInt());
                        list.add(item);
                    }
                }
                return ok(obj("list", page(list, num(p.get("page"), 1), PAPER_PAGE_SIZE)));
            }
            case "api/exam/mock_info": {
                JsonObject paper = papers.get(num(p.get("paper_id"), 0));
                if (paper == null) {
                    return fail("试卷不存在");
                }
                if (paper.get("is_open").getAsInt() == 0) {
                    return fail("该试卷暂未开放，请联系客服");
                }
                Attempt pending = pending(u, paper.get("id").getAsInt());
                int time = paper.get("time_length").getAsInt();
                JsonObject total = grade(paper, new JsonObject(), null);
                return ok(obj("id", paper.get("id"), "paper_title", paper.get("papers_title"), "project_title", paper.get("project_title"),
                        "subject_title", paper.get("subject_title"), "time_length", pending == null ? time : Math.max(60, time - pending.duration),
                        "total_score", Integer.parseInt(total.get("total_score").getAsString()), "cache_file", total.get("cache_file"),
                        "chapter_category_id", paper.get("tab_id"), "is_finish", pending == null ? 1 : 0,
                        "user_answer", pending == null ? new JsonObject() : pending.report.get("user_answer")));
            }
            case "api/exam/cache_file": {
                JsonObject paper = papers.get(num(p.get("paper_id"), 0));
                if (paper == null) {
                    return fail("试卷不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement id : paper.getAsJsonArray("questions")) {
                    list.add(question(id.getAsInt(), u));
                }
                return ok(obj("list", list, "current_page_index", 0));
            }
            case "api/exam/submit": {
                JsonObject paper = papers.get(num(p.get("paper_id"), 0));
                if (paper == null) {
                    return fail("试卷不存在");
                }
                JsonElement given = JsonParser.parseString(p.getOrDefault("user_answer", "{}"));
                if (!given.isJsonObject()) {
                    return fail("答案格式错误");
                }
                boolean finish = num(p.get("is_finish"), 1) == 1;
                Attempt r = pending(u, paper.get("id").getAsInt());
                if (r == null) {
                    r = new Attempt();
                    r.id = nextRecordId++;
                    r.paperId = paper.get("id").getAsInt();
                    u.records.add(r);
                }
                r.duration += num(p.get("current_duration"), 0);
                r.isFinish = finish ? 1 : 0;
                r.updatetime = now();
                r.report = grade(paper, given.getAsJsonObject(), finish ? u : null);
                r.report.addProperty("id", r.id);
                r.report.addProperty("is_finish", r.isFinish);
                r.score = finish ? Integer.parseInt(r.report.get("score").getAsString()) : 0;
                return result(1, finish ? "交卷成功" : "保存成功", r.report);
            }
            case "api/exam/records": {
                JsonArray list = new JsonArray();
                Set<Integer> seen = new LinkedHashSet<>();
                for (int i = u.records.size() - 1; i >= 0; i--) {
                    int paperId = u.records.get(i).paperId;
                    if (seen.add(paperId)) {
                        JsonObject item = obj("id", paperId, "paper_id", paperId, "paper_title", papers.get(paperId).get("papers_title"));
                        addSummary(item, u, paperId);
                        list.add(item);
                    }
                }
                return ok(obj("list", page(list, num(p.get("page"), 1), PAGE_SIZE)));
            }
            case "api/exam/record_list": {
                int paperId = num(p.get("paper_id"), 0);
                JsonArray list = new JsonArray();
                for (int i = u.records.size() - 1; i >= 0; i--) {
                    Attempt r = u.records.get(i);
                    if (r.paperId == paperId) {
                        list.add(obj("id", r.id, "paper_id", r.paperId, "paper_title", papers.get(r.paperId).get("papers_title"),
                                "updatetime", r.updatetime, "score", r.score, "is_finish", r.isFinish));
                    }
                }
                return ok(obj("list", page(list, num(p.get("page"), 1), PAGE_SIZE)));
            }
            case "api/exam/record_detail":
                for (Attempt r : u.records) {
                    if (r.id == num(p.get("id"), 0) && r.isFinish == 1) {
                        return ok(r.report);
                    }
                }
                return fail("记录不存在或尚未交卷");
            case "api/collect/add":
            case "api/collect/delete": {
                int id = num(p.get("ex_id"), 0);
                if (!questions.containsKey(id)) {
                    return fail("题目不存在");
                }
                if (path.endsWith("add")) {
                    u.collects.add(id);
                    return result(1, "收藏成功", null);
                }
                u.collects.remove(id);
                return result(1, "已取消收藏", null);
            }
            case "api/collect/count":
                return ok(obj("list", countRows(u.collects)));
            case "api/error/count":
                return ok(obj("list", countRows(u.errors.keySet())));
            case "api/collect/list":
            case "api/error/list": {
                boolean errors = path.startsWith("api/error");
                int qtype = num(p.get("qtype"), 0);
                JsonArray list = new JsonArray();
                for (Integer id : errors ? u.errors.keySet() : u.collects) {
                    if (qtype == 0 || questions.get(id).get("qtype").getAsInt() == qtype) {
                        list.add(errors ? withUserAnswer(question(id, u), u.errors.get(id)) : question(id, u));
                    }
                }
                return ok(obj("list", page(list, num(p.get("page"), 1), PAGE_SIZE), "current_page_index", 0));
            }
            case "api/error/delete": {
                // An entry is found by the question's id and its second-level chapter (two_chapcate_id).
                int id = num(p.get("ex_id"), 0);
                if (!u.errors.containsKey(id) || questions.get(id).get("two_chaptercate_id").getAsInt() != num(p.get("two_chapcate_id"), 0)) {
                    return fail("该错题不存在");
                }
                u.errors.remove(id);
                return result(1, "已移除错题", null);
            }
            case "api/article/list": {
                // The list carries no bodies; an article's content comes from api/article/info.
                JsonArray list = page(articles(), num(p.get("page"), 1), num(p.get("page_size"), PAGE_SIZE)).deepCopy();
                list.forEach(a -> a.getAsJsonObject().remove("content"));
                return ok(obj("list", list,
                        "headimg", data.getAsJsonObject("pictures").getAsJsonArray("22").get(0).getAsJsonObject().get("image")));
            }
            case "api/article/info":
                for (JsonElement a : data.getAsJsonArray("articles")) {
                    if (a.getAsJsonObject().get("id").getAsString().equals(p.get("article_id"))) {
                        return ok(a);
                    }
                }
                return fail("文章不存在");
            default:
                return fail("接口不存在");
        }
    }

    private JsonObject login(String mobile) {
        User u = users.get(mobile);
        int isNew = u == null ? 1 : 0;
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            users.put(mobile, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return result(1, "登录成功", userJson(u, token, isNew));
    }

    private JsonObject userJson(User u, String token, int isNew) {
        return obj("id", u.id, "mobile", u.mobile, "token", token, "is_new", isNew);
    }

    /** The unfinished attempt of this user at this paper, or null. */
    private Attempt pending(User u, int paperId) {
        for (Attempt r : u == null ? new ArrayList<Attempt>() : u.records) {
            if (r.paperId == paperId && r.isFinish == 0) {
                return r;
            }
        }
        return null;
    }

    /** Adds the user's count, avg_score and is_finish for a paper. */
    private void addSummary(JsonObject item, User u, int paperId) {
        int count = 0, sum = 0;
        for (Attempt r : u == null ? new ArrayList<Attempt>() : u.records) {
            if (r.paperId == paperId && r.isFinish == 1) {
                count++;
                sum += r.score;
            }
        }
        double avg = count == 0 ? 0 : Math.round(10.0 * sum / count) / 10.0;
        item.addProperty("count", count);
        item.addProperty("avg_score", avg == Math.rint(avg) ? (Number) (int) avg : (Number) avg);
        item.addProperty("is_finish", pending(u, paperId) == null ? 1 : 0);
    }

    /**
     * Grades the answers {index_N: {answer}} against the paper (qtype 2 and 3 take one index per
     * sub-question, qtype 5 none) into the report the score page reads. With a user, each question
     * answered wrong goes into that user's error book with the user's answers.
     */
    private JsonObject grade(JsonObject paper, JsonObject given, User errorsOf) {
        JsonObject answers = new JsonObject();
        Map<Integer, int[]> perType = new TreeMap<>();
        int index = 0, score = 0, total = 0, writed = 0;
        for (JsonElement id : paper.getAsJsonArray("questions")) {
            JsonObject q = questions.get(id.getAsInt());
            int qtype = q.get("qtype").getAsInt();
            if (qtype == 5) {
                continue;
            }
            List<JsonObject> items = new ArrayList<>();
            if (qtype == 2 || qtype == 3) {
                q.getAsJsonArray("qu_list").forEach(s -> items.add(s.getAsJsonObject()));
            } else {
                items.add(q);
            }
            Map<Integer, String> mine = new LinkedHashMap<>();
            boolean wrong = false;
            for (JsonObject item : items) {
                String key = "index_" + (++index);
                String answer = answerOf(given.get(key));
                int itemScore = item.has("qu_score") ? item.get("qu_score").getAsInt() : 1;
                boolean right = !answer.isEmpty() && answer.equals(item.get("answer").getAsString());
                int[] row = perType.computeIfAbsent(qtype, k -> new int[2]);
                row[1]++;
                total += itemScore;
                writed += answer.isEmpty() ? 0 : 1;
                if (right) {
                    row[0]++;
                    score += itemScore;
                } else {
                    wrong = true;
                }
                answers.add(key, obj("answer", answer, "result", right ? 1 : 0));
                mine.put(item.get("id").getAsInt(), answer);
            }
            if (errorsOf != null && wrong) {
                errorsOf.errors.put(q.get("id").getAsInt(), mine);
            }
        }
        JsonArray rows = new JsonArray();
        perType.forEach((t, row) -> rows.add(obj("id", t, "name", qtypeName(t), "true_num", row[0], "total_num", row[1])));
        return obj("paper_id", paper.get("id"), "paper_title", paper.get("papers_title"), "score", String.valueOf(score),
                "total_score", String.valueOf(total), "total_count", String.valueOf(index), "writed_count", String.valueOf(writed),
                "qtype_list", rows, "user_answer", answers, "cache_file", "{base}api/exam/cache_file?paper_id=" + paper.get("id"));
    }

    /** A submitted answer may be {"answer": "A"}, an object with one string, or a bare string. */
    private static String answerOf(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonArray()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("answer")) {
            return answerOf(o.get("answer"));
        }
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                return entry.getValue().getAsString();
            }
        }
        return "";
    }

    /** A copy of a question with is_collect for the current user. */
    private JsonObject question(int id, User u) {
        JsonObject q = questions.get(id).deepCopy();
        q.addProperty("is_collect", u != null && u.collects.contains(id) ? 1 : 0);
        return q;
    }

    /** Puts the user's recorded answers into user_answer of the question and its sub-questions. */
    private static JsonObject withUserAnswer(JsonObject q, Map<Integer, String> mine) {
        q.addProperty("user_answer", mine.getOrDefault(q.get("id").getAsInt(), ""));
        if (q.has("qu_list")) {
            for (JsonElement s : q.getAsJsonArray("qu_list")) {
                s.getAsJsonObject().addProperty("user_answer", mine.getOrDefault(s.getAsJsonObject().get("id").getAsInt(), ""));
            }
        }
        return q;
    }

    /** One row {name, num, qtype} per question type 1 to 5 that holds any of the given questions. */
    private JsonArray countRows(Set<Integer> ids) {
        JsonArray rows = new JsonArray();
        for (int t = 1; t <= 5; t++) {
            int n = 0;
            for (Integer id : ids) {
                n += questions.get(id).get("qtype").getAsInt() == t ? 1 : 0;
            }
            if (n > 0) {
                rows.add(obj("name", qtypeName(t), "num", n, "qtype", t));
            }
        }
        return rows;
    }

    private String qtypeName(int qtype) {
        return data.getAsJsonObject("qtypes").get(String.valueOf(qtype)).getAsString();
    }

    /** Articles, newest first. */
    private JsonArray articles() {
        List<JsonElement> list = new ArrayList<>();
        data.getAsJsonArray("articles").forEach(list::add);
        list.sort((a, b) -> b.getAsJsonObject().get("createtime").getAsString().compareTo(a.getAsJsonObject().get("createtime").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Page (from 1) of a list; an empty list past the end. */
    private static JsonArray page(JsonArray list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < list.size() && out.size() < size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject ok(Object data) {
        return result(1, "success", data);
    }

    private static JsonObject fail(String msg) {
        return result(0, msg, null);
    }

    private static JsonObject result(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int size(String s, int fallback) {
        return Math.max(16, Math.min(1200, num(s, fallback)));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A file of the data folder, or of the class path under aqserver/, or null. */
    private String read(String name) throws IOException {
        Path file = dir.resolve(name);
        if (Files.isRegularFile(file)) {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = AqServer.class.getResourceAsStream("/aqserver/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Query and form-body parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /** A rounded solid box with a word on it, as PNG. */
    private static byte[] png(String word, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((word.hashCode() & 0xff) / 255f, 0.55f, 0.8f));
        g.fillRoundRect(2, 2, w - 4, h - 4, h / 4, h / 4);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(h / 2, w * 3 / 2 / Math.max(4, word.length())))));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(word, (w - fm.stringWidth(word)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

/*
 * Stand-in for the app's server, which can't be had here. It speaks the 48 ApiService calls under
 * /api/ and serves uploaded files at /api/guest/file/{key}; every answer is computed by Store from
 * state held in memory, loaded at start from seed.json beside this folder. Routes under /stub/ are
 * for tests and tries: reset the state, read the codes that would go out by SMS, read the state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** What a route answers: a status, a content type and the bytes. */
    static class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(int status, JsonElement json) {
            return new Answer(status, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Answer error(int status, String error, String description) {
            JsonObject o = new JsonObject();
            o.addProperty("error", error);
            o.addProperty("error_description", description);
            return json(status, o);
        }
    }

    /** One uploaded part of a multipart body. */
    static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** A request as the routes see it. */
    static class Req {
        String method;
        String path;
        Matcher match;
        String account;
        byte[] body;
        String contentType;
        final Map<String, String> params = new LinkedHashMap<>();

        String p(String name) {
            return params.get(name);
        }

        Long l(String name) {
            String v = p(name);
            return v == null || v.isEmpty() ? null : Long.valueOf(v.trim());
        }

        Integer i(String name) {
            String v = p(name);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (!b.find()) {
                return parts;
            }
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                part.name = name.find() ? name.group(1) : null;
                part.filename = file.find() ? file.group(1) : null;
                int from = headEnd + 4;
                int to = next - 2; // the CRLF before the delimiter
                part.bytes = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part.bytes, 0, part.bytes.length);
                parts.add(part);
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    interface Handler {
        Answer handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.auth = path.startsWith("admin/") || path.startsWith("user/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on the loopback interface; port 0 takes a free one. */
    public static StubServer start(int port, File seed) throws IOException {
        return new StubServer(new Store(seed), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app is to be pointed at. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void register() {
        Store s = store;
        // accounts
        on("POST", "oauth/token", s::token);
        on("GET", "guest/sendRegisterCode/([^/]+)", r -> s.sendCode(r, "register"));
        on("GET", "guest/sendCode/([^/]+)", r -> s.sendCode(r, "reset"));
        on("PUT", "guest/register", s::register);
        on("PUT", "guest/password", s::forgetPwd);
        on("PUT", "user/password", s::resetPwd);
        on("GET", "admin/cusInfo/baseInfo", s::baseInfo);
        on("POST", "admin/cusInfo/modify", s::modifyCusInfo);
        on("POST", "admin/cusInfo/doCerCus", s::certificate);
        // public data and files
        on("GET", "guest/appPublish/getVersion", r -> s.fixed("appVersion"));
        on("GET", "guest/booPage", r -> s.fixed("booPage"));
        on("GET", "guest/file/(.+)", s::file);
        on("POST", "sys/file/upload", s::upload);
        on("GET", "sys/area/province", s::provinces);
        on("GET", "sys/area/([^/]+)/children", s::children);
        on("GET", "sys/enum/item", s::enumItem);
        // install bills
        on("GET", "admin/installBill/findOrder", s::findOrder);
        on("GET", "admin/installBill/findOrderDetail", s::installDetail);
        on("GET", "admin/installEqu/findListByBillId", s::plannedEquipment);
        on("GET", "admin/installBill/countBills", s::countBills);
        on("GET", "admin/installBill/commitBill", s::commitBill);
        on("GET", "admin/factoryInfo/findFactoryPageByCode", s::factories);
        on("GET", "admin/factoryInfo/productCate", s::categories);
        on("GET", "admin/factoryInfo/productModel", s::models);
        on("GET", "admin/equControlSet", s::controllers);
        on("POST", "admin/equInfo/bindInstallBillEqu", s::bind);
        on("GET", "admin/equInfo/findAllByBillId", s::connectedMachines);
        on("GET", "admin/equInfo/status/realtime/([0-9]+)", s::realtime);
        // repair bills
        on("GET", "admin/repairBill/detail", s::repairDetail);
        on("GET", "admin/repairEqu/detail", s::repairMachine);
        on("POST", "admin/repairBill/repairEqu", s::repairEqu);
        on("GET", "admin/repairEqu/repairRecordDetail", s::repairRecord);
        on("POST", "admin/repairBill/orderByService", s::submitRepair);
        // receipts, evaluations, sub-accounts
        on("GET", "admin/(install|repair)Receipt", s::receipts);
        on("POST", "admin/(install|repair)Receipt", s::addReceipt);
        on("GET", "admin/billEvaluation", s::evaluations);
        on("POST", "admin/billEvaluation", s::evaluate);
        on("GET", "admin/companyStaff/findByCompanyId", s::companyStaff);
        on("POST", "admin/companyStaff", s::applyAccount);
        // messages, feedback
        on("GET", "admin/billMessage", s::billMessageNum);
        on("GET", "admin/billMessage/find(Dispatch|Check)Msg", s::billMessages);
        on("GET", "admin/messageInfo/unreadOrReadedList", s::sysMessages);
        on("GET", "admin/messageInfo/unreadOrReadedNumber", s::sysMessageNumber);
        on("GET", "admin/messageInfo/newest", s::newestSysMessage);
        on("POST", "admin/messageInfo/allRead", s::allRead);
        on("POST", "admin/feedback", s::feedback);
    }

    private void serve(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            answer = route(ex);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.error(500, "server_error", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(HttpExchange ex) throws Exception {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.body = readAll(ex.getRequestBody());
        String uri = ex.getRequestURI().getRawPath();
        parse(ex.getRequestURI().getRawQuery(), req.params);
        if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(req.text(), req.params);
        }
        if (uri.startsWith("/stub/")) {
            return control(req, uri.substring("/stub/".length()));
        }
        if (!uri.startsWith("/api/")) {
            return Answer.error(404, "not_found", uri);
        }
        req.path = decode(uri.substring("/api/".length()));
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (route.method.equals(req.method) && m.matches()) {
                req.match = m;
                if (route.auth) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth == null || auth.trim().isEmpty()) {
                        return Answer.error(401, "full_authentication_required", "Full authentication is required to access this resource");
                    }
                    req.account = store.accountOfToken(auth.replaceFirst("(?i)^bearer\\s+", "").trim());
                    if (req.account == null) {
                        return Answer.error(401, "invalid_token", "Invalid access token");
                    }
                }
                synchronized (store) {
                    return route.handler.handle(req);
                }
            }
        }
        return Answer.error(404, "not_found", req.method + " " + req.path);
    }

    private Answer control(Req req, String what) throws Exception {
        synchronized (store) {
            if (what.equals("reset") && req.method.equals("POST")) {
                String text = req.text().trim();
                store.reset(text.isEmpty() ? null : new Gson().fromJson(text, JsonObject.class));
                return Answer.json(200, new JsonObject());
            }
            if (what.startsWith("codes/")) {
                return Answer.json(200, store.codesOf(what.substring("codes/".length())));
            }
            if (what.equals("state")) {
                return Answer.json(200, store.state());
            }
        }
        return Answer.error(404, "not_found", what);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String decode(String path) throws UnsupportedEncodingException {
        return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
    }

    /** Starts alone: java stubserver.StubServer [port] [seed.json] */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer server = start(port, seed);
        System.out.println("stub server: " + server.apiUrl() + " (seed " + seed + ")");
        System.out.println("point the app at it with -DhttpAddress=" + server.apiUrl());
        Thread.currentThread().join();
    }
}

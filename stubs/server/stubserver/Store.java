/*
 * Stand-in for the app's server: the state it keeps (accounts, tokens, codes, files, catalogues,
 * bills, messages) and what each call does to it. Loaded from seed.json; nothing is canned.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Part;
import stubserver.StubServer.Req;

class Store {

    private static final String[] INSTALL_STATUS = {"已取消", "待完成", "待派单", "待安装", "安装中", "待评价", "已归档"};
    private static final String[] REPAIR_STATUS = {"已取消", "待派单", "待维修", "待验单", "未解决", "待评价", "已归档"};

    private final File seed;
    private final SecureRandom random = new SecureRandom();
    private JsonObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId;
    private long nextAttachmentId;

    Store(File seed) throws IOException {
        this.seed = seed;
        reset(null);
    }

    /** Back to the seed; the given top-level parts replace the seed's own. */
    void reset(JsonObject replace) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            state = new Gson().fromJson(in, JsonObject.class);
        }
        if (replace != null) {
            for (Map.Entry<String, JsonElement> e : replace.entrySet()) {
                state.add(e.getKey(), e.getValue());
            }
        }
        tokens.clear();
        codes.clear();
        files.clear();
        nextAttachmentId = 10000001;
        for (JsonElement e : arr("attachments")) {
            JsonObject a = e.getAsJsonObject();
            files.put(str(a, "key"), Files.readAllBytes(new File(seed.getParentFile(), str(a, "file")).toPath()));
            nextAttachmentId = Math.max(nextAttachmentId, a.get("id").getAsLong() + 1);
        }
        nextId = 1000;
        for (String list : new String[]{"installBills", "repairBills"}) {
            for (JsonObject bill : objects(arr(list))) {
                nextId = Math.max(nextId, bill.get("id").getAsLong() + 1);
                for (String inner : new String[]{"machines", "equs", "receipts"}) {
                    for (JsonObject o : objects(list(bill, inner))) {
                        nextId = Math.max(nextId, o.get("id").getAsLong() + 1);
                    }
                }
            }
        }
    }

    JsonObject state() {
        return state;
    }

    JsonObject codesOf(String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("register", codes.get("register:" + phone));
        o.addProperty("reset", codes.get("reset:" + phone));
        return o;
    }

    String accountOfToken(String token) {
        return tokens.get(token);
    }

    // ---------------------------------------------------------------- accounts

    Answer token(Req r) {
        JsonObject user = user(r.p("username"));
        if (user == null) {
            user = byMobile(r.p("username"));
        }
        if (user == null || !str(user, "password").equals(r.p("password"))) {
            return Answer.error(400, "invalid_grant", "Bad credentials");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "account"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", UUID.randomUUID().toString());
        // This stub never expires the token it hands out: the entry stays in tokens until reset,
        // however long expires_in says, whereas under OAuth 2.0 an access token lapses after
        // expires_in seconds. The refresh token is also a fresh random value that is never stored,
        // so nothing here can accept it later.
        o.addProperty("expires_in", 43199);
        o.addProperty("scope", "read write");
        return Answer.json(200, o);
    }

    /** No SMS exists here: the code is printed and kept for /stub/codes/{phone}. */
    Answer sendCode(Req r, String purpose) {
        String phone = r.match.group(1);
        boolean known = byMobile(phone) != null;
        if (purpose.equals("register") && known) {
            return fail("该手机号已注册");
        }
        if (purpose.equals("reset") && !known) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[stub server] SMS to " + phone + " (" + purpose + "): " + code);
        return ok(null);
    }

    Answer register(Req r) {
        String mobile = r.p("mobile");
        if (!checkCode("register", mobile, r.p("code"))) {
            return fail("验证码错误");
        }
        if (empty(r.p("account")) || empty(r.p("psw"))) {
            return fail("账号和密码不能为空");
        }
        if (user(r.p("account")) != null) {
            return fail("账号已存在");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("account", r.p("account"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", r.p("psw"));
        JsonObject info = new JsonObject();
        info.addProperty("status", 1);
        info.addProperty("cerType", 0);
        info.addProperty("mobile", mobile);
        user.add("cusInfo", info);
        arr("accounts").add(user);
        codes.remove("register:" + mobile);
        return ok(null);
    }

    Answer forgetPwd(Req r) {
        String phone = r.p("phone");
        if (!checkCode("reset", phone, r.p("code"))) {
            return fail("验证码错误");
        }
        if (empty(r.p("psw"))) {
            return fail("密码不能为空");
        }
        byMobile(phone).addProperty("password", r.p("psw"));
        codes.remove("reset:" + phone);
        return ok(null);
    }

    Answer resetPwd(Req r) {
        JsonObject user = user(r.account);
        if (!str(user, "password").equals(r.p("oldPsw"))) {
            return fail("原密码错误");
        }
        if (empty(r.p("psw"))) {
            return fail("密码不能为空");
        }
        user.addProperty("password", r.p("psw"));
        return ok(null);
    }

    Answer baseInfo(Req r) {
        JsonObject user = user(r.account);
        JsonObject info = user.getAsJsonObject("cusInfo").deepCopy();
        info.addProperty("account", str(user, "account"));
        return ok(info);
    }

    Answer modifyCusInfo(Req r) {
        for (String f : new String[]{"username", "mobile", "gender", "cardNo"}) {
            if (empty(r.p(f))) {
                return fail("资料不完整");
            }
        }
        JsonObject info = user(r.account).getAsJsonObject("cusInfo");
        info.addProperty("username", r.p("username"));
        info.addProperty("mobile", r.p("mobile"));
        info.addProperty("gender", r.i("gender"));
        info.addProperty("cardNo", r.p("cardNo"));
        return ok(null);
    }

    private static final String[] CERTIFICATE_FIELDS = {"username", "mobile", "cardNo", "regionId", "address", "cate",
            "serviceCate", "workingYear", "cerType", "companyNature", "companyName", "companyTax", "companyAreaId", "companyAddress"};
    private static final String[] CERTIFICATE_PICTURES = {"photo", "cardpositivePath", "cardbackPath", "ccie", "busiLicense"};

    /** Takes the certification; its review (to 3 or 4) happens on the operators' side. */
    Answer certificate(Req r) {
        JsonObject sent = new Gson().fromJson(r.text(), JsonObject.class);
        for (String f : new String[]{"username", "mobile", "cardNo", "regionId", "address", "cate", "serviceCate", "cerType",
                "photo", "cardpositivePath", "cardbackPath"}) {
            if (!sent.has(f) || sent.get(f).isJsonNull() || sent.get(f).getAsString().isEmpty()) {
                return fail("认证资料不完整：" + f);
            }
        }
        JsonObject info = user(r.account).getAsJsonObject("cusInfo");
        JsonObject next = new JsonObject();
        next.add("gender", info.get("gender"));
        for (String f : CERTIFICATE_FIELDS) {
            if (sent.has(f)) {
                next.add(f, sent.get(f));
            }
        }
        for (String f : CERTIFICATE_PICTURES) {
            if (sent.has(f) && !sent.get(f).isJsonNull() && !sent.get(f).getAsString().isEmpty()) {
                List<String> values = new ArrayList<>();
                for (String v : sent.get(f).getAsString().split(",")) {
                    String picture = picture(v.trim());
                    if (picture == null) {
                        return fail("图片不存在：" + v);
                    }
                    values.add(picture);
                }
                next.addProperty(f, String.join(",", values));
            }
        }
        next.addProperty("areaName", regionPath(num(next, "regionId")));
        next.addProperty("cateName", enumNames("bis_cus_cer_cate", str(next, "cate")));
        next.addProperty("serviceCateName", enumNames("bis_cus_cer_service_cate", str(next, "serviceCate")));
        if (num(next, "cerType") == 1) {
            next.addProperty("companyNatureName", enumNames("bis_cus_cer_company_nature", str(next, "companyNature")));
            next.addProperty("companyAreaName", regionPath(num(next, "companyAreaId")));
        }
        next.addProperty("status", 2);
        user(r.account).add("cusInfo", next);
        return ok(null);
    }

    /** An attachment id becomes "<key>-<id>"; a value that already has that form stays. */
    private String picture(String value) {
        if (value.contains("-")) {
            return value;
        }
        for (JsonObject a : objects(arr("attachments"))) {
            if (str(a, "id").equals(value)) {
                return str(a, "key") + "-" + value;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- public data and files

    Answer fixed(String name) {
        return ok(state.get(name));
    }

    Answer file(Req r) {
        byte[] bytes = files.get(r.match.group(1));
        if (bytes == null) {
            return Answer.error(404, "not_found", r.path);
        }
        String key = r.match.group(1).toLowerCase();
        return new Answer(200, key.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    Answer upload(Req r) {
        JsonArray result = new JsonArray();
        String code = null;
        for (Part part : r.parts()) {
            if ("code".equals(part.name)) {
                code = new String(part.bytes, StandardCharsets.UTF_8);
            }
        }
        for (Part part : r.parts()) {
            if (part.filename == null) {
                continue;
            }
            long id = nextAttachmentId++;
            String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            files.put(key, part.bytes);
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("key", key);
            a.addProperty("name", part.filename);
            a.addProperty("code", code);
            a.addProperty("size", part.bytes.length);
            arr("attachments").add(a);
            JsonObject answer = new JsonObject();
            answer.addProperty("name", part.filename);
            answer.addProperty("attachmentId", id);
            result.add(answer);
        }
        return result.size() == 0 ? fail("没有上传文件") : ok(result);
    }

    Answer provinces(Req r) {
        return Answer.json(200, nodes(arr("regions")));
    }

    Answer children(Req r) {
        JsonObject node = region(arr("regions"), Long.parseLong(r.match.group(1)));
        return Answer.json(200, nodes(node == null ? new JsonArray() : list(node, "children")));
    }

    Answer enumItem(Req r) {
        String group = r.p("groupCode");
        JsonObject enums = state.getAsJsonObject("enums");
        if (group == null || !enums.has(group)) {
            return fail("没有该字典：" + group);
        }
        JsonObject o = new JsonObject();
        o.add(group, enums.get(group));
        return ok(new JsonPrimitive(o.toString()));
    }

    // ---------------------------------------------------------------- install bills

    Answer findOrder(Req r) {
        Integer type = r.i("type");
        Set<Integer> status = statuses(r.p("status"));
        Set<Integer> repairStatus = statuses(r.p("repairStatus"));
        List<JsonObject> rows = new ArrayList<>();
        if (type == null || type != 2) {
            for (JsonObject bill : owned("installBills", r)) {
                if (matches(bill, status, r)) {
                    rows.add(installRow(bill));
                }
            }
        }
        if (type == null || type != 1) {
            for (JsonObject bill : owned("repairBills", r)) {
                if (matches(bill, repairStatus, r)) {
                    rows.add(repairRow(bill));
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).thenComparing(o -> num(o, "id")).reversed());
        return page(rows, r);
    }

    private boolean matches(JsonObject bill, Set<Integer> status, Req r) {
        String day = str(bill, "createDate").substring(0, 10);
        return (status.isEmpty() || status.contains((int) num(bill, "status")))
                && (empty(r.p("start")) || day.compareTo(r.p("start").trim().substring(0, 10)) >= 0)
                && (empty(r.p("end")) || day.compareTo(r.p("end").trim().substring(0, 10)) <= 0);
    }

    Answer installDetail(Req r) {
        JsonObject bill = bill("installBills", r.l("id"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        notice(num(bill, "id"));
        return ok(installRow(bill));
    }

    Answer plannedEquipment(Req r) {
        JsonObject bill = bill("installBills", r.l("billId"), r);
        return Answer.json(200, bill == null ? new JsonArray() : list(bill, "plan"));
    }

    Answer countBills(Req r) {
        int install = owned("installBills", r).size();
        int repair = owned("repairBills", r).size();
        JsonObject o = new JsonObject();
        o.addProperty("installBills", install);
        o.addProperty("repairBills", repair);
        o.addProperty("total", install + repair);
        return ok(o);
    }

    Answer commitBill(Req r) {
        JsonObject bill = bill("installBills", r.l("id"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        long status = num(bill, "status");
        if (status != 3 && status != 4 || list(bill, "machines").size() < 1) {
            return fail("工单不能提交");
        }
        bill.addProperty("status", 5);
        bill.addProperty("installedTime", now());
        return ok(null);
    }

    Answer factories(Req r) {
        return page(named(objects(arr("factories")), r.p("name")), r);
    }

    Answer categories(Req r) {
        JsonObject factory = byId(arr("factories"), r.l("factoryId"));
        return page(named(factory == null ? new ArrayList<>() : objects(list(factory, "cates")), r.p("name")), r);
    }

    Answer models(Req r) {
        JsonObject factory = byId(arr("factories"), r.l("factoryId"));
        JsonObject cate = factory == null ? null : byId(list(factory, "cates"), r.l("cateId"));
        return page(named(cate == null ? new ArrayList<>() : objects(list(cate, "models")), r.p("name")), r);
    }

    Answer controllers(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : objects(arr("controllers"))) {
            if (empty(r.p("name")) || str(c, "controlModel").contains(r.p("name"))) {
                rows.add(c);
            }
        }
        return page(rows, r);
    }

    Answer bind(Req r) {
        JsonObject bill = bill("installBills", r.l("installBillId"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        long status = num(bill, "status");
        if (status != 3 && status != 4) {
            return fail("工单不在安装中");
        }
        if (list(bill, "machines").size() >= num(bill, "num")) {
            return fail("工单设备已全部录入");
        }
        for (String f : new String[]{"name", "code", "factoryId", "cateId", "modelId", "collectorSerial", "controlModel"}) {
            if (empty(r.p(f))) {
                return fail("设备资料不完整：" + f);
            }
        }
        JsonObject factory = byId(arr("factories"), r.l("factoryId"));
        JsonObject cate = factory == null ? null : byId(list(factory, "cates"), r.l("cateId"));
        JsonObject model = cate == null ? null : byId(list(cate, "models"), r.l("modelId"));
        if (model == null) {
            return fail("设备型号不存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("name", r.p("name"));
        m.addProperty("code", r.p("code"));
        m.addProperty("factoryName", str(factory, "name"));
        m.addProperty("cateName", str(cate, "name"));
        m.addProperty("modelName", str(model, "name"));
        m.addProperty("controlModel", r.p("controlModel"));
        m.addProperty("controlModelId", r.l("controlModelId"));
        m.addProperty("colleModel", r.p("collectorModel"));
        m.addProperty("colleSerial", r.p("collectorSerial"));
        m.addProperty("gateway", r.p("gateway"));
        m.addProperty("productDate", r.p("productDate"));
        m.addProperty("installDate", r.p("installDate"));
        m.addProperty("createDate", now());
        list(bill, "machines").add(m);
        bill.addProperty("status", 4);
        return ok(null);
    }

    Answer connectedMachines(Req r) {
        JsonObject bill = bill("installBills", r.l("billId"), r);
        return page(bill == null ? new ArrayList<>() : objects(list(bill, "machines")), r);
    }

    /** What a connected machine reports now, derived from that machine. */
    Answer realtime(Req r) {
        long id = Long.parseLong(r.match.group(1));
        for (JsonObject bill : objects(arr("installBills"))) {
            JsonObject m = byId(list(bill, "machines"), id);
            if (m != null) {
                int h = Math.abs(str(m, "code").hashCode());
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("serialNo", str(m, "colleSerial"));
                o.addProperty("status", 1);
                o.addProperty("time", now());
                JsonArray temperature = new JsonArray();
                float base = 20 + h % 100 / 10f;
                temperature.add(base);
                temperature.add(base + 5.5f);
                temperature.add(base - 3.0f);
                o.add("temperture", temperature);
                JsonArray params = new JsonArray();
                params.add(indicator("运行状态", "status", 1f, "运行中", ""));
                params.add(indicator("出口压力", "pressure", 1 + h % 30 / 10f, null, "MPa"));
                o.add("params", params);
                return Answer.json(200, o);
            }
        }
        return Answer.error(404, "not_found", "no machine " + id);
    }

    private static JsonObject indicator(String name, String code, float val, String valName, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        o.addProperty("val", val);
        o.addProperty("valName", valName);
        o.addProperty("unit", unit);
        return o;
    }

    // ---------------------------------------------------------------- repair bills

    Answer repairDetail(Req r) {
        JsonObject bill = bill("repairBills", r.l("id"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        notice(num(bill, "id"));
        JsonObject o = repairRow(bill);
        o.addProperty("level", num(bill, "level"));
        o.addProperty("repairStaff", str(bill, "repairStaff"));
        o.addProperty("repairTel", str(bill, "repairTel"));
        JsonArray equs = new JsonArray();
        for (JsonObject e : objects(list(bill, "equs"))) {
            equs.add(machineView(e, bill));
        }
        o.add("equs", equs);
        return ok(o);
    }

    private JsonObject machineView(JsonObject e, JsonObject bill) {
        JsonObject o = e.deepCopy();
        o.remove("record");
        o.addProperty("billId", num(bill, "id"));
        o.addProperty("repaired", e.has("record"));
        return o;
    }

    Answer repairMachine(Req r) {
        for (JsonObject bill : owned("repairBills", r)) {
            JsonObject e = byId(list(bill, "equs"), r.l("id"));
            if (e != null) {
                return ok(machineView(e, bill));
            }
        }
        return fail("设备不存在");
    }

    Answer repairEqu(Req r) {
        JsonObject bill = bill("repairBills", r.l("billId"), r);
        JsonObject e = bill == null ? null : byId(list(bill, "equs"), r.l("equId"));
        if (e == null) {
            return fail("设备不存在");
        }
        if (num(bill, "status") != 2) {
            return fail("工单不在维修中");
        }
        Integer status = r.i("status");
        if (status == null || status != 1 && status != 2 || empty(r.p("faultDesc")) || empty(r.p("remake"))) {
            return fail("维修资料不完整");
        }
        double cost;
        try {
            cost = empty(r.p("cost")) ? 0 : Double.parseDouble(r.p("cost").trim());
        } catch (NumberFormatException ex) {
            return fail("费用须为数字");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.addProperty("billId", num(bill, "id"));
        record.addProperty("repairStatus", status);
        record.addProperty("repairStatusName", status == 1 ? "已修复" : "未修复");
        record.addProperty("repairDate", r.p("repairDate").trim());
        record.addProperty("resultFaultDesc", r.p("faultDesc"));
        record.addProperty("resultDesc", r.p("remake"));
        record.addProperty("cost", cost);
        record.addProperty("createDate", now());
        e.add("record", record);
        return ok(null);
    }

    /** Looked up by the machine's id, which is what the app sends. */
    Answer repairRecord(Req r) {
        for (JsonObject bill : owned("repairBills", r)) {
            JsonObject e = byId(list(bill, "equs"), r.l("id"));
            if (e != null && e.has("record")) {
                return ok(e.get("record"));
            }
        }
        return fail("没有维修记录");
    }

    Answer submitRepair(Req r) {
        JsonObject bill = bill("repairBills", r.l("billId"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        if (num(bill, "status") != 2) {
            return fail("工单不在维修中");
        }
        for (JsonObject e : objects(list(bill, "equs"))) {
            if (!e.has("record")) {
                return fail("还有设备未维修");
            }
        }
        bill.addProperty("status", 3);
        return ok(null);
    }

    // ---------------------------------------------------------------- receipts, evaluations, sub-accounts

    Answer receipts(Req r) {
        JsonObject bill = bill(r.match.group(1) + "Bills", r.l("billId"), r);
        List<JsonObject> rows = bill == null ? new ArrayList<>() : objects(list(bill, "receipts"));
        rows.sort(Comparator.comparing((JsonObject o) -> num(o, "id")).reversed());
        return page(rows, r);
    }

    Answer addReceipt(Req r) {
        JsonObject bill = bill(r.match.group(1) + "Bills", r.l("billId"), r);
        if (bill == null) {
            return fail("工单不存在");
        }
        if (empty(r.p("content"))) {
            return fail("回执内容不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("billId", num(bill, "id"));
        o.addProperty("remitResult", r.i("remitResult"));
        o.addProperty("content", r.p("content"));
        o.addProperty("createDate", now());
        list(bill, "receipts").add(o);
        return ok(null);
    }

    Answer evaluations(Req r) {
        JsonObject bill = typedBill(r);
        return page(bill == null ? new ArrayList<>() : objects(list(bill, "evaluations")), r);
    }

    Answer evaluate(Req r) {
        JsonObject bill = typedBill(r);
        if (bill == null) {
            return fail("工单不存在");
        }
        long status = num(bill, "status");
        if (status != 5 && status != 6) {
            return fail("工单还不能评价");
        }
        for (JsonObject e : objects(list(bill, "evaluations"))) {
            if (num(e, "operatorType") == 2) {
                return fail("已评价过该工单");
            }
        }
        Integer score = r.i("score");
        if (score == null || score < 1 || score > 5 || empty(r.p("content"))) {
            return fail("评价资料不完整");
        }
        JsonObject o = new JsonObject();
        o.addProperty("operatorType", 2);
        o.addProperty("score", score);
        o.addProperty("content", r.p("content"));
        o.addProperty("createDate", now());
        list(bill, "evaluations").add(o);
        return ok(null);
    }

    private JsonObject typedBill(Req r) {
        Integer type = r.i("type");
        return bill(type != null && type == 2 ? "repairBills" : "installBills", r.l("billId"), r);
    }

    Answer companyStaff(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : objects(arr("companyStaff"))) {
            if (num(s, "companyId") == (r.l("companyId") == null ? -1 : r.l("companyId"))) {
                rows.add(s);
            }
        }
        return Answer.json(200, rows);
    }

    Answer applyAccount(Req r) {
        Long companyId = r.l("companyId");
        Integer role = r.i("role");
        if (companyId == null || role == null || role != 1 && role != 2 || empty(r.p("account")) || empty(r.p("mobile"))) {
            return fail("申请资料不完整");
        }
        for (JsonObject s : objects(arr("companyStaff"))) {
            if (num(s, "companyId") == companyId && num(s, "role") == role) {
                return fail("该角色已申请账号");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("companyId", companyId);
        o.addProperty("role", role);
        o.addProperty("account", r.p("account"));
        o.addProperty("mobile", r.p("mobile"));
        arr("companyStaff").add(o);
        return ok(null);
    }

    // ---------------------------------------------------------------- messages, feedback

    Answer billMessageNum(Req r) {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"dispatch", "check"}) {
            int n = 0;
            for (JsonObject m : billMessages(kind, r)) {
                n += m.get("noticeService").getAsBoolean() ? 0 : 1;
            }
            o.addProperty(kind, n);
        }
        return ok(o);
    }

    Answer billMessages(Req r) {
        return page(billMessages(r.match.group(1).toLowerCase(), r), r);
    }

    private List<JsonObject> billMessages(String kind, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : owned("billMessages", r)) {
            if (str(m, "kind").equals(kind)) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
        return rows;
    }

    /** Viewing a bill's detail marks its messages seen. */
    private void notice(long billId) {
        for (JsonObject m : objects(arr("billMessages"))) {
            if (num(m, "billId") == billId) {
                m.addProperty("noticeService", true);
            }
        }
    }

    Answer sysMessages(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : sysMessages(r, r.i("unreadOrReaded"))) {
            rows.add(m);
        }
        return ok(rows);
    }

    Answer sysMessageNumber(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("number", sysMessages(r, r.i("unreadOrReaded")).size());
        return ok(o);
    }

    Answer newestSysMessage(Req r) {
        List<JsonObject> all = sysMessages(r, null);
        return ok(all.isEmpty() ? JsonNull.INSTANCE : all.get(0));
    }

    private List<JsonObject> sysMessages(Req r, Integer read) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : owned("sysMessages", r)) {
            if (read == null || m.get("read").getAsBoolean() == (read == 1)) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
        return rows;
    }

    Answer allRead(Req r) {
        for (JsonObject m : owned("sysMessages", r)) {
            m.addProperty("read", true);
        }
        return ok(new JsonPrimitive("success"));
    }

    Answer feedback(Req r) {
        if (empty(r.p("feedbackContent"))) {
            return fail("反馈内容不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("owner", r.account);
        o.addProperty("content", r.p("feedbackContent"));
        o.addProperty("createDate", now());
        arr("feedbacks").add(o);
        return ok(null);
    }

    // ---------------------------------------------------------------- rows, pages and lookups

    private JsonObject installRow(JsonObject bill) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "code", "status", "companyId", "companyName", "contactName", "contactMobile",
                "installAddress", "createDate", "expInstallTime", "installedTime", "num"}) {
            o.add(f, bill.get(f));
        }
        o.addProperty("type", 1);
        o.addProperty("doneNum", list(bill, "machines").size());
        o.addProperty("statusName", INSTALL_STATUS[(int) num(bill, "status")]);
        return o;
    }

    private JsonObject repairRow(JsonObject bill) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "code", "status", "companyId", "companyName", "installAddress", "createDate"}) {
            o.add(f, bill.get(f));
        }
        int repaired = 0;
        for (JsonObject e : objects(list(bill, "equs"))) {
            repaired += e.has("record") ? 1 : 0;
        }
        o.addProperty("type", 2);
        o.addProperty("statusName", REPAIR_STATUS[(int) num(bill, "status")]);
        o.addProperty("contactName", str(bill, "repairStaff"));
        o.addProperty("contactMobile", str(bill, "repairTel"));
        o.addProperty("num", list(bill, "equs").size());
        o.addProperty("doneNum", repaired);
        return o;
    }

    /** page from 1; without page and size, all in one page. */
    private Answer page(List<JsonObject> rows, Req r) {
        int size = r.i("size") == null ? Math.max(1, rows.size()) : r.i("size");
        int page = r.i("page") == null ? 1 : r.i("page");
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
            content.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalPages", (rows.size() + size - 1) / size);
        o.addProperty("totalElements", rows.size());
        o.addProperty("number", page);
        o.addProperty("size", size);
        return Answer.json(200, o);
    }

    private List<JsonObject> owned(String list, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : objects(arr(list))) {
            if (str(o, "owner").equals(r.account)) {
                rows.add(o);
            }
        }
        return rows;
    }

    private JsonObject bill(String list, Long id, Req r) {
        for (JsonObject bill : owned(list, r)) {
            if (id != null && num(bill, "id") == id) {
                return bill;
            }
        }
        return null;
    }

    private static List<JsonObject> named(List<JsonObject> rows, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (empty(name) || str(o, "name").contains(name)) {
                JsonObject row = o.deepCopy();
                row.remove("cates");
                row.remove("models");
                out.add(row);
            }
        }
        return out;
    }

    private static Set<Integer> statuses(String text) {
        Set<Integer> set = new HashSet<>();
        if (text != null) {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(Integer.valueOf(s.trim()));
                }
            }
        }
        return set;
    }

    private JsonObject user(String account) {
        for (JsonObject u : objects(arr("accounts"))) {
            if (str(u, "account").equals(account)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : objects(arr("accounts"))) {
            if (str(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private boolean checkCode(String purpose, String phone, String code) {
        String sent = codes.get(purpose + ":" + phone);
        return sent != null && sent.equals(code);
    }

    private static JsonArray nodes(JsonArray regions) {
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(regions)) {
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("name", n.get("name"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject region(JsonArray regions, long id) {
        for (JsonObject n : objects(regions)) {
            if (num(n, "id") == id) {
                return n;
            }
            JsonObject found = region(list(n, "children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** "province city area" of a region id. */
    private String regionPath(long id) {
        return path(arr("regions"), id);
    }

    private static String path(JsonArray regions, long id) {
        for (JsonObject n : objects(regions)) {
            if (num(n, "id") == id) {
                return str(n, "name");
            }
            String below = path(list(n, "children"), id);
            if (below != null) {
                return str(n, "name") + " " + below;
            }
        }
        return null;
    }

    /** Names of the comma-separated values of an enum group. */
    private String enumNames(String group, String values) {
        List<String> names = new ArrayList<>();
        for (String v : values == null ? new String[0] : values.split(",")) {
            for (JsonObject e : objects(state.getAsJsonObject("enums").getAsJsonArray(group))) {
                if (str(e, "val").equals(v.trim())) {
                    names.add(str(e, "name"));
                }
            }
        }
        return String.join(",", names);
    }

    private JsonArray arr(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject byId(JsonArray array, Long id) {
        for (JsonObject o : objects(array)) {
            if (id != null && num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsNumber().longValue() : 0;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Answer ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "success");
        o.add("message", JsonNull.INSTANCE);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return Answer.json(200, o);
    }

    private static Answer fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "error");
        o.addProperty("message", message);
        return Answer.json(200, o);
    }
}

// 替身：OPC 后台服务（/api/opc/* 接口）、短信/邮件网关（记录发出的验证码）以及 VPN 网关（/gw/<设备id>，
// 供 org.infradead.libopenconnect.LibOpenConnect 替身使用）。只监听 127.0.0.1，数据来自 stubs/opc-seed.json，保存在内存中。
package opcstub;

import com.google.gson.FieldNamingPolicy;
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
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OpcServer {
    public static final int OK = 20000, UNBOUND_WECHAT = 20002, FAIL = 40000, TOKEN_EXPIRED = 40101;
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final SecureRandom RANDOM = new SecureRandom();

    // 种子数据的结构（字段名按下划线风格映射）
    static class Seed { List<Account> accounts; Map<String, Doc> documents; Version version; }
    static class Doc { String title, html; }
    static class Version { String currentVersion, description, file; }
    static class Account {
        String username, password, phone, mail, realName, openid;
        List<JsonObject> devices = new ArrayList<>();
        transient String token, authCode;
        transient long tokenIssued;
        transient JsonObject own; // 最近一次 device_info 上报的本机
        transient List<JsonObject> mounted = new ArrayList<>();
    }
    static class Session { Account account; JsonObject device; long tx, rx; ByteArrayOutputStream partial = new ByteArrayOutputStream(); }

    private final Seed seed;
    private final HttpServer http;
    private final String base;
    private final Map<String, String> codes = new HashMap<>();          // 用途:目标 -> 验证码
    private final List<String[]> outbox = new ArrayList<>();            // {收件人, 用户名, 验证码}
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();        // 微信授权码 -> openid
    private final Map<String, Account> authCodes = new HashMap<>();     // 外挂设备授权码 -> 账号
    private final Map<String, Session> sessions = new HashMap<>();      // 网关会话 cookie -> 会话
    private final Map<Long, Account> deviceOwner = new HashMap<>();
    private final Map<Long, byte[]> caFiles = new HashMap<>();
    private byte[] apk;
    private long tokenLifetimeMs = 24 * 3600_000L;
    private long nextPhoneId = 1;

    private OpcServer(Seed seed, int port) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        for (Account a : seed.accounts) {
            for (JsonObject d : a.devices) {
                long id = d.get("id").getAsLong();
                deviceOwner.put(id, a);
                // 设备的 ip_port 指向本服务器上的网关
                d.addProperty("ip", "127.0.0.1");
                d.addProperty("ip_port", "127.0.0.1:" + http.getAddress().getPort() + "/gw/" + id);
                boolean ca = d.get("use_ca").getAsInt() == 1;
                d.addProperty("ca_path", ca ? base + "/gw/" + id + "/ca.p12" : "");
                if (ca) caFiles.put(id, newP12(a.username + id));
            }
        }
        http.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); } finally { ex.close(); }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "opc-stub"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** 在 port（0 = 任意空闲端口）上启动；种子文件取 -Dopc.seed，默认 stubs/opc-seed.json（相对当前目录），找不到再读类路径 /opc-seed.json */
    public static OpcServer start(int port) throws IOException {
        return start(port, System.getProperty("opc.seed", "stubs/opc-seed.json"));
    }

    public static OpcServer start(int port, String seedPath) throws IOException {
        Path p = Path.of(seedPath);
        InputStream in = Files.exists(p) ? Files.newInputStream(p) : OpcServer.class.getResourceAsStream("/opc-seed.json");
        if (in == null) throw new IOException("seed not found: " + seedPath);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new OpcServer(GSON.fromJson(r, Seed.class), port);
        }
    }

    public static void main(String[] args) throws IOException {
        OpcServer s = args.length > 1 ? start(Integer.parseInt(args[0]), args[1]) : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (System.getProperty("opc.tokenSeconds") != null) s.setTokenLifetime(Long.parseLong(System.getProperty("opc.tokenSeconds")) * 1000);
        System.out.println("OPC stub server: " + s.baseUrl());
    }

    public void stop() { http.stop(0); }

    /** 例如 http://127.0.0.1:8080（不带结尾的 /，与 ApiService.BASE_URL 的写法一致） */
    public String baseUrl() { return base; }

    /** 令牌有效期（毫秒，默认 24 小时），对已签发的令牌同样生效 */
    public synchronized void setTokenLifetime(long millis) { tokenLifetimeMs = millis; }

    /** 短信/邮件网关：发给 target（手机号、邮箱或用户名）的最后一个验证码，没有则为 null */
    public synchronized String lastCode(String target) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(target) || outbox.get(i)[1].equals(target)) return outbox.get(i)[2];
        }
        return null;
    }

    /** 微信开放平台的角色：为 openid 对应的微信用户发一个一次性授权码（也可 GET /wx/authorize?openid=...） */
    public synchronized String issueWechatCode(String openid) {
        // These codes never expire and stay valid until one wx_login removes them, whereas a
        // WeChat authorization code lasts only minutes and is exchanged by a server for an access
        // token and openid rather than mapping straight to the openid.
        String code = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        wxCodes.put(code, openid);
        return code;
    }

    // ---------------- HTTP ----------------
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/api/opc/")) {
                JsonElement q = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonObject r = api(path.substring(9).replace("/", ""), ex.getRequestHeaders().getFirst("OPC-Authorization"), q.isJsonObject() ? q.getAsJsonObject() : new JsonObject());
                System.out.println("[OPC] " + path + " -> " + r.get("code"));
                out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/gw/")) {
                String[] seg = path.substring(4).split("/");
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String[] r = gateway(Long.parseLong(seg[0]), seg.length > 1 ? seg[1] : "", form);
                status = Integer.parseInt(r[0]);
                type = r[1];
                out = r[1].startsWith("text") ? r[2].getBytes(StandardCharsets.UTF_8) : caFiles.get(Long.parseLong(seg[0]));
            } else if (path.equals("/wx/authorize")) {
                String openid = form(ex.getRequestURI().getRawQuery()).get("openid");
                out = (openid == null ? "" : issueWechatCode(openid)).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Doc d = seed.documents.get(name.replace(".html", ""));
                if (path.startsWith("/files/") && d != null) {
                    type = "text/html; charset=utf-8";
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + d.title + "</title></head><body><h3>"
                            + d.title + "</h3>" + d.html + "</body></html>").getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/files/" + seed.version.file)) {
                    type = "application/vnd.android.package-archive";
                    out = apk();
                } else {
                    status = 404;
                    type = "text/plain";
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
    }

    private JsonObject api(String name, String header, JsonObject q) {
        switch (name) {
            case "phone_code": {
                Account a = find("phone", s(q, "phone"));
                return a == null ? fail("该手机号未注册") : sendCode("phone:" + a.phone, a.phone, a);
            }
            case "mail_code": {
                Account a = find("mail", s(q, "mail"));
                return a == null ? fail("该邮箱未注册") : sendCode("mail:" + a.mail, a.mail, a);
            }
            case "reset_password_check":
            case "binding_check": {
                Account a = account(s(q, "account"));
                if (a == null) return fail("账号不存在");
                return sendCode((name.startsWith("reset") ? "reset:" : "bind:") + a.username, a.phone, a);
            }
            case "login": {
                Account a = find("username", s(q, "username"));
                return a == null || !a.password.equals(s(q, "password")) ? fail("用户名或密码错误") : login(a);
            }
            case "phone_login":
            case "mail_login": {
                String key = name.startsWith("phone") ? "phone" : "mail";
                Account a = find(key, s(q, key));
                if (a == null) return fail("账号不存在");
                return checkCode(key + ":" + s(q, key), s(q, "code")) ? login(a) : fail("验证码错误");
            }
            case "wx_login": {
                String openid = wxCodes.remove(s(q, "code"));
                if (openid == null) return fail("微信授权失败");
                Account a = find("openid", openid);
                if (a != null) return login(a);
                JsonObject data = new JsonObject();
                data.addProperty("openid", openid);
                return reply(UNBOUND_WECHAT, "该微信未绑定账号", data);
            }
            case "wx_binding": {
                Account a = account(s(q, "account"));
                if (a == null) return fail("账号不存在");
                if (s(q, "openid").isEmpty()) return fail("微信信息缺失");
                if (!checkCode("bind:" + a.username, s(q, "code"))) return fail("验证码错误");
                for (Account o : seed.accounts) if (s(q, "openid").equals(o.openid)) o.openid = null;
                a.openid = s(q, "openid");
                return login(a);
            }
            case "reset_password": {
                Account a = account(s(q, "account"));
                if (a == null) return fail("账号不存在");
                if (s(q, "password").isEmpty()) return fail("密码不能为空");
                if (!checkCode("reset:" + a.username, s(q, "code"))) return fail("验证码错误");
                a.password = s(q, "password");
                return reply(OK, "密码已重置", null);
            }
            case "privacy_policy":
            case "user_agreement": {
                JsonObject data = new JsonObject();
                data.addProperty("url", base + "/files/" + (name.startsWith("privacy") ? "privacy" : "agreement") + ".html");
                return reply(OK, "", data);
            }
            default:
        }
        // 以下接口都要求 OPC-Authorization: Bearer <token>
        String token = header == null ? "" : header.replaceFirst("^Bearer ", "");
        Account a = tokens.get(token);
        if (!valid(a)) {
            tokens.remove(token);
            return reply(TOKEN_EXPIRED, "登录信息过期", null);
        }
        switch (name) {
            case "set_password":
                if (!a.password.equals(s(q, "old_password"))) return fail("原密码错误");
                if (s(q, "password").isEmpty()) return fail("密码不能为空");
                a.password = s(q, "password");
                return reply(OK, "密码已修改", null);
            case "device_info":
                a.own = phone(q, -1);
                return reply(OK, "", null);
            case "device": {
                JsonArray list = new JsonArray();
                for (JsonObject d : a.devices) {
                    JsonObject o = d.deepCopy();
                    o.remove("tunnel");
                    o.addProperty("is_user", sessions.values().stream().anyMatch(s -> s.device == d) ? 1 : 0);
                    list.add(o);
                }
                return reply(OK, "", list);
            }
            case "link_VPN": {
                JsonObject d = device(a, q.has("dev_id") ? q.get("dev_id").getAsLong() : -1);
                if (d == null) return fail("设备不存在");
                return d.get("status").getAsInt() == 0 ? fail("设备不在线") : reply(OK, "", null);
            }
            case "set_auth_code": {
                authCodes.remove(a.authCode);
                a.authCode = digits();
                authCodes.put(a.authCode, a);
                JsonObject data = new JsonObject();
                data.addProperty("code", a.authCode);
                return reply(OK, "", data);
            }
            case "phone_mounting": {
                Account issuer = authCodes.remove(s(q, "auth_code"));
                if (issuer == null) return fail("授权码无效或已使用");
                issuer.authCode = null;
                a.mounted.add(phone(q, nextPhoneId++));
                return reply(OK, "授权成功", null);
            }
            case "phone_list": {
                JsonArray list = new JsonArray();
                if (a.own != null) list.add(a.own);
                a.mounted.forEach(list::add);
                return reply(OK, "", list);
            }
            case "delete_mounting": {
                long id = q.has("id") ? q.get("id").getAsLong() : -1;
                return a.mounted.removeIf(p -> p.get("id").getAsLong() == id) ? reply(OK, "已删除", null) : fail("设备不存在");
            }
            case "check_version": {
                JsonObject data = new JsonObject();
                data.addProperty("current_version", seed.version.currentVersion);
                data.addProperty("description", seed.version.description);
                data.addProperty("down_link", base + "/files/" + seed.version.file);
                return reply(OK, "", data);
            }
            default:
                return fail("接口不存在");
        }
    }

    // ---------------- VPN 网关（key=value 文本协议） ----------------
    private String[] gateway(long id, String op, Map<String, String> f) {
        Account owner = deviceOwner.get(id);
        JsonObject d = owner == null ? null : device(owner, id);
        if (d == null) return text(404, "error=设备不存在");
        if (op.equals("ca.p12")) return d.get("use_ca").getAsInt() == 1 ? new String[]{"200", "application/x-pkcs12", ""} : text(404, "error=该设备不使用证书");
        if (d.get("status").getAsInt() == 0) return text(503, "error=设备不在线");
        // The gateway speaks plain key=value text over HTTP, where an AnyConnect gateway sends an
        // XML config-auth form over HTTPS and carries the tunnel as CSTP frames over TLS or DTLS.
        if (op.isEmpty()) return text(200, "message=" + d.get("device_name").getAsString() + "\nform=username:1,password:2");
        if (op.equals("auth")) {
            Account a = tokens.get(f.getOrDefault("password", ""));
            if (!valid(a) || !a.username.equals(f.get("username"))) return text(401, "error=用户名或令牌无效");
            if (a != owner) return text(401, "error=无权使用该设备");
            // The client certificate is checked by comparing the hex SHA-256 digest of the whole
            // .p12 file, sent as a form field, not by TLS client authentication, where the client
            // proves in the handshake that it holds the certificate's private key.
            if (caFiles.containsKey(id) && !sha256(caFiles.get(id)).equals(f.get("cert"))) return text(401, "error=客户端证书无效");
            Session s = new Session();
            s.account = a;
            s.device = d;
            String cookie = UUID.randomUUID().toString();
            sessions.put(cookie, s);
            System.out.println("[GW] " + a.username + " -> device " + id + " (" + f.get("os") + ")");
            return text(200, "cookie=" + cookie);
        }
        Session s = sessions.get(f.get("cookie"));
        if (s == null || s.device != d) return text(401, "error=会话无效");
        switch (op) {
            case "cstp":
                return tunnel(d);
            case "data": { // 保活，带着隧道里的数据：收到的计入上行，发回的计入下行
                // Tunnel packets travel base64-encoded inside each keepalive post, and the replies
                // come back in the same response, so nothing reaches the client between posts as
                // it would on a live tunnel.
                byte[] up = Base64.getDecoder().decode(f.getOrDefault("data", ""));
                s.tx += up.length;
                byte[] down = network(s, up);
                s.rx += down.length;
                return text(200, "dpd=" + f.getOrDefault("dpd", "") + "\ndata=" + Base64.getEncoder().encodeToString(down));
            }
            case "stats":
                return text(200, "tx=" + s.tx + "\nrx=" + s.rx);
            case "bye":
                sessions.remove(f.get("cookie"));
                return text(200, "bye=1");
            default:
                return text(404, "error=unknown");
        }
    }

    /** 网关后面的网络：隧道是字节流，按 IPv4 包长切分；ping（ICMP 回显请求）得到回显应答，其余的包发出去没有回音 */
    private static byte[] network(Session s, byte[] up) {
        s.partial.writeBytes(up);
        byte[] b = s.partial.toByteArray();
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        int i = 0;
        while (b.length - i >= 20) {
            int hl = (b[i] & 0x0f) * 4, len = (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
            if ((b[i] & 0xf0) != 0x40 || hl < 20 || len < hl) { i = b.length; break; } // 不是 IPv4 包，无法再切分，丢弃
            if (b.length - i < len) break;
            if (b[i + 9] == 1 && len >= hl + 8 && b[i + hl] == 8) {
                byte[] r = Arrays.copyOfRange(b, i, i + len);
                System.arraycopy(b, i + 16, r, 12, 4); // 源、目的地址对调（IP 头校验和不变）
                System.arraycopy(b, i + 12, r, 16, 4);
                r[hl] = 0;
                r[hl + 2] = r[hl + 3] = 0;
                int sum = 0;
                for (int k = hl; k < len; k += 2) sum += (r[k] & 0xff) << 8 | (k + 1 < len ? r[k + 1] & 0xff : 0);
                while (sum > 0xffff) sum = (sum & 0xffff) + (sum >>> 16);
                r[hl + 2] = (byte) (~sum >> 8);
                r[hl + 3] = (byte) ~sum;
                replies.writeBytes(r);
            }
            i += len;
        }
        s.partial.reset();
        s.partial.write(b, i, b.length - i);
        return replies.toByteArray();
    }

    private static String[] tunnel(JsonObject d) {
        JsonObject t = d.getAsJsonObject("tunnel");
        StringBuilder b = new StringBuilder();
        for (String k : t.keySet()) {
            JsonElement v = t.get(k);
            List<String> vals = new ArrayList<>();
            if (v.isJsonArray()) v.getAsJsonArray().forEach(e -> vals.add(e.getAsString())); else vals.add(v.getAsString());
            b.append(k).append('=').append(String.join(",", vals)).append('\n');
        }
        return text(200, b.toString());
    }

    // ---------------- 工具 ----------------
    private JsonObject login(Account a) {
        tokens.remove(a.token); // 新登录替换旧令牌
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.tokenIssued = System.currentTimeMillis();
        tokens.put(a.token, a);
        JsonObject data = new JsonObject();
        data.addProperty("token", a.token);
        data.addProperty("account", a.username);
        data.addProperty("openid", a.openid == null ? "" : a.openid);
        data.addProperty("real_name", a.realName);
        return reply(OK, "登录成功", data);
    }

    /** 令牌有效期按签发时间计算，所以调小有效期（如 0）会让已签发的令牌立即过期 */
    private boolean valid(Account a) {
        return a != null && System.currentTimeMillis() - a.tokenIssued < tokenLifetimeMs;
    }

    private JsonObject sendCode(String key, String to, Account a) {
        String code = digits();
        codes.put(key, code);
        outbox.add(new String[]{to, a.username, code});
        System.out.println("[SMS/MAIL] to " + to + ": 您的验证码是 " + code);
        return reply(OK, "验证码已发送", null);
    }

    private boolean checkCode(String key, String code) {
        return !code.isEmpty() && code.equals(codes.get(key)) && codes.remove(key) != null;
    }

    private Account find(String field, String value) {
        for (Account a : seed.accounts) {
            String v = field.equals("phone") ? a.phone : field.equals("mail") ? a.mail : field.equals("openid") ? a.openid : a.username;
            if (v != null && !value.isEmpty() && v.equals(value)) return a;
        }
        return null;
    }

    /** 账号可填用户名、手机号或邮箱 */
    private Account account(String v) {
        Account a = find("username", v);
        if (a == null) a = find("phone", v);
        return a != null ? a : find("mail", v);
    }

    private static JsonObject device(Account a, long id) {
        for (JsonObject d : a.devices) if (d.get("id").getAsLong() == id) return d;
        return null;
    }

    private static JsonObject phone(JsonObject q, long id) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        for (String k : new String[]{"phone_model", "android_version", "login_location", "sn", "master_sn"}) p.addProperty(k, s(q, k));
        return p;
    }

    private static String s(JsonObject q, String k) {
        return q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsString() : "";
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) { return reply(FAIL, msg, null); }

    private static String[] text(int status, String body) { return new String[]{"" + status, "text/plain; charset=utf-8", body}; }

    private static String digits() { return String.format("%06d", RANDOM.nextInt(1_000_000)); }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String sha256(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** 设备的客户端证书包（空的 PKCS12，口令为账号+设备号） */
    private static byte[] newP12(String password) {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ks.store(out, password.toCharArray());
            return out.toByteArray();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** 升级包：一个小的 zip（APK 格式），内含版本说明 */
    private byte[] apk() throws IOException {
        if (apk == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                // The archive holds no AndroidManifest.xml and no signature, so Android's package
                // installer cannot install it the way it would a real update package.
                z.putNextEntry(new ZipEntry("assets/version.txt"));
                z.write((seed.version.currentVersion + "\n" + seed.version.description).getBytes(StandardCharsets.UTF_8));
            }
            apk = out.toByteArray();
        }
        return apk;
    }
}

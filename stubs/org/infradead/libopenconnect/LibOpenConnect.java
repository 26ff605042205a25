// 替身：原生 VPN 库 org.infradead.libopenconnect.LibOpenConnect（无法获取）。只有 AndroidOC 和 InternetDetailActivity
// 用到的成员；认证、隧道参数和流量统计都来自 VPN 网关替身（opcstub.OpcServer 的 /gw/<设备id>），用 HTTP 传 key=value 文本。
// 隧道（setupTunFD 给的 fd）里设备写出的包随保活请求送到网关，网关发回的包写回隧道。
package org.infradead.libopenconnect;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LibOpenConnect {
    public static final int PRG_ERR = 0, PRG_INFO = 1, PRG_DEBUG = 2, PRG_TRACE = 3;
    public static final int OC_FORM_RESULT_OK = 0;

    public static class FormOpt {
        public int type; // 1 用户名，2 密码
        public String name, label, value;
        public long flags;
    }

    public static class AuthForm {
        public String message, error;
        public ArrayList<FormOpt> opts = new ArrayList<>();
    }

    public static class IPInfo {
        public String addr, netmask, netmask6, domain;
        public int MTU;
        public List<String> DNS = new ArrayList<>(), splitIncludes = new ArrayList<>();
    }

    public static class VPNStats {
        public long txBytes, rxBytes;
    }

    public abstract int onProcessAuthForm(AuthForm authForm);

    public abstract int onWriteNewConfig(byte[] buf);

    public abstract int onValidatePeerCert(String reason);

    public abstract void onProgress(int level, String msg);

    public abstract void onProtectSocket(int fd);

    public abstract void onStatsUpdate(VPNStats stats);

    private final Object lock = new Object();
    private String protocol, url, cookie, clientCert, reportedOS = "";
    private int logLevel = PRG_INFO;
    private boolean cancelled, statsWanted;
    private final IPInfo ipInfo = new IPInfo();
    private FileInputStream tunIn;
    private FileOutputStream tunOut;

    public int setProtocol(String p) {
        // 网关替身只讲 anyconnect
        if (!"anyconnect".equals(p)) return -1;
        protocol = p;
        return 0;
    }

    public String getProtocol() { return protocol; }

    /**
     * Empty in this stub, as are setCAFile, setXMLPost, setPFS and setMobileInfo: these settings
     * are dropped, whereas the real library passes each one to the native connection.
     */
    public void setCSDWrapper(String wrapper, String tmpDir, String path) {}

    public void setCAFile(String caFile) {}

    /**
     * The key argument is ignored, and the certificate file is only hashed into an auth form
     * field. The real library presents the certificate and key in the TLS handshake.
     */
    public void setClientCert(String cert, String key) { clientCert = cert; }

    public void setXMLPost(boolean xmlPost) {}

    public void setPFS(boolean pfs) {}

    public void setReportedOS(String os) { reportedOS = os; }

    public void setMobileInfo(String platformVersion, String deviceType, String uniqueId) {}

    public void setLogLevel(int level) { logLevel = level; }

    public int parseURL(String u) {
        if (u == null || u.isEmpty()) return -1;
        try {
            url = new URL(u.contains("://") ? u : "http://" + u).toString().replaceAll("/+$", "");
            return 0;
        } catch (IOException e) {
            progress(PRG_ERR, "URL 无效: " + u);
            return -1;
        }
    }

    /** 0 成功；负数 认证被拒；正数 其他错误（网关不可达等） */
    public int obtainCookie() {
        try {
            String[] r = call("", null);
            if (!r[0].equals("200")) {
                progress(PRG_ERR, kv(r[1]).get("error"));
                return 1;
            }
            Map<String, String> m = kv(r[1]);
            AuthForm form = new AuthForm();
            form.message = m.get("message");
            for (String o : m.getOrDefault("form", "").split(",")) {
                String[] p = o.split(":");
                if (p.length < 2) continue;
                FormOpt f = new FormOpt();
                f.name = f.label = p[0];
                f.type = Integer.parseInt(p[1]);
                form.opts.add(f);
            }
            if (onProcessAuthForm(form) != OC_FORM_RESULT_OK) return -1;
            StringBuilder b = new StringBuilder("os=" + enc(reportedOS));
            for (FormOpt f : form.opts) b.append('&').append(enc(f.name)).append('=').append(enc(f.value));
            if (clientCert != null) {
                StringBuilder h = new StringBuilder();
                for (byte x : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(Path.of(clientCert)))) h.append(String.format("%02x", x));
                b.append("&cert=").append(h);
            }
            r = call("/auth", b.toString());
            m = kv(r[1]);
            if (r[0].equals("200")) {
                cookie = m.get("cookie");
                progress(PRG_INFO, "认证成功");
                return 0;
            }
            form.error = m.get("error");
            progress(PRG_ERR, form.error);
            return r[0].equals("401") ? -1 : 1;
        } catch (Exception e) {
            progress(PRG_ERR, "无法连接网关: " + e);
            return 1;
        }
    }

    public int makeCSTPConnection() {
        try {
            String[] r = call("/cstp", "cookie=" + enc(cookie));
            if (!r[0].equals("200")) return -1;
            Map<String, String> m = kv(r[1]);
            ipInfo.addr = m.get("addr");
            ipInfo.netmask = m.get("netmask");
            ipInfo.netmask6 = m.get("netmask6");
            ipInfo.domain = m.get("domain");
            ipInfo.MTU = Integer.parseInt(m.getOrDefault("MTU", "0"));
            ipInfo.DNS = list(m.get("DNS"));
            ipInfo.splitIncludes = list(m.get("splitIncludes"));
            progress(PRG_INFO, "CSTP 已连接，地址 " + ipInfo.addr);
            return 0;
        } catch (IOException e) {
            progress(PRG_ERR, "CSTP 连接失败: " + e);
            return -1;
        }
    }

    public IPInfo getIPInfo() { return ipInfo; }

    public int setupTunFD(int fd) {
        try {
            // 原生库直接用 fd 号读写；Java 里把它放进 FileDescriptor（要 --add-opens java.base/java.io）
            FileDescriptor d = new FileDescriptor();
            java.lang.reflect.Field f = FileDescriptor.class.getDeclaredField("fd");
            f.setAccessible(true);
            f.setInt(d, fd);
            tunIn = new FileInputStream(d);
            tunOut = new FileOutputStream(d);
            tunIn.available();
            return 0;
        } catch (Exception e) {
            progress(PRG_ERR, "隧道 fd 无效: " + e);
            return -1;
        }
    }

    /**
     * No DTLS channel is ever opened here, yet 0 is returned, so all traffic goes over the HTTP
     * calls in mainloop. The real library tries a UDP DTLS session.
     */
    public int setupDTLS(int attemptPeriod) {
        progress(PRG_DEBUG, "网关不提供 DTLS，数据走 CSTP");
        return 0;
    }

    /**
     * 阻塞到 cancel()：每 100ms 看一次隧道，设备写出的数据和每秒一次的保活一起发给网关，网关发回的数据写回隧道；
     * requestStats() 后取会话流量回调 onStatsUpdate；网关断开超时返回负数
     */
    public int mainloop(int reconnectTimeout, int reconnectInterval) {
        // reconnectInterval is ignored here. The loop retries every 100 ms until reconnectTimeout
        // seconds of failures have passed.
        long failedSince = 0, lastSent = 0;
        byte[] up = new byte[0];
        while (true) {
            boolean stop, stats;
            synchronized (lock) {
                if (!cancelled && !statsWanted) {
                    try { lock.wait(100); } catch (InterruptedException e) { cancelled = true; }
                }
                stop = cancelled;
                stats = statsWanted;
                statsWanted = false;
            }
            try {
                if (stop) {
                    call("/bye", "cookie=" + enc(cookie));
                    return -1;
                }
                if (up.length == 0 && tunIn.available() > 0) {
                    byte[] buf = new byte[65536];
                    up = Arrays.copyOf(buf, tunIn.read(buf));
                }
                if (up.length > 0 || System.currentTimeMillis() - lastSent >= 1000) {
                    String[] r = call("/data", "cookie=" + enc(cookie) + "&dpd=" + System.currentTimeMillis()
                            + "&data=" + enc(Base64.getEncoder().encodeToString(up)));
                    if (!r[0].equals("200")) {
                        progress(PRG_ERR, "网关会话已结束");
                        return -1;
                    }
                    up = new byte[0];
                    lastSent = System.currentTimeMillis();
                    tunOut.write(Base64.getDecoder().decode(kv(r[1]).getOrDefault("data", "")));
                }
                if (stats) {
                    Map<String, String> m = kv(call("/stats", "cookie=" + enc(cookie))[1]);
                    VPNStats s = new VPNStats();
                    s.txBytes = Long.parseLong(m.getOrDefault("tx", "0"));
                    s.rxBytes = Long.parseLong(m.getOrDefault("rx", "0"));
                    onStatsUpdate(s);
                }
                failedSince = 0;
            } catch (IOException e) {
                if (stop) return -1;
                if (failedSince == 0) failedSince = System.currentTimeMillis();
                if (System.currentTimeMillis() - failedSince > reconnectTimeout * 1000L) {
                    progress(PRG_ERR, "网关无响应，断开: " + e);
                    return -1;
                }
            }
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            lock.notifyAll();
        }
    }

    public void requestStats() {
        synchronized (lock) {
            statsWanted = true;
            lock.notifyAll();
        }
    }

    private void progress(int level, String msg) {
        if (level <= logLevel) onProgress(level, String.valueOf(msg));
    }

    /** 向网关发请求（form 为 null 时 GET），返回 {状态码, 响应文本} */
    private String[] call(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return new String[]{String.valueOf(code), text};
    }

    private static Map<String, String> kv(String text) {
        Map<String, String> m = new HashMap<>();
        for (String line : text.split("\n")) {
            int i = line.indexOf('=');
            if (i > 0) m.put(line.substring(0, i), line.substring(i + 1));
        }
        return m;
    }

    private static List<String> list(String v) {
        return v == null || v.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(v.split(",")));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}

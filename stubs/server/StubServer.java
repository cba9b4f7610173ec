// Stand-in for the app's backend server (the real one cannot be had), written from the app's callers:
// plain JDK (com.sun.net.httpserver) answering every POST path the app calls under BASEURL with the JSON
// shapes its entity classes read, on data it holds in memory and changes by what the app sends; Base64
// photos become image files served by GET under PICBASEURL paths. The app reaches it through the JVM
// proxy setting (http.proxyHost = the loopback address, http.proxyPort = PORT); the API host is served over TLS only,
// through a CONNECT tunnel (https.proxyPort) to an HttpsServer with a self-signed certificate made at start by keytool.
// The SMS gateway is a stand-in too:
// the code it would send is recorded and printed. Back-office content comes from the seed JSON.
// Billing is not rebuilt: no member is VIP and no flowers are added unless a test calls setVip/setCoins.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    /** 一条记录：字段名到值 */
    private static class R extends LinkedHashMap<String, Object> {
        String s(String k) { return str(get(k)); }
        long n(String k) { return num(get(k)); }
        R with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
        R pick(String... keys) { R r = new R(); for (String k : keys) r.put(k, s(k)); return r; }
    }

    private static final String[] MEM = {"memberId", "name", "nickName", "headPhoto", "sex", "age", "job", "memberType", "vipStatus"};
    private static final String[] USER = {"mobile", "loginName", "cardNo", "birthDate", "constellation", "aear", "hobby", "intro",
            "signature", "organization", "emailContact", "wechatContact", "weiboContact", "qqContact", "coins", "registerTime",
            "vipStartTime", "vipEndTime", "albumPhoto1", "albumPhoto2", "albumPhoto3", "albumPhoto4", "albumPhoto5", "albumPhoto6",
            "albumPhoto7", "albumPhoto8"};
    private static final String[] EDITABLE = {"name", "nickName", "sex", "aear", "constellation", "job", "birthDate", "hobby",
            "signature", "intro", "mobile", "organization", "emailContact", "wechatContact", "weiboContact", "qqContact"};
    private static final String[] INFO = {"infoId", "name", "englishName", "intro", "photoUrl", "content", "editTime",
            "inforSource", "clickTimes", "sendUsers", "infoType"};
    private static final String[] PRO = {"proId", "name", "description", "photo", "photoOne", "photoTwo", "photoThree", "content",
            "numPraise", "numCollection"};
    private static final String[] BRAND = {"brandId", "name", "brandLogo", "siteId", "homeUrl", "isHomeUrl", "letterOrder"};
    private static final String[] CASE = {"caseId", "title", "content", "worksTime", "area", "photo1Url", "photo2Url", "photo3Url",
            "photo4Url", "photo5Url", "status", "type"};
    private static final String[] CERT = {"certId", "type", "activity", "honour", "obtainTime", "area", "certificationUrl", "status"};
    private static final String NOT_LOGGED_IN = "请先登录";
    /** App 的接口主机（BASEURL），只经 https 提供 */
    private static final String API_HOST = "app.expo-portal.example";
    private static final String KEY_PASS = "stub-server";
    private static KeyStore keys;

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Path files;
    private final Map<String, List<R>> db = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private R appVersion = new R();
    private long seq;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastActivity = System.nanoTime();

    private StubServer(int port, String seedJson) throws IOException {
        files = Files.createTempDirectory("stub-server-files");
        load(parse(seedJson));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverTls()));
        https.createContext("/", this::exchange);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    // ---------- 供启动命令与测试使用 ----------

    /** 以种子数据（JSON 文本）在端口上启动 */
    public static StubServer start(int port, String seedJson) throws IOException {
        return new StubServer(port, seedJson);
    }

    /** 没有请求正在处理，且已有 millis 毫秒没有请求（测试据此等待回复） */
    public boolean quiet(long millis) {
        return inFlight.get() == 0 && System.nanoTime() - lastActivity > millis * 1000000L;
    }

    /** 实际监听的端口（以 0 启动时由系统分配） */
    public int port() {
        return http.getAddress().getPort();
    }

    /** CONNECT 隧道的端口（https 代理指向它），隧道通到替身的 https 端口 */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** 只信任替身证书的 TLS 设置（测试据此以 https 访问替身） */
    public static SSLContext trust() throws IOException {
        try {
            KeyStore t = KeyStore.getInstance("PKCS12");
            t.load(null, null);
            t.setCertificateEntry("server", keys().getCertificate("server"));
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init(t);
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(null, f.getTrustManagers(), null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        try (var walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** 端口取自参数或系统属性 server.port（默认 18080），种子数据取自 stubs/server/seed.json */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 18080);
        StubServer s = start(port, Files.readString(Paths.get("stubs/server/seed.json")));
        System.out.println("StubServer 已在端口 " + port + " 上运行，https 隧道（CONNECT）在端口 " + s.tunnelPort());
    }

    /** 短信网关替身最近一次发给该手机号的验证码（没有时为 null） */
    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    /** 按手机号或用户名查会员 id（没有时为 null） */
    public synchronized String memberId(String account) {
        R m = account(account);
        return m == null ? null : m.s("memberId");
    }

    public synchronized void setVip(String memberId, boolean vip) {
        R m = one("members", "memberId", memberId);
        long now = new Date().getTime();
        m.with("vipStatus", vip ? "1" : "0", "vipStartTime", vip ? time(now) : "", "vipEndTime", vip ? time(now + 365L * 86400000) : "");
    }

    public synchronized void setCoins(String memberId, int coins) {
        one("members", "memberId", memberId).put("coins", String.valueOf(coins));
    }

    /** 服务器持有的一张表（members, follows, visits, infos, infoComments, products, proComments, topics,
     *  topicComments, praises, cases, videoCases, certs, messages, ...）的副本 */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (R r : t(name)) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    // ---------- HTTP ----------

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            byte[] out;
            String type = "application/json;charset=UTF-8";
            int code = 200;
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (!(ex instanceof HttpsExchange) && API_HOST.equals(host)) {
                // 接口只经 TLS 提供：明文 HTTP 发到接口主机的请求拒绝（图片主机 PICBASEURL 仍走 http）
                code = 403;
                type = "text/plain;charset=UTF-8";
                out = "接口只经 https 提供".getBytes(StandardCharsets.UTF_8);
            } else if ("GET".equals(ex.getRequestMethod())) {
                // PICBASEURL 下的图片文件
                Path f = files.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
                if (!f.startsWith(files) || !Files.isRegularFile(f)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                out = Files.readAllBytes(f);
                type = f.toString().endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
                String path = ex.getRequestURI().getPath();
                String action = path.substring(path.lastIndexOf('!') + 1).replace(".htm", "");
                R r;
                synchronized (this) {
                    try {
                        r = handle(action, p);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        r = err(1, "服务器错误：" + e);
                    }
                }
                if (r == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                out = Json.write(r).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } finally {
            lastActivity = System.nanoTime();
            inFlight.decrementAndGet();
            ex.close();
        }
    }

    // ---------- TLS 与 CONNECT 隧道 ----------

    /** 替身的自签名证书与私钥：本 JVM 首次用到时以 JDK 的 keytool 生成到临时文件，读入后删除（不提交任何密钥） */
    private static synchronized KeyStore keys() throws IOException {
        if (keys != null) return keys;
        Path f = Files.createTempFile("stub-server", ".p12");
        Files.delete(f);//keytool 不接受已存在的空文件
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                    "-keyalg", "EC", "-validity", "2", "-dname", "CN=" + API_HOST, "-ext", "SAN=dns:" + API_HOST,
                    "-storetype", "PKCS12", "-keystore", f.toString(), "-storepass", KEY_PASS).redirectErrorStream(true).start();
            String said = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool: " + said);
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(f)) {
                k.load(in, KEY_PASS.toCharArray());
            }
            return keys = k;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(f);
        }
    }

    private static SSLContext serverTls() throws IOException {
        try {
            KeyManagerFactory f = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            f.init(keys(), KEY_PASS.toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(f.getKeyManagers(), null, null);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket c = tunnel.accept();
                daemon(() -> connect(c));
            } catch (IOException ignored) {
            }
        }
    }

    /** 读完 CONNECT 请求头（到空行），答 200，此后与 https 端口双向转发字节 */
    private void connect(Socket c) {
        try (c) {
            InputStream in = c.getInputStream();
            for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
                if ((b = in.read()) < 0) return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket s = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            daemon(() -> pipe(s, c));
            pipe(c, s);
        } catch (IOException ignored) {
        }
    }

    /** 把 from 读到的字节写给 to，任一方向结束时两端都关闭 */
    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server-tunnel");
        t.setDaemon(true);
        t.start();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------- 接口 ----------

    private R handle(String action, Map<String, String> p) {
        String id = p.getOrDefault("memberId", "");
        switch (action) {
            // ----- 资讯、展品、品牌、版本（worldShowAction） -----
            case "getInformationType":
                return ok("", "infoTypeVoList", list(t("infoTypes"), r -> r.pick("typeId", "name", "englishName")));
            case "getHomeContent":
                return ok("", "infoContentVoList", infos(r -> r.n("home") > 0 && (p.get("infoType") == null || r.s("typeId").equals(p.get("infoType")))));
            case "getHotContent":
                return ok("", "infoContentVoList", infos(r -> r.n("hot") > 0 && r.s("typeId").equals(p.get("infoType"))));
            case "getRecommendContent":
                return ok("", "infoContentVoList", infos(r -> r.n("recommend") > 0 && r.s("typeId").equals(p.get("infoType"))));
            case "getContentPager":
                return ok("", "infoContentVoList", page(infos(r -> r.n("hot") == 0 && r.s("typeId").equals(p.get("infoType"))), p, 10));
            case "searchInformationPager":
                return ok("", "infoContentVoList", page(infos(r -> r.s("name").contains(p.getOrDefault("keyword", ""))), p, 10));
            case "getContentDetail": {
                R n = one("infos", "infoId", p.get("infoId"));
                if (n == null) return err(1, "资讯不存在").with("infoContentVo", new R().with("content", ""));
                R m = one("members", "memberId", n.s("memberId"));
                return ok("", "infoContentVo", info(n).with("memberVo", m == null ? null : m.pick("memberId", "name")));
            }
            case "addInfoClickTime": {
                R n = one("infos", "infoId", p.get("infoId"));
                if (n == null) return err(1, "资讯不存在");
                n.put("clickTimes", n.n("clickTimes") + 1);
                return ok("浏览量+1");
            }
            case "getProductRoll":
                return ok("", "proInfoVoList", products(r -> r.n("roll") > 0));
            case "getTopProductType":
                return ok("", "proTypeVoList", list(filter(t("productTypes"), r -> r.n("top") > 0), r -> r.pick("typeId", "name", "shortName")));
            case "getProductType":
                return ok("", "proTypeVoList", list(t("productTypes"), r -> r.pick("typeId", "name", "shortName", "adPhoto", "adUrl")));
            case "getProductTypeSmall":
                return ok("", "proTypeSmallVoList", list(filter(t("smallTypes"), r -> r.s("productType").equals(p.get("productType"))),
                        r -> r.pick("typeId", "name", "shortName", "serialIcon")));
            case "getProductBySmallType":
                return ok("", "proInfoVoList", products(r -> r.n("featured") > 0 && r.s("smallType").equals(p.get("smallType"))));
            case "getProductPagerBySmallType":
                return ok("", "proInfoVoList", page(products(r -> r.s("smallType").equals(p.get("smallType"))), p, 10));
            case "searchProductListBySmallType":
                return ok("", "proInfoVoList", page(products(r -> r.s("smallType").equals(p.get("smallType"))
                        && r.s("name").contains(p.getOrDefault("keyword", ""))), p, 10));
            case "getProductDetail": {
                R pr = one("products", "proId", p.get("productId"));
                if (pr == null) return err(1, "展品不存在");
                R v = product(pr).with("numVisitor", pr.s("numVisitor"),
                        "paraStandardVoList", pr.getOrDefault("paraStandardVoList", new ArrayList<>()),
                        "paraMainVoList", pr.getOrDefault("paraMainVoList", new ArrayList<>()),
                        "memberVo", mem(one("members", "memberId", pr.s("memberId")), ""));
                v.putAll(pr.pick("customPhone", "paraListDet", "paraAfterSale", "paraFun", "paraProperty"));
                return ok("", "proInfoVo", v);
            }
            case "getHomeBrandInfoList": {
                // 首页品牌格的最后一格是“更多品牌”（index、main 点它打开品牌列表 brand_a）
                List<R> home = list(filter(t("brands"), r -> r.n("home") > 0), r -> r.pick(BRAND));
                home.add(new R().with("brandId", "", "name", "更多品牌", "brandLogo", "/upload/seed/more.png", "siteId", "", "homeUrl", "", "isHomeUrl", "", "letterOrder", ""));
                return ok("", "brandInfoVoList", home);
            }
            case "getBrandList": {
                List<R> all = new ArrayList<>(t("brands"));
                all.sort(Comparator.comparing(r -> r.s("letterOrder")));
                return ok("", "brandTypeVoList", list(t("brandTypes"), r -> r.pick("typeId", "name", "englishName")),
                        "brandInfoVoList", list(all, r -> r.pick(BRAND)));
            }
            case "getRecommandBrandList": {
                // 带 brandType 时为该类别的品牌（品牌页各选项卡），不带时为推荐品牌
                String type = p.getOrDefault("brandType", "");
                return ok("", "brandInfoVoList", list(filter(t("brands"), r -> type.isEmpty() ? r.n("recommend") > 0 : type.equals(r.s("typeId"))), r -> r.pick(BRAND)));
            }
            case "searchBrandPager": {
                String k = p.getOrDefault("keyword", "").toLowerCase();
                return ok("", "brandInfoVoList", page(list(filter(t("brands"), r -> r.s("name").toLowerCase().contains(k)), r -> r.pick(BRAND)), p, 10));
            }
            case "getAppVersionLatest":
                if (appVersion.isEmpty()) return err(1, "暂无版本信息");
                return ok("", "appVerInfoVo", appVersion.pick("appName", "version", "notes", "url").with("versionCode", appVersion.n("versionCode")));

            // ----- 注册、登录、密码 -----
            case "sendVeriCodeMsg":
            case "sendResetPwdVeriCode": {
                String mobile = p.getOrDefault("mobile", "");
                boolean reg = action.equals("sendVeriCodeMsg");
                R m = one("members", "mobile", mobile);
                if (!mobile.matches("1\\d{10}")) return err(1, "请输入正确的手机号");
                if (reg && m != null) return err(1, "该手机号已注册");
                if (!reg && m == null) return err(1, "该手机号未注册");
                if (!reg && !p.getOrDefault("name", "").isEmpty() && !p.get("name").equals(m.s("name"))) return err(1, "用户名与手机号不匹配");
                String code = String.format("%06d", new Random().nextInt(1000000));
                sms.put(mobile, code);
                System.out.println("[短信网关替身] 发送到 " + mobile + " 的验证码：" + code);
                return ok("验证码已发送");
            }
            case "register": {
                String mobile = p.getOrDefault("mobile", ""), pwd = p.getOrDefault("pwd", ""), name = p.getOrDefault("name", "");
                if (one("members", "mobile", mobile) != null) return err(1, "该手机号已注册");
                String bad = checkCode(p, true);
                if (bad != null) return err(1, bad);
                if (!name.isEmpty() && account(name) != null) return err(1, "用户名已存在");
                sms.remove(mobile);
                t("members").add(member(new R().with("mobile", mobile, "pwd", pwd, "name", name.isEmpty() ? mobile : name,
                        "memberType", p.getOrDefault("memberType", "2"))));
                return ok("注册成功");
            }
            case "login": {
                R m = account(p.containsKey("name") ? p.get("name") : p.get("mobile"));
                if (m == null || !m.s("pwd").equals(p.get("pwd"))) return err(1, "用户名或密码错误");
                m.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
                return ok("登录成功", "memberInfo", user(m, "").with("accessToken", m.s("accessToken"), "hxPwd", m.s("hxPwd")));
            }
            case "resetPwd": {
                R m = one("members", "mobile", p.get("mobile"));
                if (m == null) return err(1, "该手机号未注册");
                String bad = checkCode(p, true);
                if (bad != null) return err(1, bad);
                sms.remove(m.s("mobile"));
                m.with("pwd", p.get("pwd"), "accessToken", null);
                return ok("密码重置成功");
            }
            case "updatePwd": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                if (!m.s("pwd").equals(p.get("oldPwd"))) return err(1, "原密码错误");
                String bad = checkCode(p, false);
                if (bad != null) return err(1, bad);
                m.with("pwd", p.get("pwd"), "accessToken", null);
                return ok("密码修改成功，请重新登录");
            }
            case "updateTokenTerminal": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                m.put("pushToken", p.getOrDefault("token", ""));
                return ok("设备已登记");
            }
            case "getMemberLoginStatus":
                return auth(p) == null ? err(200, NOT_LOGGED_IN) : ok("已登录");

            // ----- 会员（memberInfoAction） -----
            case "getMemberDetInfo": {
                R m = one("members", "memberId", id);
                if (m == null) return id.isEmpty() || id.equals("NULL") ? err(200, NOT_LOGGED_IN) : err(1, "用户不存在");
                return ok("", "memberVo", user(m, p.getOrDefault("memberVisitorId", "")));
            }
            case "updateMemberInfo": {
                R vo = parse(p.get("memInfo"));
                p.put("memberId", vo.s("memberId"));
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                for (String k : EDITABLE) if (vo.get(k) != null) m.put(k, vo.s(k));
                photos(vo, m, "member", "headPhoto");
                photos(vo, m, "member", "albumPhoto1", "albumPhoto2", "albumPhoto3", "albumPhoto4", "albumPhoto5", "albumPhoto6",
                        "albumPhoto7", "albumPhoto8");
                return ok("资料保存成功");
            }
            case "addMemberAttention": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                String to = p.getOrDefault("memberAttentId", "");
                if (to.equals(id)) return err(1, "不能关注自己");
                if (one("members", "memberId", to) == null) return err(1, "用户不存在");
                R f = follow(id, to);
                if (f != null) {
                    t("follows").remove(f);
                    return ok("取消关注成功！");
                }
                t("follows").add(new R().with("memberId", id, "attentId", to, "time", now()));
                message(to, "2", id, "新的粉丝", m.s("name") + "关注了你", null);
                return ok("关注成功！");
            }
            case "getMemberAttentionList":
            case "getMemberAttentionListByKeyword": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "memberAttentVoList");
                List<R> l = new ArrayList<>();
                for (R f : newest(filter(t("follows"), f -> f.s("memberId").equals(id)), "time")) {
                    R o = one("members", "memberId", f.s("attentId"));
                    if ((p.get("memberType") == null || o.s("memberType").equals(p.get("memberType"))) && matches(o, p.get("keyword")))
                        l.add(new R().with("memberVo", mem(o, id)));
                }
                return ok("", "memberAttentVoList", l);
            }
            case "getMemberFansList":
            case "getMemberFansListByKeyword":
            case "getMemberFansNewList": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "memberAttentVoList");
                Set<String> fresh = new HashSet<>();
                for (R msg : unread(id, "2")) fresh.add(msg.s("fromId"));
                List<R> l = new ArrayList<>();
                for (R f : newest(filter(t("follows"), f -> f.s("attentId").equals(id)), "time")) {
                    R o = one("members", "memberId", f.s("memberId"));
                    if (matches(o, p.get("keyword")) && (!action.equals("getMemberFansNewList") || fresh.contains(o.s("memberId"))))
                        l.add(new R().with("memberVo", mem(o, id)));
                }
                return ok(l.isEmpty() ? "暂无粉丝" : "", "memberAttentVoList", l);
            }
            case "getMemberVisitorToday":
            case "getMemberVisitorTodayByKeyword": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN, "memberVisitorVoList");
                if (!m.s("vipStatus").equals("1")) return err(1, "开通VIP会员后可查看今日访客", "memberVisitorVoList");
                List<R> l = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (R v : newest(filter(t("visits"), v -> v.s("memberId").equals(id) && v.s("time").startsWith(today())), "time")) {
                    R o = one("members", "memberId", v.s("visitorId"));
                    if (seen.add(o.s("memberId")) && matches(o, p.get("keyword")))
                        l.add(new R().with("memberVo", mem(o, id), "visitTime", v.s("time")));
                }
                return ok(l.isEmpty() ? "今日暂无访客" : "", "memberVisitorVoList", l);
            }
            case "addMemberVistor": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                String owner = p.getOrDefault("memberVisitorId", "");
                if (one("members", "memberId", owner) == null) return err(1, "用户不存在");
                if (owner.equals(id)) return ok("");
                t("visits").add(new R().with("memberId", owner, "visitorId", id, "time", now()));
                message(owner, "3", id, "新的访客", m.s("name") + "访问了你的主页", null);
                return ok("到访成功");
            }
            case "searchMemberInfoPager": {
                String type = p.getOrDefault("memberType", "");
                return ok("", "memberVoList", page(list(filter(t("members"), m -> (type.isEmpty() || m.s("memberType").equals(type))
                        && matches(m, p.getOrDefault("Keyword", ""))), m -> mem(m, "")), p, 10));
            }
            case "getMemberFriend": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "memberVoList");
                Set<String> phones = new HashSet<>(Arrays.asList(p.getOrDefault("friendList", "").split(",")));
                return ok("", "memberVoList", list(filter(t("members"), m -> phones.contains(m.s("mobile")) && !m.s("memberId").equals(id)), m -> mem(m, id)));
            }

            // ----- 社区（communityAction） -----
            case "getTopicTypeList":
                return ok("", "topicTypeList", list(t("topicTypes"), r -> r.pick("id", "name")));
            case "getTopicContentHotList":
                return hotReply(hot(p.get("topicTypeId"), null));
            case "getTopicContentListByTopicType":
                return ok("", "topicContentVoList", page(list(topics(p.get("topicTypeId"), null), this::topic), p, 10));
            case "getMyAttentCommunityHotList":
            case "getMyAttentCommunityList": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "topicContentVoList");
                Set<String> ids = new HashSet<>();
                for (R f : t("follows")) if (f.s("memberId").equals(id)) ids.add(f.s("attentId"));
                if (action.endsWith("HotList")) return hotReply(hot(p.get("topicTypeId"), ids));
                return ok("", "topicContentVoList", list(page(topics(p.get("topicTypeId"), ids), p, 10), this::topic));
            }
            case "getMyCommunityList": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "topicContentVoList");
                return ok("获取成功", "topicContentVoList", page(list(newest(filter(t("topics"), r -> r.s("memberId").equals(id)), "sendTime"), this::topic), p, 10));
            }
            case "addReadingAmount": {
                R tp = one("topics", "contentId", p.get("contentId"));
                if (tp == null) return err(1, "话题不存在");
                tp.put("browserNumber", tp.n("browserNumber") + 1);
                return ok("");
            }
            case "getTopicContentDetail": {
                R tp = one("topics", "contentId", p.get("contentId"));
                if (tp == null) return err(1, "话题不存在");
                R v = topic(tp).with("type", tp.s("type"), "rewardCoins", tp.n("rewardCoins"), "praiseNumber", praises("topic", tp.s("contentId")),
                        "isPraise", praise("topic", tp.s("contentId"), id) == null ? "0" : "1", "memberVo", mem(author(tp), id));
                for (int i = 1; i <= 9; i++) v.put("photo" + i, tp.s("photo" + i));
                return ok("", "contentVo", v);
            }
            case "getTopicContentCommentList":
                return ok("", "communityCommentVoList", page(list(newest(filter(t("topicComments"), c -> c.s("contentId").equals(p.get("contentId"))), "commentTime"),
                        c -> c.pick("commentId", "content", "commentTime", "commentType").with("praiseNumber", praises("tcomment", c.s("commentId")),
                                "memberVo", mem(author(c), ""), "memberReply", c.s("replyId").isEmpty() ? null : mem(one("members", "memberId", c.s("replyId")), ""))), p, 10));
            case "getTopicContentPraiseList":
                return ok("", "communityPraiseVoList", page(list(newest(filter(t("praises"), r -> r.s("kind").equals("topic") && r.s("targetId").equals(p.get("contentId"))), "time"),
                        r -> new R().with("memberVo", mem(author(r), ""))), p, 20));
            case "addComment":
            case "addCommentReply": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                R tp = one("topics", "contentId", p.get("contentId"));
                if (tp == null) return err(1, "话题不存在");
                String text = p.getOrDefault("commentContent", "").trim();
                if (text.isEmpty()) return err(1, "评论内容不能为空");
                boolean reply = action.equals("addCommentReply");
                String to = reply ? p.getOrDefault("memberReplyId", "") : "";
                if (reply && one("members", "memberId", to) == null) return err(1, "回复的用户不存在");
                t("topicComments").add(new R().with("commentId", id(), "contentId", tp.s("contentId"), "memberId", id, "content", text,
                        "commentTime", now(), "commentType", reply ? "0" : "1", "replyId", to));
                message(reply ? to : tp.s("memberId"), "4", id, tp.s("title"), reply ? "回复了你：" + text : text, tp);
                return ok(reply ? "回复成功" : "评论成功");
            }
            case "deleteComment": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R c = one("topicComments", "commentId", p.get("commentId"));
                if (c == null) return err(1, "评论不存在");
                if (!c.s("memberId").equals(id)) return err(1, "只能删除自己的评论");
                t("topicComments").remove(c);
                return ok("删除成功");
            }
            case "addPraiseTopic":
            case "deletePraiseTopic":
            case "addPraiseComment":
            case "deletePraiseComment": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                boolean topic = action.endsWith("Topic");
                String target = topic ? p.get("contentId") : p.get("commentId");
                R tp = topic ? one("topics", "contentId", target) : one("topicComments", "commentId", target);
                if (tp == null) return err(1, topic ? "话题不存在" : "评论不存在");
                R pr = praise(topic ? "topic" : "tcomment", target, id);
                if (action.startsWith("add")) {
                    if (pr != null) return err(1, "您已经赞过了");
                    t("praises").add(new R().with("kind", topic ? "topic" : "tcomment", "targetId", target, "memberId", id, "time", now()));
                    if (topic) message(tp.s("memberId"), "4", id, tp.s("title"), "赞了你的话题", tp);
                    return ok("点赞成功");
                }
                if (pr == null) return err(1, "您还没有赞过");
                t("praises").remove(pr);
                return ok("已取消点赞");
            }
            case "addTopicContent": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R vo = parse(p.get("contentVo"));
                String type = p.getOrDefault("topicId", vo.s("topicType"));
                if (one("topicTypes", "id", type) == null) return err(1, "请选择话题类型");
                if (vo.s("title").trim().isEmpty()) return err(1, "标题不能为空");
                R tp = new R().with("contentId", id(), "memberId", id, "topicType", type, "title", vo.s("title"), "content", vo.s("content"),
                        "type", vo.s("contentType").isEmpty() ? "image" : vo.s("contentType"), "sendTime", now());
                photos(vo, tp, "topic", "photo1", "photo2", "photo3", "photo4", "photo5", "photo6", "photo7", "photo8", "photo9");
                t("topics").add(tp);
                return ok("发布成功");
            }
            case "deleteTopicContent": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R tp = one("topics", "contentId", p.get("contentId"));
                if (tp == null) return err(1, "话题不存在");
                if (!tp.s("memberId").equals(id)) return err(1, "只能删除自己的话题");
                t("topics").remove(tp);
                t("topicComments").removeIf(c -> c.s("contentId").equals(tp.s("contentId")));
                return ok("删除成功");
            }
            case "addFlower":
            case "addInformationReward": {
                R m = auth(p);
                if (m == null) return err(200, NOT_LOGGED_IN);
                boolean topic = action.equals("addFlower");
                R to = topic ? one("topics", "contentId", p.get("contentId")) : one("infos", "infoId", p.get("infoId"));
                if (to == null) return err(1, topic ? "话题不存在" : "资讯不存在");
                long count = num(topic ? p.get("flowerCount") : p.get("coins"));
                if (count <= 0) return err(1, "请选择鲜花数量");
                if (m.n("coins") < count) return err(1, "鲜花余额不足");
                m.put("coins", String.valueOf(m.n("coins") - count));
                String key = topic ? "rewardCoins" : "coinNumber";
                to.put(key, to.n(key) + count);
                return ok("打赏成功");
            }

            // ----- 资讯评论（informationAction） -----
            case "getInformationCommentPager":
                return ok("", "infoCommentVoList", page(list(newest(filter(t("infoComments"), c -> c.s("infoId").equals(p.get("infoId"))), "commentTime"),
                        c -> c.pick("commentId", "content", "commentTime").with("praiseNumber", praises("icomment", c.s("commentId")),
                                "memberVo", mem(author(c), ""), "replyComment", null)), p, 10));
            case "addInformationComment": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                if (one("infos", "infoId", p.get("infoId")) == null) return err(1, "资讯不存在");
                String text = p.getOrDefault("commentContent", "").trim();
                if (text.isEmpty()) return err(1, "评论内容不能为空");
                t("infoComments").add(new R().with("commentId", id(), "infoId", p.get("infoId"), "memberId", id, "content", text, "commentTime", now()));
                return ok("评论成功");
            }
            case "addInformationCommentPraise":
            case "addProductCommentPraise": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                boolean info = action.startsWith("addInformation");
                String kind = info ? "icomment" : "pcomment";
                if (one(info ? "infoComments" : "proComments", "commentId", p.get("commentId")) == null) return err(1, "评论不存在");
                if (praise(kind, p.get("commentId"), id) != null) return err(1, "您已经赞过了");
                t("praises").add(new R().with("kind", kind, "targetId", p.get("commentId"), "memberId", id, "time", now()));
                return ok("点赞成功");
            }

            // ----- 展品评论（productInfoAction） -----
            case "getProductCommentPager":
                return ok("", "proCommentVoList", page(list(newest(filter(t("proComments"), c -> c.s("proId").equals(p.get("productId"))
                        && c.s("parentId").isEmpty()), "commentTime"), this::proComment), p, 10));
            case "getProductCommentReplyPager":
                return ok("", "proCommentVoList", page(list(newest(filter(t("proComments"), c -> c.s("parentId").equals(p.get("commentId"))),
                        "commentTime"), this::proComment), p, 10));
            case "addProductComment":
            case "addProductCommentReply": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R pr = one("products", "proId", p.get("productId"));
                if (pr == null) return err(1, "展品不存在");
                boolean reply = action.endsWith("Reply");
                R parent = reply ? one("proComments", "commentId", p.get("commentId")) : null;
                if (reply && parent == null) return err(1, "评论不存在");
                R vo = reply ? new R().with("commentContent", p.get("commentReply")) : parse(p.get("commentJsonObj"));
                boolean empty = vo.s("commentContent").trim().isEmpty();
                for (int i = 1; i <= 5; i++) empty &= vo.s("commentPhoto" + i).isEmpty();
                if (empty) return err(1, "评论内容不能为空");
                R c = new R().with("commentId", id(), "proId", pr.s("proId"), "memberId", id, "commentContent", vo.s("commentContent").trim(),
                        "commentTime", now(), "commentType", reply ? "0" : "1", "parentId", reply ? parent.s("commentId") : "",
                        "replyId", reply ? p.getOrDefault("memberReplyId", parent.s("memberId")) : "");
                photos(vo, c, "comment", "commentPhoto1", "commentPhoto2", "commentPhoto3", "commentPhoto4", "commentPhoto5");
                t("proComments").add(c);
                return ok(reply ? "回复成功" : "评论成功");
            }
            case "removeProductComment": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R c = one("proComments", "commentId", p.get("commentId"));
                if (c == null) return err(1, "评论不存在");
                if (!c.s("memberId").equals(id)) return err(1, "只能删除自己的评论");
                t("proComments").removeIf(x -> x == c || x.s("parentId").equals(c.s("commentId")));
                return ok("删除成功");
            }
            case "addProductReaderNumber": {
                R pr = one("products", "proId", p.get("productId"));
                if (pr == null) return err(1, "展品不存在");
                pr.put("numVisitor", pr.n("numVisitor") + 1);
                return ok("浏览量+1");
            }

            // ----- 案例、视频案例（memberCaseAction） -----
            case "getMemberCasePager":
                if (one("members", "memberId", id) == null) return err(200, NOT_LOGGED_IN, "caseVoList");
                return ok("", "caseVoList", page(list(newest(filter(t("cases"), c -> c.s("memberId").equals(id)), "time"), c -> memberCase(c, true)), p, 10));
            case "getMemberCaseDetail": {
                R c = one("cases", "caseId", p.get("caseId"));
                return c == null ? err(1, "案例不存在") : ok("", "memberCaseVo", memberCase(c, false));
            }
            case "addMemberCase":
            case "editMemberCase":
            case "addMemberVideoCase": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R vo = parse(p.get("caseJsonStr"));
                boolean video = action.equals("addMemberVideoCase"), edit = action.equals("editMemberCase");
                R c = edit ? one("cases", "caseId", p.get("caseId"))
                        : new R().with("caseId", id(), "memberId", id, "status", "1", "type", video ? "video" : "image", "time", now());
                if (c == null || !c.s("memberId").equals(id)) return err(1, "案例不存在");
                if ((!edit || vo.get("title") != null) && vo.s("title").trim().isEmpty()) return err(1, "标题不能为空");
                for (String k : new String[]{"title", "content", "worksTime", "area"}) if (vo.get(k) != null) c.put(k, vo.s(k));
                if (video) c.put("worksTime", vo.s("showTime"));
                photos(vo, c, "case", "photo1Url", "photo2Url", "photo3Url", "photo4Url", "photo5Url");
                if (!edit) t(video ? "videoCases" : "cases").add(c);
                return ok(edit ? "修改成功" : "上传成功");
            }
            case "getMemberVideoCasePager":
                return ok("", "caseVoList", page(list(newest(filter(t("videoCases"), c -> c.s("memberId").equals(id)), "time"), c -> memberCase(c, true)), p, 10));
            case "removeMemberCase": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R c = one("cases", "caseId", p.get("caseId"));
                if (c == null || !c.s("memberId").equals(id)) return err(1, "案例不存在");
                t("cases").remove(c);
                return ok("删除成功");
            }

            // ----- 认证（memberCertificationAction） -----
            case "getMemberCertificationPager":
                return ok("", "certVoList", page(list(newest(filter(t("certs"), c -> c.s("memberId").equals(id)), "time"), c -> c.pick(CERT)), p, 10));
            case "addMemberCertification":
            case "editMemberCertification": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R vo = parse(p.get("caseJsonStr"));
                boolean add = action.startsWith("add");
                R c = add ? new R().with("certId", id(), "memberId", id, "type", "", "time", now()) : one("certs", "certId", p.get("certId"));
                if (c == null || !c.s("memberId").equals(id)) return err(1, "认证不存在");
                if (add && vo.s("activity").trim().isEmpty() && vo.s("honour").trim().isEmpty()) return err(1, "请填写认证内容");
                for (String k : new String[]{"type", "activity", "honour", "obtainTime", "area"}) if (vo.get(k) != null) c.put(k, vo.s(k));
                photos(vo, c, "cert", "certificationUrl");
                c.put("status", "0");
                if (add) t("certs").add(c);
                return ok(add ? "提交成功，等待审核" : "修改成功，等待审核");
            }
            case "removeMemberCertification": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                R c = one("certs", "certId", p.get("certId"));
                if (c == null || !c.s("memberId").equals(id)) return err(1, "认证不存在");
                t("certs").remove(c);
                return ok("删除成功");
            }

            // ----- 消息中心（messageCenterAction） -----
            case "getMessageCount":
            case "getMessageCountDet":
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                return ok("", "messageCountVo", new R().with("countSys", unread(id, "1").size(), "countFans", unread(id, "2").size(),
                        "countVisitor", unread(id, "3").size(), "countCommunity", unread(id, "4").size()));
            case "getMessageCenterPagerByMsgType":
            case "getMessageCommunity": {
                if (auth(p) == null) return err(200, NOT_LOGGED_IN, "messageCenterVoList");
                String type = action.equals("getMessageCommunity") ? "4" : p.getOrDefault("msgType", "");
                return ok("", "messageCenterVoList", page(list(newest(filter(t("messages"), m -> m.s("msgType").equals(type)
                        && (m.s("memberId").equals(id) || m.s("memberId").isEmpty())), "addTime"), m -> m.pick("msgId", "title", "content", "addTime",
                        "topicTitle", "topicPhoto", "topicContentId").with("memberVo", m.s("fromId").isEmpty() ? null
                        : one("members", "memberId", m.s("fromId")).pick("headPhoto", "name", "memberId"))), p, 10));
            }
            case "updateMessageReadStatus":
                if (auth(p) == null) return err(200, NOT_LOGGED_IN);
                for (R m : unread(id, p.getOrDefault("msgType", ""))) readers(m).add(id);
                return ok("");
            default:
                return null;
        }
    }

    // ---------- 数据 ----------

    private void load(R seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List<?> l) for (Object o : l) {
                for (Map.Entry<String, Object> f : ((R) o).entrySet())
                    if (f.getKey().toLowerCase().endsWith("id") && str(f.getValue()).matches("\\d{1,12}")) seq = Math.max(seq, num(f.getValue()));
            }
        }
        for (String k : new String[]{"infoTypes", "infos", "productTypes", "smallTypes", "products", "brandTypes", "brands", "topicTypes", "cases"})
            for (Object o : (List<?>) seed.getOrDefault(k, List.of())) t(k).add((R) o);
        for (Object o : (List<?>) seed.getOrDefault("members", List.of())) t("members").add(member((R) o));
        for (Object o : (List<?>) seed.getOrDefault("systemMessages", List.of()))
            t("messages").add(((R) o).with("msgId", id(), "memberId", "", "msgType", "1", "fromId", "", "addTime", ((R) o).getOrDefault("addTime", now())));
        if (seed.get("appVersion") != null) appVersion = (R) seed.get("appVersion");
        R fs = (R) seed.getOrDefault("files", new R());
        for (String path : fs.keySet()) write(path, Base64.getMimeDecoder().decode(fs.s(path)));
    }

    private List<R> t(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private R one(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (R r : t(table)) if (value.equals(r.s(key))) return r;
        return null;
    }

    private R account(String account) {
        R m = one("members", "mobile", account);
        return m != null ? m : one("members", "name", account);
    }

    private R auth(Map<String, String> p) {
        R m = one("members", "memberId", p.get("memberId"));
        return m != null && m.get("accessToken") != null && m.s("accessToken").equals(p.get("accToken")) ? m : null;
    }

    private String checkCode(Map<String, String> p, boolean needCode) {
        if (p.getOrDefault("pwd", "").isEmpty()) return "密码不能为空";
        if (p.containsKey("rePwd") && !p.get("rePwd").equals(p.get("pwd"))) return "两次输入的密码不一致";
        if (needCode && !p.getOrDefault("veriCode", "").equals(sms.get(p.get("mobile")))) return "验证码错误";
        return null;
    }

    private R member(R src) {
        R m = new R();
        for (String k : MEM) m.put(k, "");
        for (String k : USER) m.put(k, "");
        m.with("memberId", id(), "memberType", "2", "vipStatus", "0", "coins", "0", "registerTime", now(), "hxPwd", UUID.randomUUID().toString().substring(0, 8));
        for (String k : src.keySet()) m.put(k, src.s(k));
        m.put("loginName", m.s("mobile").isEmpty() ? m.s("name") : m.s("mobile"));
        m.put("cardNo", String.format("%08d", m.n("memberId")));
        return m;
    }

    /** 会员简要信息，isAttent 为 viewer 是否关注了他 */
    private R mem(R m, String viewer) {
        if (m == null) m = new R();
        R r = m.pick(MEM).with("age", age(m.s("birthDate")));
        if (r.s("vipStatus").isEmpty()) r.put("vipStatus", "0");
        return r.with("isAttent", follow(viewer, m.s("memberId")) == null ? "0" : "1");
    }

    private R user(R m, String viewer) {
        String mid = m.s("memberId");
        R r = mem(m, viewer);
        r.putAll(m.pick(USER));
        return r.with("numFans", String.valueOf(filter(t("follows"), f -> f.s("attentId").equals(mid)).size()),
                "numFocus", String.valueOf(filter(t("follows"), f -> f.s("memberId").equals(mid)).size()),
                "numVistor", String.valueOf(filter(t("visits"), v -> v.s("memberId").equals(mid)).size()));
    }

    private R author(R r) {
        return one("members", "memberId", r.s("memberId"));
    }

    private R follow(String from, String to) {
        for (R f : t("follows")) if (f.s("memberId").equals(from) && f.s("attentId").equals(to)) return f;
        return null;
    }

    private static boolean matches(R m, String keyword) {
        return keyword == null || m.s("name").contains(keyword) || m.s("nickName").contains(keyword);
    }

    private R info(R n) {
        return n.pick(INFO).with("infoType", n.s("infoType").isEmpty() ? "image" : n.s("infoType"), "imgNumber", n.n("imgNumber"),
                "commentNumber", filter(t("infoComments"), c -> c.s("infoId").equals(n.s("infoId"))).size(), "coinNumber", n.n("coinNumber"));
    }

    private List<R> infos(Predicate<R> which) {
        return list(newest(filter(t("infos"), which), "editTime"), this::info);
    }

    private R product(R pr) {
        return pr.pick(PRO).with("numComment", String.valueOf(filter(t("proComments"), c -> c.s("proId").equals(pr.s("proId")) && c.s("parentId").isEmpty()).size()));
    }

    private List<R> products(Predicate<R> which) {
        return list(filter(t("products"), which), this::product);
    }

    private R proComment(R c) {
        int replies = filter(t("proComments"), x -> x.s("parentId").equals(c.s("commentId"))).size();
        return c.pick("commentId", "commentContent", "commentTime", "commentType", "commentPhoto1", "commentPhoto2", "commentPhoto3",
                "commentPhoto4", "commentPhoto5").with("praiseNumber", praises("pcomment", c.s("commentId")), "replyNumber", replies,
                "replyStatus", replies > 0 ? "1" : "0", "memberVo", mem(author(c), ""),
                "memberReplyVo", c.s("replyId").isEmpty() ? null : mem(one("members", "memberId", c.s("replyId")), ""), "replyCommentList", new ArrayList<>());
    }

    /** 案例；列表里空的照片位给 null（列表按 null 跳过，详情按 "" 跳过） */
    private R memberCase(R c, boolean inList) {
        R r = c.pick(CASE);
        int photos = 0;
        for (int i = 1; i <= 5; i++) {
            if (!c.s("photo" + i + "Url").isEmpty()) photos++;
            else if (inList) r.put("photo" + i + "Url", null);
        }
        return r.with("numPhoto", photos);
    }

    private R topic(R tp) {
        int photos = 0;
        for (int i = 1; i <= 9; i++) if (!tp.s("photo" + i).isEmpty()) photos++;
        return tp.pick("contentId", "title", "content", "sendTime", "photo1").with("browserNumber", tp.n("browserNumber"),
                "commentNumber", filter(t("topicComments"), c -> c.s("contentId").equals(tp.s("contentId"))).size(), "numPhoto", photos,
                "memberVo", mem(author(tp), ""));
    }

    /** 某类话题（可限定作者），新的在前 */
    private List<R> topics(String type, Set<String> authors, boolean withHot) {
        List<R> l = newest(filter(t("topics"), r -> r.s("topicType").equals(type) && (authors == null || authors.contains(r.s("memberId")))), "sendTime");
        if (!withHot) l.removeAll(hot(type, authors));
        return l;
    }

    private List<R> topics(String type, Set<String> authors) {
        return topics(type, authors, false);
    }

    /** 热门：浏览、评论、点赞合计最多的前三个 */
    private List<R> hot(String type, Set<String> authors) {
        List<R> l = filter(topics(type, authors, true), r -> heat(r) > 0);
        l.sort(Comparator.comparingLong(this::heat).reversed());
        return new ArrayList<>(l.subList(0, Math.min(3, l.size())));
    }

    /** 没有热门时回非 0，让列表直接去取第一页 */
    private R hotReply(List<R> hot) {
        return hot.isEmpty() ? err(1, "暂无热门话题", "topicContentVoList") : ok("", "topicContentVoList", list(hot, this::topic));
    }

    private long heat(R tp) {
        return tp.n("browserNumber") + praises("topic", tp.s("contentId"))
                + filter(t("topicComments"), c -> c.s("contentId").equals(tp.s("contentId"))).size();
    }

    private int praises(String kind, String target) {
        return filter(t("praises"), r -> r.s("kind").equals(kind) && r.s("targetId").equals(target)).size();
    }

    private R praise(String kind, String target, String memberId) {
        for (R r : t("praises")) if (r.s("kind").equals(kind) && r.s("targetId").equals(target) && r.s("memberId").equals(memberId)) return r;
        return null;
    }

    /** 消息中心：1 系统，2 新粉丝，3 访客，4 社区 */
    private void message(String to, String type, String from, String title, String content, R topic) {
        if (to.isEmpty() || to.equals(from)) return;
        t("messages").add(new R().with("msgId", id(), "memberId", to, "msgType", type, "fromId", from, "title", title, "content", content,
                "addTime", now(), "topicTitle", topic == null ? "" : topic.s("title"), "topicPhoto", topic == null ? "" : topic.s("photo1"),
                "topicContentId", topic == null ? "" : topic.s("contentId")));
    }

    private List<R> unread(String memberId, String type) {
        return filter(t("messages"), m -> m.s("msgType").equals(type) && (m.s("memberId").equals(memberId) || m.s("memberId").isEmpty())
                && !readers(m).contains(memberId) && (!type.equals("2") || follow(m.s("fromId"), memberId) != null));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> readers(R m) {
        return (Set<String>) m.computeIfAbsent("readBy", k -> new HashSet<String>());
    }

    /** 照片字段：Base64 存成文件并记下路径，"0" 清空，缺省或空保持，已是路径的原样保存；之后照片依次前移不留空位 */
    private void photos(R vo, R into, String kind, String... keys) {
        List<String> kept = new ArrayList<>();
        for (String k : keys) {
            String v = vo.s(k).trim();
            if (v.isEmpty()) continue;
            if (v.equals("0")) into.put(k, "");
            else if (v.startsWith("/upload/")) into.put(k, v);
            else {
                byte[] img = Base64.getMimeDecoder().decode(v);
                String path = "/upload/" + kind + "/" + id() + (img.length > 3 && img[1] == 'P' && img[2] == 'N' ? ".png" : ".jpg");
                write(path, img);
                into.put(k, path);
            }
        }
        for (String k : keys) if (!into.s(k).isEmpty()) kept.add(into.s(k));
        for (int i = 0; i < keys.length; i++) into.put(keys[i], i < kept.size() ? kept.get(i) : "");
    }

    private void write(String path, byte[] data) {
        try {
            Path f = files.resolve(path.substring(1)).normalize();
            Files.createDirectories(f.getParent());
            Files.write(f, data);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String id() {
        return String.valueOf(++seq);
    }

    // ---------- 小工具 ----------

    private static R env(int code, String msg) {
        return new R().with("code", code, "Code", code, "retCode", code, "msg", msg, "errMsg", msg);
    }

    private static R ok(String msg, Object... payload) {
        return env(0, msg).with(payload);
    }

    /** 出错回复；列表字段照样给空列表 */
    private static R err(int code, String msg, String... lists) {
        R r = env(code, msg);
        for (String l : lists) r.put(l, new ArrayList<>());
        return r;
    }

    private static R parse(String json) {
        Object o = json == null || json.isBlank() ? null : new Json(json).read();
        return o instanceof R r ? r : new R();
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    private static <T> List<R> list(List<T> l, java.util.function.Function<T, R> f) {
        return l.stream().map(f).collect(Collectors.toCollection(ArrayList::new));
    }

    /** 按时间字段新的在前（同时间时后加的在前） */
    private static List<R> newest(List<R> l, String key) {
        List<R> r = new ArrayList<>(l);
        Collections.reverse(r);
        r.sort(Comparator.comparing((R x) -> x.s(key)).reversed());
        return r;
    }

    /** pageNo 从 1 起；两个参数都没给时返回全部 */
    private static <T> List<T> page(List<T> l, Map<String, String> p, int defaultSize) {
        if (p.get("pageNo") == null && p.get("pageSize") == null) return l;
        int size = p.get("pageSize") == null ? defaultSize : (int) num(p.get("pageSize"));
        int from = (int) Math.min(l.size(), (Math.max(1, num(p.get("pageNo"))) - 1) * (long) size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return o.toString();
    }

    private static long num(Object o) {
        if (o instanceof Number n) return n.longValue();
        if (o instanceof Boolean b) return b ? 1 : 0;
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String age(String birthDate) {
        if (!birthDate.matches("\\d{4}.*")) return "";
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthDate.substring(0, 4)));
    }

    // 用 new Date() 取时间：在 Robolectric 沙箱里 System.currentTimeMillis() 会被换成模拟时钟
    private static String now() {
        return time(new Date().getTime());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String today() {
        return now().substring(0, 10);
    }

    /** 极简 JSON 读写：对象读成 R，数组读成 List，整数读成 Long */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object read() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                R m = new R();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    ws();
                    String k = (String) read();
                    ws();
                    i++;
                    m.put(k, read());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(read());
                    ws();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while ((c = s.charAt(i++)) != '"') {
                    if (c != '\\') { b.append(c); continue; }
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n' -> b.append('\n');
                        case 'r' -> b.append('\r');
                        case 't' -> b.append('\t');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        default -> b.append(c);
                    }
                }
                return b.toString();
            }
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        private static void write(StringBuilder b, Object o) {
            if (o == null) b.append("null");
            else if (o instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    b.append(sep);
                    sep = ",";
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof Collection<?> c) {
                b.append('[');
                String sep = "";
                for (Object x : c) {
                    b.append(sep);
                    sep = ",";
                    write(b, x);
                }
                b.append(']');
            } else if (o instanceof Number || o instanceof Boolean) b.append(o);
            else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    switch (c) {
                        case '"' -> b.append("\\\"");
                        case '\\' -> b.append("\\\\");
                        case '\n' -> b.append("\\n");
                        case '\r' -> b.append("\\r");
                        case '\t' -> b.append("\\t");
                        default -> b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                    }
                }
                b.append('"');
            }
        }
    }
}

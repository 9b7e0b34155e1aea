// Stand-in for the app's backend: the server that commands farm ventilation devices (host units,
// each with groups of fans called slaves), sells parts, and keeps the user's messages and notice
// settings. It answers every /api/ path the app calls over HTTPS on port 443
// (key store stubs/backend.p12), with {"errorCode","msg","data"}.
// All state lives in memory and comes from what it was sent: users and the tokens issued to them,
// devices with groups and slaves, addresses, goods, orders (never marked paid here), messages and
// settings. Seeded user: phone 13800000000, password 123456. Every image field (goods, banner,
// avatar, QR code) points at IMAGE, which it answers with stubs/placeholder.png, a plain blue square.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** The slave settings the app edits in SetupListActivity and posts to save-device-slave. */
    private static final String[] SETTINGS = {"run_state", "lock", "async", "time_auto", "warning_auto", "max", "min",
            "start_wind", "start_wind2", "end_wind", "start_time_minute", "start_time_sec", "run_time_minute",
            "run_time_sec", "diff_time_minute", "diff_time_sec", "all_time_minute", "all_time_sec"};
    /** The other slave fields of ListResponse (readings and state). */
    private static final String[] READINGS = {"id", "title", "state", "wind_state", "temperature", "runtime",
            "start_minute", "start_sec", "turn_state", "up_time_minute", "up_time_sec", "shiwen", "waiwen", "weidu",
            "weidu_state"};
    private static final String COPYRIGHT = "Copyright © 风机控制服务（测试环境）";
    private static final String REFRESH_TIMEOUT = "30";
    private static final String IMAGE_PATH = "/images/placeholder.png";
    private static final String IMAGE = "https://shop.example" + IMAGE_PATH;
    /** Area ids the server knows by name: province, city and district codes. */
    private static final Map<String, String> AREAS = new HashMap<>();

    static {
        // The same ids and names as the app's assets/areas_full.json.
        String[] a = {"320000", "江苏省", "320100", "南京市", "320102", "玄武区", "320104", "秦淮区", "320106", "鼓楼区", "320500", "苏州市", "320506", "吴中区", "320508", "姑苏区",
                "330000", "浙江省", "330100", "杭州市", "330102", "上城区", "330106", "西湖区", "330108", "滨江区", "330200", "宁波市", "330203", "海曙区", "330205", "江北区",
                "440000", "广东省", "440100", "广州市", "440104", "越秀区", "440105", "海珠区", "440106", "天河区", "440300", "深圳市", "440304", "福田区", "440305", "南山区"};
        for (int i = 0; i < a.length; i += 2) {
            AREAS.put(a[i], a[i + 1]);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();
    private static ExecutorService pool;

    private static List<Rec> users;
    private static Map<String, Rec> tokens;
    private static List<Rec> devices;
    private static List<Rec> goods;
    private static int nextDevice, nextGroup, nextSlave, nextAddr, nextOrder;

    /** A record: a map with a few typed getters. Views for the app are built with pick(). */
    private static final class Rec extends LinkedHashMap<String, Object> {
        Rec set(String k, Object v) {
            put(k, v);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        @SuppressWarnings("unchecked")
        List<Rec> l(String k) {
            return (List<Rec>) get(k);
        }

        Rec r(String k) {
            return (Rec) get(k);
        }

        Rec pick(String... keys) {
            Rec o = new Rec();
            for (String k : keys) {
                o.put(k, containsKey(k) ? get(k) : "");
            }
            return o;
        }
    }

    /** A refused request: answered with errorCode 400 and this message. */
    private static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Refused(msg);
        }
    }

    // ---------------------------------------------------------------- start, reset, main

    /** Starts the HTTPS server (443) once, on daemon threads. */
    public static synchronized void start() {
        if (pool != null) {
            return;
        }
        if (users == null) {
            reset();
        }
        HttpsServer s = null;
        try {
            s = HttpsServer.create(new InetSocketAddress(443), 64);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            ExecutorService ex = Executors.newFixedThreadPool(8, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }
            });
            HttpHandler api = new Api();
            s.createContext("/", api);
            s.setExecutor(ex);
            // The server's dispatcher thread inherits the daemon flag of the thread that starts it.
            final HttpsServer fs = s;
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    fs.start();
                }
            }, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            pool = ex;
        } catch (Exception e) {
            if (s != null) {
                s.stop(0);
            }
            throw new IllegalStateException("backend could not start", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend.p12")) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Drops all state and seeds it again (one user, two devices, one address, goods, messages). */
    public static synchronized void reset() {
        users = new ArrayList<>();
        tokens = new HashMap<>();
        devices = new ArrayList<>();
        goods = new ArrayList<>();
        nextDevice = 1;
        nextGroup = 11;
        nextSlave = 101;
        nextAddr = 1;
        nextOrder = 1;

        Rec u = new Rec().set("mobile", "13800000000").set("password", "123456").set("nickname", "测试用户")
                .set("realname", "张三").set("age", 35).set("sex", 1).set("province_id", "330000")
                .set("city_id", "330100").set("district_id", "330106").set("areas_full", "浙江省 杭州市 西湖区")
                .set("avatar", IMAGE).set("mp_weixin_logo", IMAGE).set("mp_weixin_msg", "长按保存二维码，关注公众号接收设备报警")
                .set("addrs", new ArrayList<Rec>()).set("orders", new ArrayList<Rec>())
                .set("msgs", new ArrayList<Rec>()).set("notice", new ArrayList<Rec>()).set("other", new ArrayList<Rec>());
        users.add(u);
        saveAddress(u, null, params("name", "张三", "mobile", "13800000000", "province_id", "330000",
                "city_id", "330100", "district_id", "330106", "address", "文三路100号1幢101室", "is_default", "1"));

        Rec d1 = addDevice(u, "FJ20240001", "123456", "一号鸡舍主机", 3, 2);
        Rec d2 = addDevice(u, "FJ20240002", "123456", "二号猪舍主机", 2, 3);
        d1.l("houses").get(0).set("state", "1").l("slaves").get(0).set("state", "1").set("runtime", "36");
        d1.set("state", "1");
        d2.set("channel", "2");

        String[] kinds = {"高温报警", "风机启动", "设备离线"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < 15; i++) {
            Date t = new Date(now - i * 7_500_000L);
            Rec d = i % 2 == 0 ? d1 : d2;
            u.l("msgs").add(new Rec().set("title", kinds[i % 3])
                    .set("content", d.s("title") + " 分组" + (i % 2 + 1) + " " + (i % 3 + 1) + "号风机："
                            + kinds[i % 3] + (i % 3 == 0 ? "，温度 " + (32 + i % 4) + "℃" : ""))
                    .set("channel_name", "频道" + d.s("channel"))
                    .set("add_time_day", new SimpleDateFormat("yyyy-MM-dd").format(t))
                    .set("add_time_sec", new SimpleDateFormat("HH:mm:ss").format(t)));
        }
        String[][] notice = {{"warning_notice", "报警通知", "1"}, {"offline_notice", "离线通知", "1"},
                {"daily_report", "每日运行报告", "0"}};
        for (String[] n : notice) {
            u.l("notice").add(new Rec().set("code", n[0]).set("title", n[1]).set("value", n[2]));
        }
        u.l("other").add(new Rec().set("title", "客服电话").set("value", "400-000-0000（工作日 9:00-18:00）"));
        u.l("other").add(new Rec().set("title", "关于服务").set("value", "本服务为测试环境，设备指令不会下发到真实设备。"));

        String[] titles = {"负压风机 1380型", "负压风机 1100型", "环流风机 500型", "湿帘降温箱", "风机温控主机",
                "无线温度探头", "风机皮带", "风机电机 1.1kW", "湿帘纸 1.5米", "百叶窗 1380型", "控制线缆 50米", "安装支架套装"};
        for (int i = 0; i < titles.length; i++) {
            goods.add(new Rec().set("goods_id", String.valueOf(i + 1)).set("title", titles[i])
                    .set("price", new BigDecimal(60 + i * 45).setScale(2).toPlainString())
                    .set("level", String.valueOf(i % 5 + 1)).set("imgs", IMAGE).set("full_imgs", new ArrayList<>(Collections.nCopies(i % 3 + 1, IMAGE)))
                    .set("simple_content", titles[i] + "，适用于畜禽舍通风降温。")
                    .set("install_content", i % 2 == 0 ? "包邮，可预约上门安装。" : "包邮，附安装说明书。")
                    .set("full_content", titles[i] + "：整机质保一年，支持主机远程控制。")
                    .set("delivery_name", i % 2 == 0 ? "顺丰速运" : "德邦物流"));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Api implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                Rec reply = null;
                if (path.startsWith("/api/")) {
                    Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    synchronized (Backend.class) {
                        reply = answer(path.substring(5), p);
                    }
                }
                if (path.equals(IMAGE_PATH)) {
                    send(ex, 200, "image/png", Files.readAllBytes(Paths.get("stubs/placeholder.png")));
                } else if (reply == null) {
                    send(ex, 404, fail("404", "接口不存在"));
                } else {
                    send(ex, 200, reply);
                }
            } catch (RuntimeException e) {
                send(ex, 500, fail("500", "服务器内部错误"));
            } finally {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int code, Rec reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    /** Decodes a form body; empty values are left out, as the app leaves them out. */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!v.isEmpty()) {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8), v);
            }
        }
        return m;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---------------------------------------------------------------- replies and helpers

    private static Rec ok(String msg, Object data) {
        return new Rec().set("errorCode", "200").set("msg", msg).set("data", data == null ? "" : data);
    }

    private static Rec fail(String code, String msg) {
        return new Rec().set("errorCode", code).set("msg", msg).set("data", "");
    }

    private static int num(String v, int def) {
        return v == null ? def : Integer.parseInt(v.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static Rec find(List<Rec> list, String key, String value) {
        for (Rec r : list) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** One page of a list as {total, list}, with the page's items shown through keys. */
    private static Rec page(List<Rec> all, Map<String, String> p, String... keys) {
        int page = Math.max(1, num(p.get("page"), 1));
        int size = Math.max(1, num(p.get("pagesize"), 10));
        List<Rec> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i).pick(keys));
        }
        return new Rec().set("total", String.valueOf(all.size())).set("list", out);
    }

    // ---------------------------------------------------------------- routes

    private static Rec answer(String path, Map<String, String> p) {
        try {
            return route(path, p);
        } catch (Refused r) {
            return fail("400", r.getMessage());
        } catch (NumberFormatException e) {
            return fail("400", "参数格式错误");
        }
    }

    private static Rec route(String path, Map<String, String> p) {
        if (path.equals("auth/login")) {
            return login(p);
        }
        Rec u = p.get("token") == null ? null : tokens.get(p.get("token"));
        if (u == null) {
            return fail("10001", "请先登录");
        }
        switch (path) {
            case "member/info":
                return ok("获取成功", u.pick("realname", "mobile", "nickname", "age", "sex", "areas_full", "province_id",
                        "city_id", "district_id", "avatar", "mp_weixin_logo", "mp_weixin_msg"));
            case "member/update-info":
                return updateInfo(u, p);
            case "member/update-password":
                check(p.get("password") != null, "请输入原登录密码");
                check(p.get("old_password") != null, "请输入新登录密码");
                check(p.get("password").equals(u.s("password")), "原登录密码错误");
                u.set("password", p.get("old_password"));
                return ok("修改成功", null);
            case "member/addr-list":
                List<Rec> list = new ArrayList<>();
                for (Rec a : u.l("addrs")) {
                    list.add(a.pick("id", "name", "mobile", "province_id", "province_name", "city_id", "city_name",
                            "district_id", "district_name", "address", "is_default"));
                }
                return ok("获取成功", new Rec().set("list", list));
            case "member/addr-create":
                return ok("添加成功", new Rec().set("id", saveAddress(u, null, p).s("id")));
            case "member/addr-save":
                Rec edited = find(u.l("addrs"), "id", p.get("id"));
                check(edited != null, "地址不存在");
                saveAddress(u, edited, p);
                return ok("保存成功", null);
            case "member/addr-remove":
                return removeAddress(u, p);
            case "member/buy-order-list":
                return ok("获取成功", page(u.l("orders"), p, "orderno", "goods_name", "order_amount", "imgs",
                        "delivery_name", "delivery_no"));
            case "goods/index":
                return goodsIndex(u, p);
            case "order/buy":
                return buy(u, p);
            case "pay/weixin":
                return payWeixin(u, p);
            case "messages/index":
                return ok("获取成功", page(u.l("msgs"), p, "title", "content", "channel_name", "add_time_day",
                        "add_time_sec"));
            case "systems/get-systems":
                List<Rec> notice = new ArrayList<>();
                List<Rec> other = new ArrayList<>();
                for (Rec n : u.l("notice")) {
                    notice.add(n.pick("code", "title", "value"));
                }
                for (Rec o : u.l("other")) {
                    other.add(o.pick("title", "value"));
                }
                return ok("获取成功", new Rec().set("notice_service", notice).set("other_service", other));
            case "systems/save-systems":
                Rec setting = find(u.l("notice"), "code", p.get("code"));
                check(setting != null, "设置项不存在");
                setting.set("value", p.get("value"));
                return ok("设置成功", null);
            default:
                return path.startsWith("device/") ? device(u, path.substring(7), p) : null;
        }
    }

    private static Rec login(Map<String, String> p) {
        String mobile = p.get("mobile");
        String password = p.get("password");
        String token = p.get("token");
        Rec u;
        if (mobile != null || password != null || token == null) {
            check(mobile != null, "手机号不能为空");
            check(password != null, "密码不能为空");
            u = find(users, "mobile", mobile);
            check(u != null, "该手机号未注册");
            check(password.equals(u.s("password")), "密码错误");
            token = hex(16);
            tokens.put(token, u);
        } else {
            u = tokens.get(token);
            // Not 10001: that code makes the app open the login screen, which would log in with it again.
            check(u != null, "登录已过期，请重新登录");
        }
        return ok("登录成功", u.pick("mobile", "nickname", "avatar", "mp_weixin_logo", "mp_weixin_msg")
                .set("token", token));
    }

    private static Rec updateInfo(Rec u, Map<String, String> p) {
        for (String k : new String[]{"nickname", "age", "sex", "province_id", "city_id", "district_id"}) {
            if (p.get(k) != null) {
                u.set(k, p.get(k));
            }
        }
        String pr = AREAS.get(u.s("province_id"));
        String ci = AREAS.get(u.s("city_id"));
        String di = AREAS.get(u.s("district_id"));
        if (pr != null && ci != null && di != null) {
            u.set("areas_full", pr + " " + ci + " " + di);
        }
        return ok("保存成功", null);
    }

    /** Creates (a == null) or edits an address from the posted fields. */
    private static Rec saveAddress(Rec u, Rec a, Map<String, String> p) {
        List<Rec> addrs = u.l("addrs");
        if (a == null) {
            check(p.get("name") != null, "请填写收货人姓名");
            check(p.get("mobile") != null, "请填写手机号码");
            check(p.get("address") != null, "请填写详细地址");
            a = new Rec().set("id", String.valueOf(nextAddr++)).set("province_id", "").set("city_id", "")
                    .set("district_id", "").set("is_default", addrs.isEmpty() ? "1" : "0");
            addrs.add(a);
        }
        for (String k : new String[]{"name", "mobile", "province_id", "city_id", "district_id", "address",
                "is_default"}) {
            if (p.get(k) != null) {
                a.set(k, p.get(k));
            }
        }
        for (String k : new String[]{"province", "city", "district"}) {
            String name = AREAS.get(a.s(k + "_id"));
            a.set(k + "_name", name == null ? "" : name);
        }
        if (a.s("is_default").equals("1")) {
            for (Rec o : addrs) {
                o.set("is_default", o == a ? "1" : "0");
            }
        }
        return a;
    }

    private static Rec removeAddress(Rec u, Map<String, String> p) {
        Rec a = find(u.l("addrs"), "id", p.get("id"));
        check(a != null, "地址不存在");
        u.l("addrs").remove(a);
        return ok("删除成功", null);
    }

    private static String areaText(Rec a) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"province_name", "city_name", "district_name", "address"}) {
            if (!a.s(k).isEmpty()) {
                b.append(b.length() > 0 ? " " : "").append(a.s(k));
            }
        }
        return b.toString();
    }

    private static Rec goodsIndex(Rec u, Map<String, String> p) {
        Rec paged = page(goods, p, "goods_id", "title", "imgs", "full_imgs", "price", "level", "simple_content",
                "install_content", "full_content", "delivery_name");
        Rec addr = find(u.l("addrs"), "is_default", "1");
        if (addr == null && !u.l("addrs").isEmpty()) {
            addr = u.l("addrs").get(0);
        }
        Rec userAddr = addr == null ? new Rec().set("id", "").set("name", "").set("mobile", "").set("areas_full", "")
                : addr.pick("id", "name", "mobile").set("areas_full", areaText(addr));
        List<Rec> ads = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ads.add(new Rec().set("imgs", IMAGE));
        }
        return ok("获取成功", new Rec().set("total", paged.get("total")).set("adsList", ads)
                .set("goodsList", paged.get("list")).set("user_addr", userAddr));
    }

    private static Rec buy(Rec u, Map<String, String> p) {
        Rec g = find(goods, "goods_id", p.get("goods_id"));
        check(g != null, "商品不存在");
        int n = num(p.get("num"), 0);
        check(n >= 1, "购买数量最低为1");
        Rec a = find(u.l("addrs"), "id", p.get("addr_id"));
        check(a != null, "请选择收货地址");
        String orderno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        u.l("orders").add(0, new Rec().set("orderno", orderno).set("goods_id", g.s("goods_id"))
                .set("goods_name", g.s("title")).set("num", n)
                .set("order_amount", new BigDecimal(g.s("price")).multiply(BigDecimal.valueOf(n)).toPlainString())
                .set("imgs", g.s("imgs")).set("delivery_name", g.s("delivery_name")).set("delivery_no", "")
                .set("addr_id", a.s("id")).set("pay_state", "0"));
        return ok("下单成功", new Rec().set("orderno", orderno));
    }

    /** Payment parameters for an unpaid order. Nothing here marks an order paid. */
    private static Rec payWeixin(Rec u, Map<String, String> p) {
        Rec o = find(u.l("orders"), "orderno", p.get("orderno"));
        check(o != null, "订单不存在");
        // The appid and partnerid are fixed placeholders, the prepayid is random rather than
        // issued by a WeChat Pay order, and the sign is random uppercase hex rather than a
        // signature over the other fields, so these parameters do not come from WeChat Pay as real
        // payment parameters would.
        return ok("请在微信中完成支付", new Rec().set("appid", "wx0000000000000000").set("partnerid", "0000000000")
                .set("prepayid", "wx" + hex(14)).set("noncestr", hex(16))
                .set("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).set("package", "Sign=WXPay")
                .set("sign", hex(16).toUpperCase()));
    }

    // ---------------------------------------------------------------- devices

    private static Rec addDevice(Rec owner, String no, String password, String title, int... slaves) {
        int id = nextDevice++;
        Rec d = new Rec().set("id", String.valueOf(id)).set("device_no", no).set("password", password)
                .set("title", title).set("channel", "1").set("gaojing", "35")
                .set("device_tips", "提示：温度超过高警值时主机自动报警").set("state", "0").set("last_update_time", now())
                .set("iccid", "8986001" + String.format("%013d", id * 7919L)).set("owner", owner)
                .set("houses", new ArrayList<Rec>()).set("seq", 0);
        for (int n : slaves) {
            addGroup(d, n);
        }
        devices.add(d);
        return d;
    }

    private static Rec addGroup(Rec d, int slaves) {
        int n = (Integer) d.get("seq") + 1;
        d.set("seq", n);
        Rec g = new Rec().set("id", String.valueOf(nextGroup++)).set("title", "分组" + n).set("name", n + "号棚")
                .set("state", "0").set("minute", "5").set("sec", "0").set("timeout", "30").set("device", d)
                .set("slaves", new ArrayList<Rec>());
        for (int i = 1; i <= slaves; i++) {
            String temp = String.format(Locale.ROOT, "%.1f", 24 + (nextSlave % 7) * 0.5);
            Rec s = new Rec().set("id", String.valueOf(nextSlave++)).set("title", i + "号风机").set("state", "0")
                    .set("wind_state", "0").set("temperature", temp).set("runtime", "0").set("start_minute", "5")
                    .set("start_sec", "0").set("turn_state", "1").set("up_time_minute", "12").set("up_time_sec", "30")
                    .set("shiwen", temp).set("waiwen", "18.5").set("weidu", "26").set("weidu_state", "1")
                    .set("group", g);
            String[] values = {"1", "0", "0", "1", "1", "35", "10", "28", "30", "25", "1", "30", "10", "0", "5", "0",
                    "60", "0"};
            for (int k = 0; k < SETTINGS.length; k++) {
                s.set(SETTINGS[k], values[k]);
            }
            g.l("slaves").add(s);
        }
        d.l("houses").add(g);
        return g;
    }

    private static Rec deviceOf(Rec u, String id) {
        for (Rec d : devices) {
            if (d.get("owner") == u && d.s("id").equals(id)) {
                return d;
            }
        }
        throw new Refused("设备不存在或不属于当前账号");
    }

    private static Rec groupOf(Rec u, String id) {
        for (Rec d : devices) {
            Rec g = d.get("owner") == u ? find(d.l("houses"), "id", id) : null;
            if (g != null) {
                return g;
            }
        }
        throw new Refused("分组不存在");
    }

    /** The slave with this id among the user's devices (or only in device d when d is given). */
    private static Rec slaveOf(Rec u, Rec d, String id) {
        for (Rec dev : devices) {
            if (dev.get("owner") != u || (d != null && dev != d)) {
                continue;
            }
            for (Rec g : dev.l("houses")) {
                Rec s = find(g.l("slaves"), "id", id);
                if (s != null) {
                    return s;
                }
            }
        }
        throw new Refused("风机不存在");
    }

    /** start: on; out (pause) and stop: off, remembering the state; recovery: back to that state. */
    private static void command(Rec r, String action) {
        if (action.equals("start")) {
            r.remove("prev");
            r.set("state", "1");
        } else if (action.equals("recovery")) {
            if (r.containsKey("prev")) {
                r.set("state", r.remove("prev"));
            }
        } else {
            if (!r.containsKey("prev")) {
                r.set("prev", r.s("state"));
            }
            r.set("state", "0");
        }
    }

    private static Rec device(Rec u, String op, Map<String, String> p) {
        switch (op) {
            case "index":
                List<Rec> list = new ArrayList<>();
                for (Rec d : devices) {
                    if (d.get("owner") == u) {
                        list.add(d.pick("id", "title", "state", "last_update_time", "device_no"));
                    }
                }
                String where = p.get("lat") != null && p.get("lng") != null
                        ? "（" + p.get("lat") + "，" + p.get("lng") + "）" : "（未获取到定位）";
                return ok("获取成功", new Rec().set("weather", new Rec().set("weather_msg", "晴 22℃ 东南风2级" + where))
                        .set("copyright", COPYRIGHT).set("list", list));
            case "bind":
                check(p.get("device_no") != null, "请输入设备编号");
                check(p.get("password") != null, "请输入设备密码");
                addDevice(u, p.get("device_no"), p.get("password"),
                        p.get("title") != null ? p.get("title") : "主机" + p.get("device_no"), 2);
                return ok("绑定成功", null);
            case "scan-bind":
                check(p.get("content") != null, "请输入设备编号");
                addDevice(u, p.get("content"), "", "主机" + p.get("content"), 2);
                return ok("绑定成功", null);
            case "save-device-house-name":
                check(p.get("house_name") != null, "请输入名称");
                groupOf(u, p.get("id")).set("name", p.get("house_name"));
                return ok("修改成功", null);
            case "start-morning-wind":
                Rec g = groupOf(u, p.get("id"));
                for (String k : new String[]{"minute", "sec", "timeout"}) {
                    if (p.get(k) != null) {
                        g.set(k, p.get(k));
                    }
                }
                return ok("晨风已开启", null);
            case "save-device-slave":
                Rec s = slaveOf(u, null, p.get("slave_id"));
                boolean sync = "2".equals(p.get("mode"));
                for (Rec t : sync ? s.r("group").l("slaves") : Collections.singletonList(s)) {
                    for (String k : SETTINGS) {
                        if (p.get(k) != null) {
                            t.set(k, p.get(k));
                        }
                    }
                }
                return ok(sync ? "同步成功" : "设置成功", null);
            default:
                String key = op.equals("remove-device") || op.equals("create-device-house") || op.equals("save-device")
                        || op.equals("search-device-channel") ? "id" : "device_id";
                return deviceOp(u, deviceOf(u, p.get(key)), op, p);
        }
    }

    private static Rec deviceOp(Rec u, Rec d, String op, Map<String, String> p) {
        switch (op) {
            case "show":
                List<Rec> groups = new ArrayList<>();
                for (Rec g : d.l("houses")) {
                    List<Rec> slaves = new ArrayList<>();
                    for (Rec s : g.l("slaves")) {
                        slaves.add(s.pick("id", "title", "temperature", "runtime", "state"));
                    }
                    groups.add(g.pick("id", "title", "state").set("house_name", g.s("name")).set("total", g.s("name"))
                            .set("morning_wind_info", g.pick("minute", "sec", "timeout").set("title", "晨风"))
                            .set("list", slaves));
                }
                return ok("获取成功", new Rec().set("refresh_timeout", REFRESH_TIMEOUT).set("device",
                        d.pick("id", "title", "password", "device_no", "channel", "gaojing", "device_tips", "state",
                                "last_update_time")).set("list", groups));
            case "remove-device":
                devices.remove(d);
                return ok("删除成功", null);
            case "create-device-house":
                return ok("已创建" + addGroup(d, 0).s("title"), null);
            case "remove-house":
                Rec g = find(d.l("houses"), "id", p.get("house_id"));
                check(g != null, "分组不存在");
                d.l("houses").remove(g);
                return ok("已删除" + g.s("title"), null);
            case "save-device-house":
                Map<String, String> names = GSON.fromJson(p.get("content"),
                        new TypeToken<Map<String, String>>() { }.getType());
                for (Map.Entry<String, String> e : names.entrySet()) {
                    int i = num(e.getKey(), 0);
                    check(i >= 1 && i <= d.l("houses").size(), "分组" + e.getKey() + "不存在");
                }
                for (Map.Entry<String, String> e : names.entrySet()) {
                    d.l("houses").get(num(e.getKey(), 0) - 1).set("name", e.getValue());
                }
                return ok("保存成功", null);
            case "save-device":
                for (String k : new String[]{"device_no", "password", "title"}) {
                    if (p.get(k) != null) {
                        d.set(k, p.get(k));
                    }
                }
                return ok("保存成功", null);
            case "save-device-channel":
                check(p.get("channel") != null, "请输入频道");
                d.set("channel", p.get("channel"));
                return ok("频道设置成功", null);
            case "save-device-high-warning":
                d.set("gaojing", p.get("value"));
                return ok("高警设置成功", null);
            case "search-device-channel":
                return ok("当前频道: " + d.s("channel"), null);
            case "iccid":
                return ok("获取成功", new Rec().set("iccid", d.s("iccid")));
            case "op-device-handler":
                return operate(d, p);
            case "slave-show":
                Rec s = slaveOf(u, d, p.get("slave_id"));
                Rec out = s.pick(READINGS).set("house_id", s.r("group").s("id"));
                for (String k : SETTINGS) {
                    out.set(k, s.s(k));
                }
                return ok("获取成功", out.set("refresh_timeout", REFRESH_TIMEOUT).set("mode", p.get("mode")));
            case "start-wind-slave":
            case "stop-wind-slave":
                boolean on = op.startsWith("start");
                slaveOf(u, d, p.get("slave_id")).set("wind_state", on ? "1" : "0");
                touch(d);
                return ok(on ? "开风指令已发送" : "关风指令已发送", null);
            default:
                return null;
        }
    }

    /** op-device-handler: the whole device (house_id 0), one group (slave_id 0) or one slave. */
    private static Rec operate(Rec d, Map<String, String> p) {
        String action = p.get("action");
        check("start".equals(action) || "out".equals(action) || "stop".equals(action) || "recovery".equals(action),
                "未知操作");
        String houseId = p.get("house_id");
        String slaveId = p.get("slave_id");
        boolean wholeDevice = houseId == null || houseId.equals("0");
        boolean wholeGroup = slaveId == null || slaveId.equals("0");
        List<Rec> groups = new ArrayList<>();
        if (wholeDevice) {
            groups.addAll(d.l("houses"));
            command(d, action);
        } else {
            Rec g = find(d.l("houses"), "id", houseId);
            check(g != null, "分组不存在");
            groups.add(g);
        }
        int hit = 0;
        for (Rec g : groups) {
            if (wholeGroup) {
                command(g, action);
            }
            for (Rec s : g.l("slaves")) {
                if (wholeGroup || s.s("id").equals(slaveId)) {
                    command(s, action);
                    for (String k : new String[]{"start_minute", "start_sec"}) {
                        if (p.get(k) != null) {
                            s.set(k, p.get(k));
                        }
                    }
                    hit++;
                }
            }
        }
        check(wholeGroup || hit > 0, "风机不存在");
        if (!wholeDevice) {
            String state = "0";
            for (Rec g : d.l("houses")) {
                for (Rec s : g.l("slaves")) {
                    state = s.s("state").equals("1") ? "1" : state;
                }
            }
            d.set("state", state);
        }
        touch(d);
        return ok("指令已发送", null);
    }

    private static void touch(Rec d) {
        d.set("last_update_time", now());
    }
}

/*
 * Sends requests through HttpRequestPresenter to a one-thread loopback server and records what the
 * callback receives for each reply or failure. setUp starts the server, and serve stores the exact
 * reply bytes in reply before posting, so each test controls status, Date header and body. Further
 * tests use a port nothing listens on, a name that cannot resolve and a server that never answers,
 * to check connection errors and that cancelling one screen's requests leaves another screen's
 * alone.
 */
package com.mitanix.yuyang.request;

import static org.junit.Assert.assertEquals;

import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/** Job 4: what OKHttpRequestData hands the callback for each kind of reply or failure. */
@RunWith(RobolectricTestRunner.class)
public class OKHttpRequestDataTest {
    /**
     * Loopback server opened fresh for each test and closed in tearDown.
     */
    private ServerSocket server;
    /**
     * Written by the test thread and read by the server thread, hence volatile; it must be set
     * before each request.
     */
    private volatile String reply;
    /**
     * The screen each request belongs to; cancelRequest works per screen.
     */
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.useBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            // After tearDown closes the server, accept throws, the catch swallows it and the loop
            // ends.
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    // Reads the request head up to its empty line; the body, if any, is never
                    // read.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        // request head only; the reply does not depend on the body
                    }
                    OutputStream out = s.getOutputStream();
                    // Sends the reply as stored; closing the socket ends the response together
                    // with Connection: close.
                    out.write(reply.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        // Daemon so a thread left blocked in accept cannot keep the test JVM running.
        t.setDaemon(true);
        t.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Builds a raw HTTP reply; the Date header is added only when date is not null.
     */
    private static String response(String status, String date, String body) {
        // Content-Length counts UTF-8 bytes, not characters: "设备不存在" is 5 characters but 15 bytes.
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        return "HTTP/1.1 " + status + "\r\n" + (date == null ? "" : "Date: " + date + "\r\n")
                + "Connection: close\r\nContent-Length: " + b.length + "\r\n\r\n" + body;
    }

    /** Posts through the app's own HttpRequestPresenter and returns what the callback got. */
    private String post(String url) {
        // A one-slot array the callback writes to, so the method can wait for either outcome.
        String[] got = new String[1];
        HttpRequestPresenter.getInstance().post(activity, false, url, new HashMap<>(), new IRequestCallBack() {
            @Override
            public void success(String data, String msg) {
                got[0] = "success " + data;
            }

            @Override
            public void failed(int code, String msg, String tag, String type) {
                got[0] = code + " " + msg;
            }
        });
        Screens.await(() -> got[0] != null);
        return got[0];
    }

    /**
     * Sets the reply and posts to this server's port; only one request runs at a time, so the
     * reply cannot mix with another.
     */
    private String serve(String rawReply) {
        reply = rawReply;
        return post("http://127.0.0.1:" + server.getLocalPort() + "/api/x?");
    }

    @Test
    public void httpErrorStatusesGetTheirMessages() {
        assertEquals("0 404 不存在，请联系客服", serve(response("404 Not Found", null, "")));
        assertEquals("0 500 内部服务器错误，请联系客服", serve(response("500 Internal Server Error", null, "")));
        // Only 404 and 500 get their own message; 503 gets the general failure text.
        assertEquals("0 请求数据失败，请稍后操作", serve(response("503 Service Unavailable", null, "")));
    }

    @Test
    public void envelopeIsReadByErrorCode() {
        // errorCode "200" passes the data member to success as raw JSON; any other code passes the
        // server's msg to failed, and a body that is not JSON gets the general text.
        assertEquals("success {\"a\":1}", serve(response("200 OK", null, "{\"errorCode\":\"200\",\"msg\":\"ok\",\"data\":{\"a\":1}}")));
        assertEquals("0 设备不存在", serve(response("200 OK", null, "{\"errorCode\":\"400\",\"msg\":\"设备不存在\"}")));
        assertEquals("0 请求数据失败，请稍后操作", serve(response("200 OK", null, "<html>busy</html>")));
    }

    @Test
    public void serverClockMoreThanAnHourOffIsRefused() {
        // The format of the HTTP Date header, in GMT with English day and month names.
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        String ok = "{\"errorCode\":\"200\",\"msg\":\"ok\",\"data\":\"x\"}";
        assertEquals("0 请您校准手机时间后再试。",
                serve(response("200 OK", f.format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000)), ok)));
        assertEquals("success x", serve(response("200 OK", f.format(new Date()), ok)));
    }

    @Test
    public void connectionFailuresGetTheirMessages() throws Exception {
        int closedPort;
        // Opens a port and closes it at once, leaving a local port that refuses connections.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        assertEquals("0 网络异常,请检查网络", post("http://127.0.0.1:" + closedPort + "/api/x?"));
        // The .invalid top-level domain never resolves, so this hits the lookup failure.
        assertEquals("0 无法解析该域名", post("http://nowhere.invalid/api/x?"));
    }

    /** Whether the app closes this connection within two seconds. */
    private static boolean closedByApp(Socket s) throws Exception {
        // Two seconds without data counts as the connection still open.
        s.setSoTimeout(2000);
        InputStream in = s.getInputStream();
        try {
            // read returns -1 only once the other end has closed.
            while (in.read() != -1) {
                // the request, then nothing until the app lets go
            }
            return true;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    @Test
    public void cancelRequestStopsTheCallsOfThatScreenOnly() throws Exception {
        BaseActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This server accepts but never replies, so both requests stay open until cancelled.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/api/x?";
            for (BaseActivity screen : new BaseActivity[]{activity, other}) {
                HttpRequestPresenter.getInstance().post(screen, false, url, new HashMap<>(), new IRequestCallBack() {
                    @Override
                    public void success(String data, String msg) {
                    }

                    @Override
                    public void failed(int code, String msg, String tag, String type) {
                    }
                });
            }
            // Both connections are accepted before cancelling, so each screen's request is already
            // open.
            try (Socket a = silent.accept(); Socket b = silent.accept()) {
                HttpRequestPresenter.getInstance().cancelRequest(activity);
                // Exactly one connection must close, the cancelled screen's; the sum allows for
                // either accept order.
                assertEquals(1, (closedByApp(a) ? 1 : 0) + (closedByApp(b) ? 1 : 0));
            }
        }
    }
}

/*
 * Runs the ad SDK's native ad loading under Robolectric against an in-process HTTP server that
 * records each request's path and query. Each test fills answers with bodies for "/getPriority"
 * and "/getad", loads a slot through SdkNativeAd, and checks what the Recorder listener received
 * and which paths were requested. Paths with an answer get 200 and that body, and every other path
 * gets 500 and "{}", so the failure tests only need to leave entries out. Setup order matters: the
 * server starts, RequestBuilder's three hosts are pointed at it, and /getkeys is answered, all
 * before initSdkInfo runs.
 */
package com.dranero.sspsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.dranero.sspsdk.sdk.SdkManager;
import com.dranero.sspsdk.support.RequestBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * An ad slot walks its weight list (getPriority) channel by channel, falls back to the SSP's
 * default ad, and fails with -100 when nothing is left. The SSP hosts are a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdWaterfallTest {
    /**
     * ad() puts a title under this attribute name, and the tests expect getAdTitle to return that
     * attribute's value.
     */
    private static final String TITLE = "\u5e7f\u544a\u6807\u9898";
    private HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every request path in arrival order, which lets a test count calls to one endpoint. The
     * server's handler threads write it while the test thread reads it, hence the synchronized
     * list and the concurrent maps.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Only the last raw query for each path is kept.
     */
    private final Map<String, String> queries = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 takes any free port on the loopback address, and backlog 0 lets the system choose
        // its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every request path.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                paths.add(path);
                if (exchange.getRequestURI().getRawQuery() != null) {
                    queries.put(path, exchange.getRequestURI().getRawQuery());
                }
                String body = answers.get(path);
                byte[] bytes = (body != null ? body : "{}").getBytes("UTF-8");
                // The status is 500 exactly when no answer is set for the path.
                exchange.sendResponseHeaders(body != null ? 200 : 500, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        // Built from the port actually bound, since port 0 was requested.
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        RequestBuilder.configHost = host;
        RequestBuilder.adHost = host;
        RequestBuilder.logHost = host;
        // Set before initSdkInfo, so a keys request made during init gets a 200.
        answers.put("/getkeys", "{\"data\":[]}");
        SdkManager.getInstance().initSdkInfo(RuntimeEnvironment.getApplication(), "testkey1", "testapp");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, and the next test starts its own on a new port.
        server.stop(0);
    }

    @Test
    public void skipsChannelsWithoutIdOrUnknownAndShowsTheSspAd() throws Exception {
        // By the test's name, the first two entries are the ones skipped: one has an empty id and
        // one has an unknown platform. Only the last entry leads to the SSP request.
        answers.put("/getPriority", "{\"data\":[{\"platform\":6,\"id\":\"\"},{\"platform\":7,\"id\":\"x\"},{\"platform\":4,\"type\":4}]}");
        answers.put("/getad", "{\"data\":{\"adList\":[" + ad("ssp ad") + "]}}");
        Recorder recorder = load("slot-waterfall");
        assertEquals("ssp ad", recorder.loaded.get(0).getAdTitle());
        // Exactly one getad request shows that neither skipped entry caused an SSP request of its
        // own.
        assertEquals(1, Collections.frequency(paths, "/getad"));
    }

    @Test
    public void usesTheDefaultAdWhenTheSspListIsEmpty() throws Exception {
        answers.put("/getPriority", "{\"data\":[{\"platform\":4,\"type\":4}]}");
        // The adList is empty, so the only ad left is the one under defaultAd.
        answers.put("/getad", "{\"data\":{\"adList\":[],\"defaultAd\":[" + ad("default ad") + "]}}");
        Recorder recorder = load("slot-default");
        assertEquals("default ad", recorder.loaded.get(0).getAdTitle());
    }

    @Test
    public void failsWithMinus100WhenTheSspAnswerHasNoData() throws Exception {
        answers.put("/getPriority", "{\"data\":[{\"platform\":4,\"type\":4}]}");
        // The answer has no "data" field at all.
        answers.put("/getad", "{\"status\":\"0\"}");
        Recorder recorder = load("slot-nodata");
        assertNull(recorder.loaded);
        assertEquals(Integer.valueOf(-100), recorder.failCode);
    }

    @Test
    public void failsWithMinus100WhenNoServerAnswers() throws Exception {
        // No answers are set, so every request gets 500.
        Recorder recorder = load("slot-down");
        assertNull(recorder.loaded);
        assertEquals(Integer.valueOf(-100), recorder.failCode);
        // The path list shows that the SDK did try the server before failing.
        assertFalse(paths.isEmpty());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theAdRequestSendsTheScreensPixelRatio() throws Exception {
        answers.put("/getPriority", "{\"data\":[{\"platform\":4,\"type\":4}]}");
        answers.put("/getad", "{\"data\":{\"adList\":[" + ad("ssp ad") + "]}}");
        // The cached phone info is cleared first, so this test's screen is read afresh.
        phoneInfoOfThisScreen();
        load("slot-ratio");
        String request = adRequest();
        // The ampersands on both sides make sure the whole parameter matches, not a prefix of a
        // longer value.
        assertTrue(request, request.contains("&device_pixel_ratio=3&"));
    }

    /** The SDK keeps the phone info it read first; the next request reads this test's screen. */
    private static void phoneInfoOfThisScreen() throws Exception {
        Field field = SdkManager.class.getDeclaredField("phoneInfoBean");
        field.setAccessible(true);
        // The private field is set to null through reflection.
        field.set(SdkManager.getInstance(), null);
    }

    /** The getad "q" parameter as the SSP reads it: hex of DES (ECB) keyed by the app key. */
    private String adRequest() throws Exception {
        String q = null;
        // The raw query is used, so the hex text arrives unchanged.
        for (String pair : queries.get("/getad").split("&")) {
            if (pair.startsWith("q=")) {
                q = pair.substring(2);
            }
        }
        // Two hex characters make one byte, so "0a1f" becomes the two bytes 0x0a and 0x1f.
        byte[] data = new byte[q.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(q.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DES needs an 8-byte key, and "testkey1" is exactly 8 bytes. copyOf would cut a longer
        // key and pad a shorter one with zeros.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("testkey1".getBytes("UTF-8"), 8), "DES"));
        return new String(cipher.doFinal(data), "UTF-8");
    }

    private static String ad(String title) {
        // One ad entry whose only attribute is the TITLE attribute, with the given text as its
        // value.
        return "{\"nativeCreaqtive\":{\"tempAttrs\":[{\"name\":\"" + TITLE + "\",\"value\":\"" + title + "\"}]}}";
    }

    private Recorder load(String slot) throws InterruptedException {
        // A fresh Activity is built for each load, so nothing carries over from an earlier load.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        new SdkNativeAd(activity, slot, recorder).loadAd();
        // The poll stops after 15 s at most. On timeout both recorder fields stay null, and the
        // test's asserts then fail.
        long end = System.currentTimeMillis() + 15000;
        while (recorder.loaded == null && recorder.failCode == null && System.currentTimeMillis() < end) {
            // Idling runs callbacks that were posted to the main looper. The short sleep gives the
            // HTTP threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return recorder;
    }

    /**
     * Records only the outcome of loading: the list on success or the code on failure. Both stay
     * null until a callback arrives, and the view callbacks do nothing.
     */
    private static class Recorder implements AdListener {
        List<AdNativeInfoBean> loaded;
        Integer failCode;

        @Override
        public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
            loaded = list;
        }

        @Override
        public void onDataLoadAdFailed(int code, String message) {
            failCode = code;
        }

        @Override
        public void onAdViewShow() {
        }

        @Override
        public void onAdViewClick() {
        }

        @Override
        public void onAdClose() {
        }
    }
}

/*
 * Checks OkHttps against a MockWebServer on loopback: the requests it sends (JSON for put and
 * puts, forms for post and verssion, a query for get, multipart for upload) and how it hands each
 * reply on by its code. The test class is its own OnNetCallBack, so each callback leaves a tag in
 * called, and an EventBus subscriber sets versionEvent. A test starts a request, then reply queues
 * the answer, takes the recorded request and pumps the main looper until the reply shows its
 * effect. Relative paths resolve against the server's address, which is stored in the
 * youyaohui.baseUrl property.
 */
package com.obdavex.youyaohui;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obdavex.youyaohui.activity.LoginActivity;
import com.obdavex.youyaohui.activity.SearchActivity;
import com.obdavex.youyaohui.bean.UserBean;
import com.obdavex.youyaohui.event.VerssionEvent;
import com.obdavex.youyaohui.internet.OkHttps;
import com.obdavex.youyaohui.utils.UserManager;
import com.google.gson.*;
import com.squareup.okhttp.mockwebserver.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// OkHttps against a server on loopback that records what it is sent
@RunWith(RobolectricTestRunner.class)
public class OkHttpsTest implements OkHttps.OnNetCallBack {

    private static MockWebServer server;
    /**
     * Tag of the latest callback, such as "succeed {json}" or "error ". Null means no callback has
     * fired since reply cleared it.
     */
    private String called;
    /**
     * Set only by onVersion, which gets events only after a test registers this instance on
     * EventBus. JUnit makes a new instance for each test, so this starts false every time.
     */
    private boolean versionEvent;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Relative paths land under this prefix: "commodity/historyBuy" is asserted to arrive as
        // /api-b2b-app/commodity/historyBuy.
        System.setProperty("youyaohui.baseUrl", server.url("/api-b2b-app/").toString());
    }

    // answers the request under way and waits until the app has handled the reply
    private RecordedRequest reply(MockResponse response) throws Exception {
        // Cleared first so the wait below reacts only to this reply, not to a callback or toast
        // left over from the previous request.
        called = null;
        ShadowToast.reset();
        // Measured before enqueue. An empty body ends the wait at once, because the "" case in
        // repliesAreHandedOnByTheirCode expects neither a callback nor a toast.
        boolean empty = response.getBody().size() == 0;
        server.enqueue(response);
        // Blocks for up to five seconds for the request the test started, and returns null if none
        // arrives.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // waitUntil idles the main looper before it checks the condition, so for an empty body it
        // idles just once. This pause gives OkHttp's thread time to read the reply and post it to
        // the main looper before that idle.
        Thread.sleep(100);
        Support.waitUntil(() -> called != null || ShadowToast.getLatestToast() != null || versionEvent || empty);
        return request;
    }

    private RecordedRequest reply(String body) throws Exception {
        return reply(new MockResponse().setBody(body));
    }

    /**
     * Builds a map from alternating keys and values: params("content", "好用", "phone", "") gives
     * content and an empty phone. An odd count throws ArrayIndexOutOfBoundsException, and a
     * repeated key keeps its last value.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // the JSON that put and puts send, less its sign, which must be an MD5
    private static JsonObject unsigned(RecordedRequest request) throws Exception {
        // The body is URL-encoded JSON, so it is decoded before parsing. remove throws
        // NullPointerException if no sign was sent. Only the sign's form, 32 lowercase hex digits,
        // is checked, so the remaining fields can be compared whole.
        JsonObject body = new JsonParser().parse(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8")).getAsJsonObject();
        assertTrue(body.remove("sign").getAsString().matches("[0-9a-f]{32}"));
        return body;
    }

    @Test
    public void putSendsEncodedSignedJsonWithTheLoginAndMasksTheToken() throws Exception {
        UserManager.setUser(new Gson().fromJson("{token:'secret-token',customer:{customerId:'42'}}", UserBean.class));
        new OkHttps().put("commodity/historyBuy", params("type", "1"), this);
        RecordedRequest request = reply("{\"code\":0,\"data\":1}");

        assertEquals("POST /api-b2b-app/commodity/historyBuy HTTP/1.1", request.getRequestLine());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals(new JsonParser().parse("{type:'1',systemType:'android',versionNum:'1',loginToken:'secret-token',customerId:'42'}"), unsigned(request));
        assertEquals("succeed {\"code\":0,\"data\":1}", called);
        // No log line may show the token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret-token"));
        }
    }

    @Test
    public void postSendsASignedFormWithoutEmptyParams() throws Exception {
        // The empty phone is expected to be dropped, while systemType and a sign are added.
        new OkHttps().post("mallCustomer/feedback", params("content", "好用", "phone", ""), this);
        String form = URLDecoder.decode(reply("{\"code\":0}").getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("content=好用") && form.contains("systemType=android") && form.matches(".*sign=[0-9a-f]{32}.*"));
        assertFalse(form, form.contains("phone"));
        assertEquals("succeed {\"code\":0}", called);
    }

    @Test
    public void getsUseTheCallersUrlOrTheBaseUrl() throws Exception {
        // A full URL is used as given and the empty key is expected to be left out of the query.
        // The second call passes a bare path, which goes under the base URL.
        new OkHttps().get(server.url("/other/list").toString(), params("page", "1", "key", ""), this);
        assertEquals("GET /other/list?page=1 HTTP/1.1", reply("{\"code\":0}").getRequestLine());
        assertEquals("succeed {\"code\":0}", called);
        new OkHttps().get("appCms/version", this);
        assertEquals("GET /api-b2b-app/appCms/version HTTP/1.1", reply("{\"code\":0}").getRequestLine());
    }

    @Test
    public void putsSendsSignedJson() throws Exception {
        new OkHttps().puts("shoppingTrolley/batchDel", new HashMap<>(Collections.singletonMap("ids", "1,2")), this);
        assertEquals(new JsonParser().parse("{ids:'1,2',systemType:'android',versionNum:'1'}"), unsigned(reply("{\"code\":0}")));
    }

    @Test
    public void verssionPostsAFormAndEveryRequestReportsAFailure() throws Exception {
        OkHttps okHttps = new OkHttps();
        okHttps.verssion("appCms/checkVersion", params("channel", "main"), this);
        String form = reply("{\"code\":0}").getBody().readUtf8();
        assertTrue(form, form.contains("channel=main") && form.contains("systemType=android"));
        // Each kind of request gets HTTP 503 and must end in error with empty text, whatever the
        // body said.
        for (Runnable request : new Runnable[]{() -> okHttps.verssion("a", params(), this), () -> okHttps.post("a", params(), this),
                () -> okHttps.get(server.url("/a").toString(), params(), this), () -> okHttps.get("a", this), () -> okHttps.puts("a", new HashMap<>(), this)}) {
            request.run();
            reply(new MockResponse().setResponseCode(503).setBody("busy"));
            assertEquals("error ", called);
        }
    }

    @Test
    public void uploadSendsItsFilesAndTheSignedParams() throws Exception {
        File file = File.createTempFile("licence", ".jpg");
        Files.write(file.toPath(), "jpeg-bytes".getBytes("UTF-8"));
        new OkHttps().upload("mallCustomer/uploadLicence", Collections.singletonMap("licence", file), params("type", "2"), this);
        RecordedRequest request = reply("{\"code\":0}");
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("filename=\"" + file.getName() + "\"") && body.contains("jpeg-bytes"));
        assertTrue(body, body.contains("name=\"type\"") && body.contains("name=\"sign\""));
        // Null files and params must still give a signed request. With no files, the stubbed
        // PostFormBuilder sends a URL-encoded form, where the sign appears as sign= rather than
        // name="sign".
        new OkHttps().upload("a", null, null, this);
        assertTrue(reply("{\"code\":0}").getBody().readUtf8().contains("sign="));
    }

    @Test
    public void repliesAreHandedOnByTheirCode() throws Exception {
        // Each case gives the reply body, the expected callback tag and the expected toast. Codes
        // 500 and 7 give failed plus a toast of the msg, text that is not JSON gives only a toast,
        // and an empty body gives neither.
        String[][] cases = {{"{\"code\":500,\"msg\":\"库存不足\"}", "failed 库存不足", "库存不足"},
                {"{\"code\":7,\"msg\":\"其他错误\"}", "failed 其他错误", "其他错误"}, {"not json", null, "服务开小差了..."}, {"", null, null}};
        for (String[] reply : cases) {
            new OkHttps().put("a", params(), this);
            reply(reply[0]);
            assertEquals(reply[1], called);
            assertEquals(reply[2], ShadowToast.getTextOfLatestToast());
        }
        // Registering lets onVersion catch the VerssionEvent that a reply with code 101 is
        // expected to post.
        EventBus.getDefault().register(this);
        new OkHttps().put("a", params(), this);
        reply("{\"code\":101}");
        assertTrue(versionEvent);
    }

    @Test
    public void anExpiredLoginOpensLoginFromTheTopActivity() throws Exception {
        // An activity is set up first so that there is a top activity from which LoginActivity can
        // be started.
        Robolectric.buildActivity(SearchActivity.class).setup();
        UserManager.setUser(new Gson().fromJson("{token:'old',customer:{customerId:'42'}}", UserBean.class));
        new OkHttps().put("a", params(), this);
        reply("{\"code\":401,\"msg\":\"登录已过期\"}");
        // A 401 must toast its msg, log the user out and start LoginActivity. The last of these is
        // read from the application's started activities.
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        // With no active network, both requests are expected to be refused with a toast. A null
        // from takeRequest after 300 ms shows that nothing reached the server.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new OkHttps().put("a", params(), this);
        new OkHttps().post("a", params(), this);
        assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    /**
     * Each callback records its kind and text in called, for reply to wait on and the tests to
     * compare. A later callback overwrites an earlier one.
     */
    @Override
    public void succeed(String json) {
        called = "succeed " + json;
    }

    @Override
    public void failed(String json) {
        called = "failed " + json;
    }

    @Override
    public void gologin() {
        called = "gologin";
    }

    @Override
    public void error(String json) {
        called = "error " + json;
    }

    @Subscribe
    public void onVersion(VerssionEvent event) {
        versionEvent = true;
    }
}

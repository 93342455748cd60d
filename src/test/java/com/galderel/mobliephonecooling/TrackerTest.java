/*
 * Sends the tracker's traffic to a local MockWebServer and checks what it sends and does with the
 * answers. Before each test the tracker's ad service is swapped for one built while track.baseUrl
 * points at the server, and the previous service is put back after. open() queues one answer,
 * triggers the open call through the consent flow or a direct init, and waits for the switch
 * callback so later requests arrive in order. Tests then read recorded requests and the SN SDK's
 * report list to check headers, JSON bodies, the switches taken, and cases where nothing may be
 * sent.
 */
package com.galderel.mobliephonecooling;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.calsalix.lib_track.AdChannel;
import com.calsalix.lib_track.AdPlatform;
import com.calsalix.lib_track.AdService;
import com.calsalix.lib_track.AdType;
import com.calsalix.lib_track.NetManager;
import com.calsalix.lib_track.TrackManager;
import com.galderel.mobliephonecooling.utils.Utils;
import com.google.gson.Gson;
import com.sntech.ads.SNAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The tracker against MockWebServer as the data platform, started the way the app starts it. */
public class TrackerTest extends AppTestBase {
    private final MockWebServer server = new MockWebServer();
    private final TrackManager tracker = TrackManager.getInstance();
    /**
     * Written from the switch callback, which may run off the test thread, and read by the test;
     * each entry is "value/splash".
     */
    private final List<String> finished = new CopyOnWriteArrayList<>();
    private Object service;

    @Before
    public void pointTrackerAtServer() throws Exception {
        server.start();
        // The old property value is kept so it can be restored; the server URL is set only while
        // createService runs.
        String base = System.getProperty("track.baseUrl");
        System.setProperty("track.baseUrl", server.url("/api/dataplatform/").toString());
        Field field = TrackManager.class.getDeclaredField("mAdService");
        field.setAccessible(true);
        service = field.get(tracker);
        field.set(tracker, new NetManager().createService(AdService.class));
        // A property that was unset before is cleared again rather than left with the server URL.
        if (base == null) System.clearProperty("track.baseUrl");
        else System.setProperty("track.baseUrl", base);
    }

    @After
    public void restoreTracker() throws Exception {
        set(TrackManager.class, tracker, "mAdService", service);
        server.shutdown();
    }

    private static MockResponse answer(int code, String reportStatus, String reportIdStatus) {
        // Besides code and the two report fields, content always carries switch "2" and
        // splashStatus "3", read back as "2/3"; answer(100, "1", "sn-42") leads the SN SDK to app
        // id sn-42.
        return new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"m\",\"content\":{\"switch\":\"2\","
                + "\"splashStatus\":\"3\",\"reportStatus\":\"" + reportStatus + "\",\"reportIdStatus\":\"" + reportIdStatus + "\"}}");
    }

    /** `open` answered by the given answer, after consent on the first start or by a new init; waits for the answer. */
    private RecordedRequest open(MockResponse answer, boolean firstStart) throws Exception {
        server.enqueue(answer);
        CountDownLatch done = new CountDownLatch(1);
        // Set before the trigger so the single callback for this answer can't be missed.
        tracker.setTrackSwitchCallback((value, splash) -> {
            finished.add(value + "/" + splash);
            done.countDown();
        });
        if (firstStart) agreeToMain();
        else tracker.init(RuntimeEnvironment.getApplication(), AdChannel.OFFICIAL);
        // The callback fires only after the answer is handled, so the open request is already
        // recorded here.
        assertTrue(done.await(5, SECONDS));
        return server.takeRequest(5, SECONDS);
    }

    @Test
    public void firstStartOpensWithDeviceHeadersAndTakesTheSwitches() throws Exception {
        RecordedRequest open = open(answer(100, "1", "sn-42"), true);
        assertEquals("POST /api/dataplatform/open HTTP/1.1", open.getRequestLine());
        // All nine device headers must be present; some values are checked below.
        for (String name : new String[]{"channel", "deviceId", "packageName", "oaid", "imei", "deviceType",
                "osVersion", "androidVersionCode", "androidSysVersion"}) {
            assertNotNull(name, open.getHeader(name));
        }
        assertEquals("OFFICIAL", open.getHeader("channel"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), open.getHeader("packageName"));
        assertEquals(Build.VERSION.RELEASE, open.getHeader("androidSysVersion"));
        // osVersion carries the device model, androidSysVersion the release.
        assertEquals(Build.MODEL, open.getHeader("osVersion"));
        assertFalse(open.getHeader("oaid").isEmpty());
        assertEquals("2", tracker.getSwitchValue());
        assertEquals("3", tracker.getSplashStatus());
        assertEquals("sn-42", SNAdSdk.getConfig().getAppId());
        assertTrue(SNAdSdk.isStarted());
    }

    @Test
    public void postAdSendsOneMappedShowReportAndClicksGoToSn() throws Exception {
        open(answer(100, "1", "sn-1"), true);
        int sn = SNAdSdk.getReports().size();
        // Each row: network platform name, the int given to postAd, the pre-ecpm, then the
        // expected adSource, adType and ecpm in the body; an empty price is sent as "0.0" and "3"
        // as "3.0".
        String[][] cases = {{"gdt", "0", "12.5", "YLH", "SPLASH", "12.5"}, {"1930", "4", "", "YLH", "NATIVE", "0.0"},
                {"nope", "4", "3", "GROMORE", "INTERSTITIAL", "3.0"}};
        for (String[] c : cases) {
            Utils.postAd(null, new GMAdEcpmInfo(c[0], 0, "rit-" + c[0], c[2]), Integer.parseInt(c[1]), 0);
            RecordedRequest show = server.takeRequest(5, SECONDS);
            assertEquals("/api/dataplatform/showAd", show.getPath());
            assertEquals("OFFICIAL", show.getHeader("channel"));
            assertEquals("application/json; charset=utf-8", show.getHeader("Content-Type"));
            // Gson reads the body into a map, so it must hold exactly these four fields.
            assertEquals(Map.of("adId", "rit-" + c[0], "adSource", c[3], "adType", c[4], "ecpm", c[5]),
                    new Gson().fromJson(show.getBody().readUtf8(), Map.class));
        }
        // A click (last argument 1) and a null ecpm info send no HTTP request; only the click
        // reaches SN, with platform KUAISHOU and an empty ecpm.
        Utils.postAd(null, new GMAdEcpmInfo("ks", 0, "rit-ks", "1"), 1, 1);
        Utils.postAd(null, null, 1, 0);
        assertNull(server.takeRequest(1, SECONDS));
        assertEquals("[show{adId='rit-gdt', platform='YLH', ecpm='12.5'}, show{adId='rit-1930', platform='YLH', ecpm='0.0'}, "
                + "show{adId='rit-nope', platform='GROMORE', ecpm='3.0'}, click{adId='rit-ks', platform='KUAISHOU', ecpm=''}]",
                SNAdSdk.getReports().subList(sn, SNAdSdk.getReports().size()).toString());
    }

    @Test
    public void switchCallbackIsCalledOnceOnEachAnswerOrFailureAndAtOnceWhenSetAfter() throws Exception {
        // A dropped connection still fires the callback once, with empty values, giving "/".
        open(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), true);
        open(answer(100, "0", ""), false);
        assertEquals(List.of("/", "2/3"), finished);
        List<String> after = new ArrayList<>();
        // A callback set after an answer is called at once with the values already held, with no
        // new request.
        tracker.setTrackSwitchCallback((value, splash) -> after.add(value + "/" + splash));
        assertEquals(List.of("2/3"), after);
    }

    @Test
    public void openNotTurningReportsOnSendsNoShowAndNoClick() throws Exception {
        int sn = SNAdSdk.getReports().size();
        // Code 101, an empty 200 body and reportStatus "0" each leave reports off; only the first
        // goes through consent, the others re-init.
        MockResponse[] answers = {answer(101, "1", "sn-2"), new MockResponse(), answer(100, "0", "")};
        for (int i = 0; i < answers.length; i++) {
            open(answers[i], i == 0);
            Utils.postAd(null, new GMAdEcpmInfo("gdt", 0, "rit", "1"), 0, 0);
            Utils.postAd(null, new GMAdEcpmInfo("gdt", 0, "rit", "1"), 0, 1);
            assertNull(server.takeRequest(1, SECONDS));
        }
        assertEquals(sn, SNAdSdk.getReports().size());
    }

    @Test
    public void failedShowAdHandsCodeAndMessageToUploadCallback() throws Exception {
        open(answer(100, "1", ""), true);
        MockResponse[] answers = {new MockResponse().setBody("{\"code\":101,\"message\":\"no\"}"), new MockResponse(),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        // A code-101 body passes its code and message on, an empty body becomes 500 with a fixed
        // failure text, and a dropped connection becomes 500 with the error's own message, so only
        // the prefix is compared.
        String[] expected = {"101 no", "500 请求失败！", "500 "};
        for (int i = 0; i < answers.length; i++) {
            server.enqueue(answers[i]);
            BlockingQueue<String> got = new LinkedBlockingQueue<>();
            // The callback may run off the test thread, so results go into a blocking queue polled
            // for up to five seconds.
            tracker.showAd(null, "rit", AdPlatform.CSJ, AdType.REWARD, "1", new TrackManager.OnTrackUploadCallback() {
                public void onSuccess() {
                    got.add("ok");
                }

                public void onFailure(int code, String msg) {
                    got.add(code + " " + msg);
                }
            });
            assertTrue(got.poll(5, SECONDS).startsWith(expected[i]));
        }
    }
}

/*
 * Checks the drawer's VIP line: the user id, the state before any time is fetched, and a countdown
 * based on a network clock rather than the device clock. A MockWebServer answers every request
 * with only a Date header built from serverTime. The same server is set as both the network time
 * URL and the article base URL. Each scenario stores a user with a VIP end time, then pauses and
 * resumes the activity so the time is fetched again. A TextWatcher records every text the line
 * shows, and tearDown clears both properties and shuts the server down.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.android.homework.api.ArticleApi;
import com.fingertip.homework.R;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentVipTest {

    private final MockWebServer server = new MockWebServer();
    /** The time the local server's Date header tells. */
    private volatile long serverTime;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("network.time.url");
        System.clearProperty(ArticleApi.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Stores the user in UserInfoManager so the fragment reads this VIP time on its next refresh.
     * A vipTime of 0 is used for the first check.
     */
    private static UserInfo user(long vipTime) {
        UserInfo userInfo = UserInfo.getDefaultUserInfo();
        userInfo.setVipTime(vipTime);
        UserInfoManager.getInstance().putUserInfo(userInfo);
        return userInfo;
    }

    /** Runs the main looper until the line last shows text. */
    private static void waitForLast(List<String> shown, String text) throws InterruptedException {
        // Waits for the last recorded text, not for any earlier one, so an intermediate state
        // cannot satisfy the wait. The assertEquals then names the expected and actual text if
        // they differ.
        idleUntil(() -> !shown.isEmpty() && text.equals(shown.get(shown.size() - 1)));
        assertEquals(text, shown.get(shown.size() - 1));
    }

    @Test
    public void drawerVipLine_notObtained_countdownFromNetworkTime_expired() throws Exception {
        // Builds the HTTP Date header format in GMT with US day and month names. The format
        // carries whole seconds only, so the app sees serverTime truncated to the second.
        SimpleDateFormat httpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request, whether for an article or for the time, gets an empty body
                // carrying this Date header.
                return new MockResponse().setHeader("Date", httpDate.format(new Date(serverTime)));
            }
        });
        server.start();
        System.setProperty("network.time.url", server.url("/").toString());
        // Article requests go to this server too, so the home page's fetch does not leave the
        // test.
        System.setProperty(ArticleApi.BASE_URL_PROPERTY, server.url("/").toString());

        UserInfo userInfo = user(0);
        MainFragment.launch(app());
        ActivityController<ReuseActivity> controller =
                Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup();
        TextView user = controller.get().findViewById(R.id.xi_user);
        TextView time = controller.get().findViewById(R.id.xi_userinfo_vip_time);
        assertEquals(app().getString(R.string.xs_userinfo, userInfo.getId()), user.getText().toString());
        assertEquals("未获取", time.getText().toString());

        List<String> shown = new ArrayList<>();
        // onTextChanged fires on every setText, so shown holds the full sequence of texts in
        // order.
        time.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                shown.add(text.toString());
            }

            public void afterTextChanged(Editable text) {
            }
        });

        // the network clock is five days behind the device's: VIP ends 3 s after the network's now
        // (already past by the device's clock); the countdown runs out
        long now = System.currentTimeMillis();
        // The network's now is now minus 5 days, and the VIP end is that plus 3000 ms. By the
        // device clock the VIP ended days ago, but counting from network time leaves three
        // seconds, so "剩余:00:00:03" appears before "已过期".
        serverTime = now - 5 * UserInfoManager.DAY;
        user(serverTime + 3000);
        // Pausing and then resuming makes the screen fetch the network time again, this time with
        // the new serverTime.
        controller.pause().resume();
        waitForLast(shown, "已过期");
        assertTrue(shown.contains("剩余:00:00:03"));

        // VIP ends a day from the device's clock, but the network clock is already past it
        shown.clear();
        // The VIP ends at now plus 1 day while the network says now plus 10 days, so it is already
        // 9 days past. The line therefore goes from "获取时间中" straight to "已过期" with no countdown.
        serverTime = now + 10 * UserInfoManager.DAY;
        user(now + UserInfoManager.DAY);
        controller.pause().resume();
        waitForLast(shown, "已过期");
        assertEquals(Arrays.asList("获取时间中", "已过期"), shown);

        // leaving the screen before the network time comes starts no countdown
        shown.clear();
        serverTime = now;
        user(now + 3000);
        // Records the request count so the wait below can tell when this resume's time request has
        // been sent.
        int asked = server.getRequestCount();
        // The final pause comes before the time response is handled.
        controller.pause().resume().pause();
        idleUntil(() -> server.getRequestCount() > asked);
        // Half a second of sleeps and idles lets the response arrive. If a countdown had started,
        // texts starting with "剩余" would be recorded.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(Arrays.asList("获取时间中"), shown);
    }
}

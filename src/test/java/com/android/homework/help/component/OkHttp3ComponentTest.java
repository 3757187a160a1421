/*
 * Checks the client built by OkHttp3Component against a MockWebServer. The first request carries
 * Cache-Control public, max-age=2592000, which is thirty days in seconds. Once the shadow
 * ConnectivityManager reports a disconnected network, the cached page is still returned and an
 * uncached page answers 504. The server has seen only one request by the end.
 */
package com.android.homework.help.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OkHttp3ComponentTest {

    private static Response get(HttpUrl url) throws Exception {
        // A new client is built on every call, so the offline read below is served by a different
        // client from the one that stored the page.
        OkHttpClient client = OkHttp3Component.build();
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void requestsAskForCachingAndOfflineAnswersComeFromTheCache() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued; any second request reaching the server would hang or fail,
        // so the offline answers must come from the cache.
        server.enqueue(new MockResponse().setBody("第一篇"));
        server.start();
        try {
            assertEquals("第一篇", get(server.url("/a.html")).body().string());
            assertEquals("public, max-age=2592000", server.takeRequest().getHeader("Cache-Control"));

            // From here on the shadow reports the active network as disconnected wifi for the rest
            // of this test.
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            assertEquals("第一篇", get(server.url("/a.html")).body().string());
            // /b.html was never fetched, so there is nothing cached. The 504 comes back without
            // contacting the server, which the count below confirms.
            assertEquals(504, get(server.url("/b.html")).code());
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}

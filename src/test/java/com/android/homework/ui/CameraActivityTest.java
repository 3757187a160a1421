/*
 * Follows the photo search path from the home page's photo button into CameraActivity. It answers
 * the camera intent and waits for OCR to finish. It then checks the SearchFragment page that opens
 * with the recognized text. Before each test, FileProvider's cached roots are cleared and camera
 * and storage permissions are granted. Each test sets the OCR base URL itself, pointing at the
 * local OcrServer or a MockWebServer, and tearDown clears it. The cases covered are a readable
 * photo, reuse versus refresh of a stored access token, and the cancelled or undecodable photo
 * paths, which show a toast and start nothing.
 */
package com.android.homework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.android.homework.TestPages;
import com.android.homework.api.OrcApi;
import com.android.homework.help.orc.BaiduTokenManager;
import com.android.homework.model.been.AccessTokenBean;
import com.android.homework.stub.OcrServer;
import com.fingertip.homework.R;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's folders for the process; every test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granted before any activity is built, so permission checks made during the flow see both
        // as held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Clearing the property stops one test's server address from reaching the next test.
        System.clearProperty(OrcApi.BASE_URL_PROPERTY);
    }

    /**
     * Draws black 96-px text at x 40, baseline y 140 on an 800×200 white bitmap. Its PNG bytes
     * serve as the photo file's contents.
     */
    private static byte[] drawText(String text) {
        Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        canvas.drawText(text, 40, 140, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Starts CameraActivity from the home screen's photo button, answers the camera intent as the
     * camera app would (photo null: cancelled) and waits until the activity finishes; gives the
     * next started activity's intent, or null.
     */
    private static Intent shoot(byte[] photo) throws Exception {
        // Queues the home page launch; openNext builds that page so its photo button can be
        // clicked.
        MainFragment.launch(RuntimeEnvironment.getApplication());
        TestPages.openNext().findViewById(R.id.xi_main_photo).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), start.getComponent().getClassName());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        // Setup has already made CameraActivity start the capture intent. Its EXTRA_OUTPUT Uri is
        // where a camera app would save the photo.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (photo != null) {
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes through the ContentResolver to the FileProvider Uri, which depends on the
            // root cache cleared in setUp.
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                out.write(photo);
            }
        }
        // Delivers the result for the capture intent with null data. The photo is read from the
        // output Uri, not from the result intent.
        shadowOf(activity).receiveResult(camera, photo != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // Recognition finishes off the main thread, so this loop alternates looper idling with 50
        // ms sleeps, for at most 300 rounds or about 15 seconds.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        // Null when the activity finished without starting anything.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Asserts the started page is SearchFragment and returns its "text" argument.
     */
    private static String searchText(Intent intent) {
        FragmentParameter page = FragmentParameter.deserialization(intent);
        assertEquals(SearchFragment.class.getName(), page.getFragmentClassName());
        return page.getParams().getString("text");
    }

    @Test
    public void printedTextInThePhotoOpensTheHomeworkSearch() throws Exception {
        System.setProperty(OrcApi.BASE_URL_PROPERTY, OcrServer.start());
        Intent search = shoot(drawText("HELLO 123"));

        assertEquals("HELLO 123", searchText(search));
        // Building the page from that intent puts the text into the library's query field.
        ReuseActivity page = Robolectric.buildActivity(ReuseActivity.class, search).setup().get();
        EditText query = page.findViewById(com.garvarel.library.R.id.edit_query);
        assertEquals("HELLO 123", query.getText().toString());
    }

    /**
     * The stored token has expires_in 3600 and was saved 3500 s ago, leaving 100 s. It counts as
     * valid, so only one OCR request goes out and it carries "stored". At 3600 s old the token has
     * no time left, so a token request comes first and the OCR call then uses "fresh".
     */
    @Test
    public void anUnexpiredTokenIsReusedAndAnExpiredOneFetchedAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(OrcApi.BASE_URL_PROPERTY, server.url("/").toString());
        AccessTokenBean stored = new AccessTokenBean();
        stored.setAccess_token("stored");
        stored.setExpires_in(3600);
        stored.setTime(System.currentTimeMillis() - 3500 * 1000L);
        BaiduTokenManager.getInstance().putAccessToken(stored);

        // The two words_result entries are joined with no separator, so the search text is the two
        // parts back to back.
        server.enqueue(new MockResponse().setBody("{\"words_result\":[{\"words\":\"勾股\"},{\"words\":\"定理\"}]}"));
        assertEquals("勾股定理", searchText(shoot(drawText("x"))));
        assertEquals(1, server.getRequestCount());
        assertTrue(server.takeRequest().getPath().startsWith("/rest/2.0/ocr/v1/general_basic?access_token=stored"));

        stored.setTime(System.currentTimeMillis() - 3600 * 1000L);
        BaiduTokenManager.getInstance().putAccessToken(stored);
        // Responses are queued in call order: the token answer first, then the OCR answer.
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"fresh\",\"expires_in\":2592000}"));
        server.enqueue(new MockResponse().setBody("{\"words_result\":[{\"words\":\"x\"}]}"));
        assertEquals("x", searchText(shoot(drawText("x"))));
        assertTrue(server.takeRequest().getPath().startsWith("/oauth/2.0/token?grant_type=client_credentials&"));
        assertTrue(server.takeRequest().getPath().startsWith("/rest/2.0/ocr/v1/general_basic?access_token=fresh"));
        assertEquals("fresh", BaiduTokenManager.getInstance().getAccessToken().getAccess_token());
        // The refreshed token has expires_in 2592000 seconds and was just stored, so it is not
        // expired.
        assertFalse(BaiduTokenManager.getInstance().getAccessToken().isExpired());
        server.shutdown();
    }

    @Test
    public void aCancelledPhotoOrAFailedOcrOpensNothing() throws Exception {
        // A cancelled capture writes no file and starts nothing, so shoot returns null and the
        // cancel toast is shown.
        assertNull(shoot(null));
        assertTrue(ShadowToast.showedToast("已取消拍照"));

        System.setProperty(OrcApi.BASE_URL_PROPERTY, OcrServer.start());
        // These bytes are not an image, so recognition fails; nothing is started and the failure
        // toast is shown.
        assertNull(shoot("not an image".getBytes("UTF-8")));
        assertTrue(ShadowToast.showedToast("识别失败"));
    }
}

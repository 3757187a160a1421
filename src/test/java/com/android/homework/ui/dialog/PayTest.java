/*
 * Drives the pay dialog end to end under Robolectric with PayManager's answer switched by
 * setAnswerPaidForTest. pay opens the dialog, clicks a method, a plan and confirm, then drains the
 * main looper so posted answers arrive. A WeChat answer is taken up by building the activity that
 * was last started, from TestPages.nextIntent. Each test gets its own object-store folder through
 * the cos.store.dir property and a cleared QServiceApi singleton, so any upload lands in that
 * folder.
 */
package com.android.homework.ui.dialog;

import static com.android.homework.TestPages.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.homework.help.event.VipEvent;
import com.fingertip.homework.R;
import com.fingertip.homework.wxapi.WXPayEntryActivity;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.garvarel.library.utils.JsonUtils;
import com.location.pay.PayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Per-test folder the object store writes to; the paid test reads the uploaded user back from
     * it.
     */
    private File store;

    @Before
    public void setUp() throws Exception {
        store = tmp.newFolder("cos");
        // The property is set before the singleton is cleared, so any instance created during the
        // test is built after the folder is known.
        System.setProperty("cos.store.dir", store.getPath());
        resetQServiceApi();
    }

    @After
    public void tearDown() throws Exception {
        // The paid answer is static state, so it is turned back off here or it would carry over
        // into later tests.
        PayManager.setAnswerPaidForTest(false);
        System.clearProperty("cos.store.dir");
        resetQServiceApi();
    }

    /**
     * Sets the static field named instance to null by reflection, so the next getInstance builds a
     * new object; this throws if the field is renamed.
     */
    private static void resetQServiceApi() throws Exception {
        Field instance = QServiceApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens the pay dialog, picks the plan and the method (xi_select_1 WeChat, xi_select_2 Alipay) and pays. */
    private static void pay(Activity activity, int method, int plan) {
        PayDialogManager.getInstance().show(activity);
        // The dialog shown last; the cast throws if show opened a dialog of another type.
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
        dialog.findViewById(plan).performClick();
        dialog.findViewById(R.id.xi_dialog_prompt_confirm).performClick();
        // Runs the tasks posted to the main looper, such as an Alipay answer posted through a
        // Handler, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and fully starts the activity that the last startActivity asked for, which is how a
     * WeChat answer reaches the app here.
     */
    private WXPayEntryActivity answerWechat() {
        return Robolectric.buildActivity(WXPayEntryActivity.class, nextIntent()).setup().get();
    }

    @Test
    public void alipayAndWechatFailOnTheStandIn_vipTimeStays() {
        UserInfo user = UserInfo.getDefaultUserInfo();
        user.setVipTime(12345);
        UserInfoManager.getInstance().putUserInfo(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        pay(activity, R.id.xi_select_2, R.id.xi_pay_sel1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(12345, UserInfoManager.getInstance().getUserInfo().getVipTime());

        // Clears the first toast, so the next assertion can only pass on a newly shown one.
        ShadowToast.reset();
        pay(activity, R.id.xi_select_1, R.id.xi_pay_sel1);
        assertTrue(answerWechat().isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(12345, UserInfoManager.getInstance().getUserInfo().getVipTime());
    }

    /**
     * Counts VipEvent posts; onVip is public so EventBus can call it.
     */
    public static class VipListener {
        int count;

        @Subscribe
        public void onVip(VipEvent event) {
            count++;
        }
    }

    @Test
    public void paidWechatAnswer_extendsVip_postsEvent_uploadsUser() {
        UserInfoManager.getInstance().putUserInfo(UserInfo.getDefaultUserInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipListener listener = new VipListener();
        EventBus.getDefault().register(listener);
        try {
            PayManager.setAnswerPaidForTest(true);
            pay(activity, R.id.xi_select_1, R.id.xi_pay_sel3);
            // The vip end is computed from the clock while answerWechat runs, so it is bracketed
            // by readings taken just before and just after.
            long before = System.currentTimeMillis();
            answerWechat();
            long after = System.currentTimeMillis();
            // Drains anything the answer activity posted before the results are read.
            shadowOf(Looper.getMainLooper()).idle();

            long vipTime = UserInfoManager.getInstance().getUserInfo().getVipTime();
            // The duration at index 3 of PayDataManager.time, the one this test pairs with
            // xi_pay_sel3; vipTime must fall between before plus it and after plus it.
            long year = PayDataManager.getInstance().time[3];
            assertTrue(vipTime >= before + year && vipTime <= after + year);
            assertEquals(1, listener.count);
            // The upload lands in the per-test store under virtual-YOUR_APPID followed by the user
            // info path, and its vipTime must equal the local one.
            File uploaded = new File(store, "virtual-YOUR_APPID/" + QServiceCfg.userinfoCosPath);
            assertEquals(vipTime, JsonUtils.getEntity(FileUtils.readFile(uploaded.getPath(), "UTF-8").toString(),
                    UserInfo.class).getVipTime());
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the listener on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }
}

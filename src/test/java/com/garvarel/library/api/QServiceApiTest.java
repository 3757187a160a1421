/*
 * Exercises QServiceApi.getStartInfo against a file-backed object store in a temporary folder. A
 * start creates the user or reads it back, keeps the local and stored copies in step, and loads
 * the app config. Its work is finished by idling the main looper. userObject is the file where the
 * user JSON lands in that folder.
 */
package com.garvarel.library.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.garvarel.library.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QServiceApiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File userObject;

    /** A fresh object store per test; QServiceApi is a process singleton holding the first app's paths. */
    @Before
    public void setUp() throws Exception {
        File store = tmp.newFolder("cos");
        System.setProperty("cos.store.dir", store.getPath());
        resetQServiceApi();
        userObject = new File(store, "virtual-YOUR_APPID/" + QServiceCfg.userinfoCosPath);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("cos.store.dir");
        resetQServiceApi();
    }

    /**
     * Package-private, so other tests in this package can call it; sets the static instance field
     * to null by reflection.
     */
    static void resetQServiceApi() throws Exception {
        Field instance = QServiceApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Parses the user JSON that is in the store at this moment.
     */
    private UserInfo stored() {
        return JsonUtils.getEntity(FileUtils.readFile(userObject.getPath(), "UTF-8").toString(), UserInfo.class);
    }

    @Test
    public void firstStartCreatesAndUploadsUser_secondStartReadsItBack() {
        QServiceApi.getInstance().getStartInfo();
        // Start work finishes on the main looper, so the assertions wait until it has been
        // drained.
        shadowOf(Looper.getMainLooper()).idle();

        UserInfo created = UserInfoManager.getInstance().getUserInfo();
        // A newly created user has vip time 0, and the same id must be in the store.
        assertEquals(0, created.getVipTime());
        assertEquals(created.getId(), stored().getId());
        // the store holds no app config (404): VIP is shown
        assertTrue(AppConfigManager.getInstance().getAppConfig().IsShowVip());

        // second start on a device with nothing kept locally: the store's user (VIP bought meanwhile) comes back
        long vipTime = System.currentTimeMillis() + UserInfoManager.DAY;
        created.setVipTime(vipTime);
        // Writes the changed user straight into the store file, bypassing the app, as a purchase
        // made elsewhere would.
        FileUtils.writeFile(userObject.getPath(), created.toString());
        // Blanking the saved user makes the next start act as a fresh device, so the user has to
        // come from the store.
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), Config.SHARE_USER_INFO, "");
        QServiceApi.getInstance().getStartInfo();
        shadowOf(Looper.getMainLooper()).idle();

        UserInfo read = UserInfoManager.getInstance().getUserInfo();
        assertEquals(created.getId(), read.getId());
        assertEquals(vipTime, read.getVipTime());
    }

    @Test
    public void expiredVipIsResetToZeroAndUploaded() {
        UserInfo user = UserInfo.getDefaultUserInfo();
        // One second in the past, so the VIP has already expired when the start runs.
        user.setVipTime(System.currentTimeMillis() - 1000);
        UserInfoManager.getInstance().putUserInfo(user);

        QServiceApi.getInstance().getStartInfo();
        shadowOf(Looper.getMainLooper()).idle();

        // The local copy and the stored copy must both be reset to 0, and the id must stay the
        // same.
        assertEquals(0, UserInfoManager.getInstance().getUserInfo().getVipTime());
        assertEquals(user.getId(), stored().getId());
        assertEquals(0, stored().getVipTime());
    }
}

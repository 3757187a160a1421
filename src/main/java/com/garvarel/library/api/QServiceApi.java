/*
 * Fetches three records (payment config, app config and per-user info) from Tencent COS into files
 * under the app's internal files directory, parses each from JSON and hands it to the matching
 * manager singleton. Each fetch only starts a transfer; its result listener later reads the local
 * file back, and failures are retried after a delay through a tryOne* helper that decrements an
 * attempt count and, for most record kinds, stores a default object once the count runs out. User
 * info is also written back: when the server has none, a default record is created and uploaded,
 * and an expired VIP time is reset and re-uploaded.
 */
package com.garvarel.library.api;

import android.text.TextUtils;
import android.util.Log;

import com.garvarel.library.AppUtils;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.help.CosServiceFactory;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.MD5Utils;
import com.garvarel.library.utils.UiKit;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

public class QServiceApi {
    /**
     * VIP time value that means "none": a cached user whose VIP time equals it is fetched again
     * from the server, new users get it, and expired users are reset to 0, the same value.
     */
    private static final long TIME = 0;
    private static final String TAG = "1111" + QServiceApi.class.getSimpleName();
    private static QServiceApi instance;

    private CosXmlService cosXmlService;
    /**
     * Local paths that each download writes to and each success handler reads from; a path must
     * equal the parent directory plus the file name passed to download, or the handler would read
     * a stale or missing file.
     */
    private String currentConfigPath;
    private String currentPayConfigPath;
    private String currentUserInfoPath;
    private TransferManager transferManager;
    private File downloadParentDir;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static QServiceApi getInstance() {
        if (instance == null) {
            instance = new QServiceApi();
        }
        return instance;
    }

    public QServiceApi() {
        // All three record files live in the app's private files directory; the user-info file
        // name comes from MD5Utils.getKey for the UserInfo class rather than a fixed name.
        downloadParentDir = AppUtils.getContext().getFilesDir();
        currentConfigPath = downloadParentDir.getPath() + File.separator + "show";
        currentPayConfigPath = downloadParentDir.getPath() + File.separator + "pay";
        currentUserInfoPath = downloadParentDir.getPath() + File.separator + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());
        // The COS client is built for the configured region; the TransferManager wraps it and runs
        // every download and upload below.
        cosXmlService = CosServiceFactory.getCosXmlServiceWithProperWay(AppUtils.getContext(), QServiceCfg.region);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Starts the three fetches back to back; each returns once its transfer is started, so the
     * managers may be filled in any order and callers cannot assume any record is ready when this
     * returns.
     */
    public void getStartInfo() {
        getPayConfig();
        getAppConfig();
        getUserInfo();
    }

    /**
     * Five attempts in total before a default PayConfig is stored.
     */
    private void getPayConfig() {
        getPayConfig(5);
    }

    public void getAppConfig() {
        // Two attempts: the first failure decrements 2 to 1 and retries, the second decrements to
        // 0 and stores a default AppConfig.
        getAppConfig(2);
    }

    private void getUserInfo() {
        getUserInfo(5);
    }

    public void getPayConfig(final int count) {
        Log.e(TAG, "getPayConfig::");
        File file = new File(currentPayConfigPath);
        // The download target is downloadParentDir plus file.getName(), which is exactly
        // currentPayConfigPath, the file onSuccess reads.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-YOUR_APPID",
                "PayConfig", downloadParentDir.getPath(), file.getName());
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    String content = FileUtils.readFile(currentPayConfigPath, "UTF-8").toString();
                    // An empty file stores nothing and triggers no retry, so the manager keeps
                    // whatever it had.
                    if (!TextUtils.isEmpty(content)) {
                        PayConfig configEntity = JsonUtils.getEntity(content, PayConfig.class);
                        PayConfigManager.getInstance().putPayConfig(configEntity);
                    }
                } catch (Exception e) {
                    UiKit.postDelayed(5000, new Runnable() {
                        @Override
                        public void run() {
                            tryOnePayConfig(count);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                UiKit.postDelayed(5000, new Runnable() {
                    @Override
                    public void run() {
                        tryOnePayConfig(count);
                    }
                });
            }
        });
    }

    /**
     * With count 5 the retries run with 4, 3, 2 and 1; after the fifth failure count drops to 0
     * and an empty PayConfig is stored, so the manager still gets a value.
     */
    private void tryOnePayConfig(int count) {
        count--;
        if (count > 0) {
            getPayConfig(count);
        } else {
            PayConfig configEntity = new PayConfig();
            PayConfigManager.getInstance().putPayConfig(configEntity);
        }
    }

    private void getAppConfig(final int count) {
        Log.e(TAG, "getAppConfig::");
        File file = new File(currentConfigPath);
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-YOUR_APPID",
                QServiceCfg.appConfigCosPath, downloadParentDir.getPath(), file.getName());
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    String content = FileUtils.readFile(currentConfigPath, "UTF-8").toString();
                    if (!TextUtils.isEmpty(content)) {
                        AppConfig configEntity = JsonUtils.getEntity(content, AppConfig.class);
                        AppConfigManager.getInstance().putAppConfig(configEntity);
                    }
                } catch (Exception e) {
                    UiKit.postDelayed(5000, new Runnable() {
                        @Override
                        public void run() {
                            tryOneAppConfig(count);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A 404 from the service stores a default AppConfig with isShowVip set to 1 at
                // once, with no retry; when serviceException is null (client-side failure) the
                // retry branch runs instead.
                if (serviceException != null && serviceException.getStatusCode() == 404) {
                    AppConfig configEntity = new AppConfig();
                    configEntity.isShowVip = 1;
                    AppConfigManager.getInstance().putAppConfig(configEntity);
                } else {
                    UiKit.postDelayed(5000, new Runnable() {
                        @Override
                        public void run() {
                            tryOneAppConfig(count);
                        }
                    });
                }

            }
        });
    }

    private void tryOneAppConfig(int count) {
        count--;
        if (count > 0) {
            getAppConfig(count);
        } else {
            // When attempts run out, an AppConfig with its default fields is stored, unlike the
            // 404 case, which sets isShowVip.
            AppConfig configEntity = new AppConfig();
            AppConfigManager.getInstance().putAppConfig(configEntity);
        }
    }

    private void getUserInfo(final int count) {
        Log.e(TAG, "getUserInfo::");
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // The server is asked only when there is no cached user or the cached VIP time equals
        // TIME; a cached user with a nonzero VIP time is checked locally in the else branch
        // instead.
        if (userInfo == null || userInfo.getVipTime() == TIME) {
            File file = new File(currentUserInfoPath);
            COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-YOUR_APPID",
                    QServiceCfg.userinfoCosPath, downloadParentDir.getPath(), file.getName());
            cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    try {
                        Log.e(TAG, "getUserInfo  onSuccess");
                        String content = FileUtils.readFile(currentUserInfoPath, "UTF-8").toString();
                        if (!TextUtils.isEmpty(content)) {
                            UserInfo userInfo = JsonUtils.getEntity(content, UserInfo.class);
                            UserInfoManager.getInstance().putUserInfo(userInfo);
                        }
                    } catch (Exception e) {
                        UiKit.postDelayed(5000, new Runnable() {
                            @Override
                            public void run() {
                                tryOneUserInfo(count);
                            }
                        });
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    Log.e(TAG, null == serviceException ? "serviceException==null" : "错误码:" + serviceException.getStatusCode() + "  ");
                    // 404: no user info stored yet, create a default one
                    if (serviceException != null && serviceException.getStatusCode() == 404) {
                        // Creates and uploads a default user with its own budget of five attempts;
                        // the current count is not carried over.
                        newUserInfo(5);
                    } else {
                        UiKit.postDelayed(5000, new Runnable() {
                            @Override
                            public void run() {
                                tryOneUserInfo(count);
                            }
                        });
                    }
                }
            });
        } else {
            // A VIP time in the past, for example yesterday in milliseconds, is reset to 0, saved
            // in the manager and uploaded with up to ten attempts; a future VIP time leaves
            // everything as it is.
            if (userInfo.getVipTime() < System.currentTimeMillis()) {
                userInfo.setVipTime(0);
                UserInfoManager.getInstance().putUserInfo(userInfo);
                uploadUserInfo(10);
            }
        }
    }

    /**
     * Unlike the config helpers, nothing is stored when attempts run out, so the manager keeps its
     * earlier value, which may be null.
     */
    private void tryOneUserInfo(int count) {
        count--;
        if (count > 0) {
            getUserInfo(count);
        }
    }

    private void newUserInfo(int count) {
        Log.e(TAG, "newUserInfo::");
        final UserInfo userInfo = UserInfo.getDefaultUserInfo();
        // The local file is overwritten with the default record first because the upload sends the
        // file at currentUserInfoPath, not the object.
        userInfo.setVipTime(TIME);
        FileUtils.writeFile(currentUserInfoPath, userInfo.toString());
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("virtual-YOUR_APPID",
                QServiceCfg.userinfoCosPath, currentUserInfoPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // After a successful upload the record is read back from the local file and
                // stored, so the manager holds the parsed copy of what was uploaded.
                if (request != null) {
                    try {
                        String content = FileUtils.readFile(currentUserInfoPath, "UTF-8").toString();
                        if (!TextUtils.isEmpty(content)) {
                            UserInfo userInfo = JsonUtils.getEntity(content, UserInfo.class);
                            UserInfoManager.getInstance().putUserInfo(userInfo);
                        }
                    } catch (Exception e) {
                        UiKit.postDelayed(2000, new Runnable() {
                            @Override
                            public void run() {
                                tryOnenewUserInfo(count);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                UiKit.postDelayed(2000, new Runnable() {
                    @Override
                    public void run() {
                        tryOnenewUserInfo(count);
                    }
                });
            }
        });
    }

    /**
     * After five failed uploads a fresh UserInfo from getDefaultUserInfo is stored, with no
     * setVipTime call and no further upload.
     */
    private void tryOnenewUserInfo(int count) {
        count--;
        if (count > 0) {
            newUserInfo(count);
        } else {
            UserInfo userInfo = UserInfo.getDefaultUserInfo();
            UserInfoManager.getInstance().putUserInfo(userInfo);
        }
    }

    /**
     * Pushes whatever UserInfo the manager holds; with none it returns without writing or
     * uploading. Success is only logged; a failure retries after 10 seconds until count reaches
     * zero (count 10 gives ten attempts), then stops without storing anything.
     */
    public void uploadUserInfo(final int count) {
        final UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) return;
        FileUtils.writeFile(currentUserInfoPath, userInfo.toString());
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("virtual-YOUR_APPID",
                QServiceCfg.userinfoCosPath, currentUserInfoPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.e(TAG, "uploadUserInfo onSuccess");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                Log.e(TAG, "uploadUserInfo onFail");
                UiKit.postDelayed(10000, new Runnable() {
                    @Override
                    public void run() {
                        tryOnenewuploadUserInfo(count);
                    }
                });
            }
        });
    }

    private void tryOnenewuploadUserInfo(int count) {
        count--;
        if (count > 0) {
            uploadUserInfo(count);
        }
    }

}

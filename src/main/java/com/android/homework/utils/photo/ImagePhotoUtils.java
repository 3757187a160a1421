/*
 * Takes a photo with the system camera for one activity. takePhoto gives the camera a content
 * address for a single cache file. The activity must forward its onActivityResult here so the
 * listener hears of a photo or a cancel. The photo is read back from that same file, not from the
 * result intent.
 */
package com.android.homework.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调用系统相机拍照，照片存到应用缓存目录下的固定文件；结果由 onActivityResult 转交监听
 */
public class ImagePhotoUtils {

    /**
     * Matched in onActivityResult, so it must differ from the activity's other request codes.
     */
    public static final int REQUEST_CAMERA = 0x201;

    private static final String PHOTO_NAME = "photo.jpg";

    private Activity activity;
    private OnPhotoListener listener;

    public ImagePhotoUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * 文件名固定，Activity 重建后仍能找到照片
     */
    public File getPhotoFile() {
        return new File(activity.getCacheDir(), PHOTO_NAME);
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 相机应用通过 FileProvider 的 content:// 地址写入照片（file:// 地址在 Android 7 起不允许传出）
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", getPhotoFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Gives the camera app write access to that one content address.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 只处理拍照的请求码；没有监听时什么也不做
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The result intent is ignored and the file written through EXTRA_OUTPUT is passed on,
            // so each new photo overwrites the one before it.
            listener.onPhoto(getPhotoFile());
        } else {
            listener.onCancel();
        }
    }

    public interface OnPhotoListener {
        void onPhoto(File photo);

        void onCancel();
    }
}

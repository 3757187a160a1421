package com.android.homework.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.android.homework.api.OrcApi;
import com.android.homework.help.retrofit.RetrofitCallback;
import com.android.homework.utils.photo.ImagePhotoUtils;
import com.garvarel.library.app.AppPermission;
import com.garvarel.library.fragment.BaseFragmentActivity;
import com.garvarel.library.widget.dialog.PostDataDialog;

import java.io.File;

/**
 * 拍照搜题：相机拍照，照片识别出的文字交给作业搜索；取消拍照或识别失败时提示并返回
 */
public class CameraActivity extends BaseFragmentActivity {

    private ImagePhotoUtils imagePhotoUtils = new ImagePhotoUtils(this);
    private PostDataDialog postDataDialog;
    /**
     * 重建时（如相机返回前被回收）照片结果仍会送回，不再重新拍照
     */
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        restored = savedInstanceState != null;
        imagePhotoUtils.setOnPhotoListener(new ImagePhotoUtils.OnPhotoListener() {
            @Override
            public void onPhoto(File photo) {
                recognize(photo);
            }

            @Override
            public void onCancel() {
                Toast.makeText(CameraActivity.this, "已取消拍照", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // 权限在 super.onCreate 中请求，已授权时回调会立即执行
        super.onCreate(savedInstanceState);
    }

    @Override
    public AppPermission.PermissionCallback getPermissionCallback() {
        // 只看相机权限：新系统上存储权限总被拒，而照片存在应用自己的缓存目录，不需要它
        return granted -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "需要相机权限才能拍照", Toast.LENGTH_SHORT).show();
                finish();
            } else if (!restored) {
                imagePhotoUtils.takePhoto();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePhotoUtils.onActivityResult(requestCode, resultCode, data);
    }

    private void recognize(File photo) {
        postDataDialog = new PostDataDialog(this);
        postDataDialog.show();
        postDataDialog.setTitle("正在识别,请稍后...");
        OrcApi.getText(photo, new RetrofitCallback<String>() {
            @Override
            protected void onSuccess(String text) throws Exception {
                postDataDialog.dismiss();
                SearchFragment.launch(CameraActivity.this, text);
                finish();
            }

            @Override
            protected void onFailure(Throwable t) {
                postDataDialog.dismiss();
                Toast.makeText(CameraActivity.this, "识别失败", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}

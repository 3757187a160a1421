package com.android.homework.ui;

import android.app.Activity;
import android.os.Bundle;

import com.garvarel.library.api.QServiceApi;

/**
 * Launcher: starts the startup sync and opens the home screen.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QServiceApi.getInstance().getStartInfo();
        MainFragment.launch(this);
        finish();
    }
}

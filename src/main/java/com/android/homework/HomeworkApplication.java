package com.android.homework;

import android.app.Application;

import com.android.homework.help.component.OkHttp3Component;
import com.garvarel.library.AppUtils;

public class HomeworkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        OkHttp3Component.init();
    }
}

package com.prilania.base.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;

public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
    }

    /** Starts the browser core that the document reader runs on. */
    public void initTbsX5() {
        QbSdk.initX5Environment(this, null);
    }
}

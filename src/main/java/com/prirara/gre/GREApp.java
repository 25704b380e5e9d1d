/*
 * Runs once when the app process starts. It keeps itself in a static field for getInstance, points
 * NetManager at the service addresses under the name zjgre, starts the JPush SDK with debug
 * logging off and logs the registration ID it reports, then asks QbSdk to set up its X5
 * environment with a callback that logs whether the X5 core was loaded.
 */
package com.prirara.gre;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cyterix.lib_base_java.global.GlobalApplication;
import com.cyterix.lib_base_java.net.NetManager;
import com.cyterix.lib_base_java.util.L;
import com.tencent.smtt.sdk.QbSdk;

public class GREApp extends GlobalApplication {


    private static GREApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        NetManager.init("http://203.0.113.10:8092/zjgre-api/", "http://203.0.113.10:5888/", "zjgre");
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        L.e("GREApp", "registrationID->" + JPushInterface.getRegistrationID(this));
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("myApplication", " x5内核加载成功？" + isX5Core);

            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Returns null if read before onCreate has run, and exposes only the Context type, so callers
     * needing GREApp members must cast.
     */
    public static Context getInstance(){
        return  sInstance;
    }
}

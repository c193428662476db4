/*
 * Initialises the vivo union SDK and the ad manager when the application is created, before any
 * activity runs, passing BuildConfig.DEBUG as the debug flag; the ad and payment calls elsewhere
 * depend on this.
 */
package com.daldazo.vivo;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }

    // sdk初始化
    private void initSdk() {
        //初始化SDK（在Application的onCreate方法中调用）
        //第一个参数为当前application实例，第二个参数为支付应用ID， 第三个参数为是否为调试模式
        VivoUnionSDK.initSdk(this, Constants.APP_ID, BuildConfig.DEBUG);
        VivoAdManager.getInstance().init(this, Constants.AD_APP_ID);

    }

}

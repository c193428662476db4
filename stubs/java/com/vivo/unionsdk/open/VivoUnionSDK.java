// Stand-in for the vivo union SDK (pay and exit). No payment service is reached: a payment is
// unpaid unless a test's own call sets paid; the last call and its order are kept for tests.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    public static boolean paid;
    public static String lastCall;
    public static VivoPayInfo lastPayInfo;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d("VivoUnionSDK", "initSdk " + appId + " debug=" + debug);
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        answer("pay", info, callback);
    }

    public static void payNow(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
        answer("payNow " + payType, info, callback);
    }

    private static void answer(String call, VivoPayInfo info, VivoPayCallback callback) {
        Log.d("VivoUnionSDK", call + " order " + info.getTransNo() + " paid=" + paid);
        lastCall = call;
        lastPayInfo = info;
        callback.onVivoPayResult(info.getTransNo(), paid, "");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .show();
    }
}

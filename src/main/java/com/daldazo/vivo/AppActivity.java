/*
 * Connects a Cocos2d-x game to the vivo union and ad SDKs. The public static entry points only
 * post a message to mHandler, and handleMessage dispatches it to the matching handle method on the
 * handler's looper thread. Every path uses the static activity field set in onCreate, so onCreate
 * must run before any entry point. Payment builds and signs an order, posts it with Volley, and on
 * a 200 reply hands the returned order to the SDK using the type saved in mPayType. Native methods
 * report video completion and exit confirmation back to the game.
 */
package com.daldazo.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.ad.video.VideoAD;
import com.vivo.ad.video.VideoADResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    static final String TAG = "VivoSdk";
    /**
     * Set in onCreate and used unchecked by the static handlers and listeners to show toasts,
     * start activities and call the SDKs.
     */
    static Activity activity;

    /**
     * Message codes for mHandler; each public static entry point sends one of them and
     * handleMessage switches on it.
     */
    private static final int MSG_DO_PAY = 1001;
    private static final int MSG_EXIT_GAME = 1002;
    private static final int MSG_SHOW_INTERS_AD = 1003;
    private static final int MSG_SHOW_HIDE_BANNER = 1004;
    private static final int MSG_SHOW_VIDEO_AD = 1005;

    //支付类型
    private static int mPayType = 0;


    private static VivoBannerAd mVivoBanner;
    private static ViewGroup mBannerContainer;
    private static VivoPayInfo mVivoPayInfo;
    /**
     * Declared native, so the game side supplies them: myExit runs after exit is confirmed, and
     * onVideoCallBack runs when a rewarded video finishes.
     */
    public static native void myExit();
    public static native void onVideoCallBack();

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so posted
     * work runs there whichever thread called the entry point. Arguments travel in the Bundle
     * under the keys ITYPE and BRET.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DO_PAY:
                    int type = msg.getData().getInt("ITYPE");
                    handlerDoPay(type);
                    break;
                case MSG_EXIT_GAME:
                    handlerExitGame();
                    break;
                case MSG_SHOW_INTERS_AD:
                    handleShowIntersAd();
                    break;
                case MSG_SHOW_HIDE_BANNER:
                    boolean visible = msg.getData().getBoolean("BRET");
                    handleShowBanner(visible);
                    break;
                case MSG_SHOW_VIDEO_AD:
                    handlePlayVideoAD();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Builds the banner as soon as the activity exists; handleShowBanner later rebuilds it
        // through this same method.
        displayBannerAd();

    }

    /**
     * Wraps the banner in a new wrap-content FrameLayout pinned bottom-centre over the game view
     * and keeps it in mBannerContainer, which closeBannerAD empties and handleShowBanner detaches
     * before calling this again.
     */
    private void displayBannerAd() {
        // 代码添加布局
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        super.addContentView(layout, layoutParams);
        mBannerContainer = layout;

        // Each call replaces the previous banner object. If the SDK returns no view, the container
        // stays empty, which lets a later setBannerVisible(true) rebuild it.
        mVivoBanner = new VivoBannerAd(this, Constants.BANNER_POS, bannerAdLis);
        mVivoBanner.setRefresh(30);
        View adView = mVivoBanner.getAdView();
        if (adView != null) {
            mBannerContainer.addView(adView);
        }
    }

    /**
     * Empties the container before destroying the banner but leaves the container attached, so a
     * later show must remove it first.
     */
    private static void closeBannerAD() {
        mBannerContainer.removeAllViews();
        if (null != mVivoBanner) {
            mVivoBanner.destroy();
        }
    }

    //视频广告
    public static void playVideoAD() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_VIDEO_AD;
        mHandler.sendMessage(msg);
    }

    private static VideoAD mVideoAD;
    /**
     * A new VideoAD is created and loaded on every request; playback starts from onAdLoad, not
     * here.
     */
    private static void handlePlayVideoAD() {
        //创建视频广告实例
        mVideoAD = new VideoAD(AppActivity.activity, Constants.VIDEO_POS, videoListener);
        mVideoAD.loadAd();
    }

    /**
     * Shared by every VideoAD: a successful load plays at once, completion calls the native
     * onVideoCallBack so the game can grant the reward, and a load failure shows a toast.
     * Interruptions, playback errors, frequency limits and network errors are only logged.
     */
    static VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onAdLoad(VideoADResponse videoADResponse) {
            Log.d(TAG, "video广告请求成功");
            videoADResponse.playVideoAD(AppActivity.activity);
        }
        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "video广告请求失败: " + msg);
            TToast.show(AppActivity.activity, "视频广告请求失败!");
        }
        @Override
        public void onVideoStart() {
        }
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "视频播放完成，奖励发放成功");
            onVideoCallBack();
        }
        @Override
        public void onVideoCloseAfterComplete() {
            Log.d(TAG, "onVideoCloseAfterComplete");
            TToast.show(AppActivity.activity, "奖励发放成功!");
        }
        @Override
        public void onVideoClose(int position) {
            Log.d(TAG, "视频播放被用户中断");
        }
        @Override
        public void onVideoError(String msg) {
            Log.d(TAG, "视频播放错误");
        }
        @Override
        public void onFrequency() {
            Log.d(TAG, "广告请求过于频繁");
        }
        @Override
        public void onNetError(String msg) {
            Log.d(TAG, msg);
        }
    };

    /**
     * Packs the flag under BRET: false destroys the banner, and true rebuilds it only when the
     * container is empty.
     */
    public static void setBannerVisible(boolean visible){
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_HIDE_BANNER;
        Bundle b = new Bundle();
        b.putBoolean("BRET", visible);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * A show request while the container still has a child does nothing, so repeated true calls
     * don't stack banners. Before a rebuild the old container is detached from its parent, because
     * displayBannerAd always adds a new one.
     */
    public static void handleShowBanner(boolean visible) {
        //隐藏横幅广告
        if (false == visible) {
            closeBannerAD();
        } else if (mBannerContainer.getChildCount() == 0) {
            //重新显示横幅广告
            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
            ((AppActivity) activity).displayBannerAd();
        }
    }

    //插屏广告
    public static void showIntersAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_INTERS_AD;
        mHandler.sendMessage(msg);
    }

    /**
     * Opens NativeAdActivity, which loads and renders a native ad and finishes itself when none
     * comes back.
     */
    public static void handleShowIntersAd() {
        //跳转插屏广告
        Log.i(TAG, "HandlerNativeAd~~~~");
        Intent i = new Intent(activity, NativeAdActivity.class);
        activity.startActivity(i);
    }

    ///支付部分
    public static void doPay(int payType) {
        // Posts the pay type under ITYPE; only 1, 2 and 3 lead to an SDK call once the order reply
        // arrives.
        Message msg = Message.obtain();
        msg.what = MSG_DO_PAY;
        Bundle b = new Bundle();
        b.putInt("ITYPE", payType);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Stores payType in the shared mPayType before the asynchronous request, so the reply handler
     * uses the type from the latest call. storeOrder is a random UUID without hyphens: 36
     * characters minus 4 hyphens gives 32 hex characters. orderTime uses the yyyyMMddHHmmss
     * format.
     */
    public static void handlerDoPay(int payType) {
        Log.d(TAG, "Start Pay !!!");
        mPayType = payType; //设置支付类型
        // 组装请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        // 订单价格单位为 元
        params.put("orderAmount", "1.00");
        params.put("orderDesc", "购买苹果20个");
        params.put("orderTitle", "购买苹果");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        params.put("orderTime", sdf.format(new Date()));
        params.put("storeId", Constants.CP_ID);
        params.put("appId", Constants.APP_ID);

        params.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("version", "1.0.0");

        // 对请求参数进行签名
        String sign = VivoSignUtils.getVivoSign(params, Constants.APP_KEY);
        // The signature is computed before signature and signMethod are put in the map, so neither
        // key is in the map passed to getVivoSign.
        params.put("signature", sign);
        // 签名方式
        params.put("signMethod", "MD5");

        // 请求接入服务器
        RequestQueue queue = Volley.newRequestQueue(activity);
        // getParams returns the captured map, so Volley sends it as the form body of the POST. A
        // reply goes to mResponseListener, and a failure shows a toast.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.ORDER_URL, mResponseListener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        queue.add(stringRequest);
        queue.start();
    }

    /**
     * Reads respCode, orderAmount, vivoSignature and vivoOrder from the reply. With respCode 200
     * it dispatches by mPayType: 1 calls pay, 2 calls payNow with 1, 3 calls payNow with 2, and
     * any other value does nothing. Other codes show an order-error toast.
     */
    private static Response.Listener<String> mResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // 解析下service端返回的参数
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
            }
            String respCode = JsonParser.getString(jsonObject, "respCode");
            // 对200错误码进行处理
            if (respCode.equals("200")) {
                // 设置支付信息
                mVivoPayInfo = new VivoPayInfo("购买苹果", "购买苹果20个", JsonParser
                        .getString(jsonObject, "orderAmount"), JsonParser.getString(
                        jsonObject, "vivoSignature"), Constants.APP_ID, JsonParser
                        .getString(jsonObject, "vivoOrder"), null);
                // 请求走sdk支付
                if (mPayType == 1) {
                    VivoUnionSDK.pay(activity, mVivoPayInfo, mVivoPayCallback);
                } else if (mPayType == 2) {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 1);
                } else if (mPayType == 3) {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 2);
                }
            } else {
                Toast.makeText(activity, "获取订单错误", Toast.LENGTH_LONG).show();
            }
        }
    };

    // 定义支付回调接口
    private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        // Only reports the outcome with a toast; transNo and signmsg are not read.
        @Override
        public void onVivoPayResult(String transNo, boolean success, String signmsg) {
            if (success) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //退出游戏按钮
    public static void exitMyGame() {
        Message msg = Message.obtain();
        msg.what = MSG_EXIT_GAME;
        mHandler.sendMessage(msg);
    }
    /**
     * Hands exit to the SDK. Cancelling does nothing; confirming finishes the activity and then
     * calls the native myExit.
     */
    public static void handlerExitGame() {
        Log.d(TAG, "Exit Game!!!");
        //普通退出SDK
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }
            @Override
            public void onExitConfirm() {
                //游戏自己的退出接口
                AppActivity.activity.finish();
                myExit();
            }
        });
    }

    /**
     * Instance listener passed to each new banner; every callback only logs.
     */
    private IAdListener bannerAdLis = new IAdListener() {

        @Override
        public void onAdShow() {
            Log.d(TAG, "banner onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            Log.d(TAG, "banner reason: " + reason);
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "banner onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "banner onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "banner onAdClosed");
        }

    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The banner is released together with the activity.
        super.onDestroy();
        closeBannerAD();
    }
}

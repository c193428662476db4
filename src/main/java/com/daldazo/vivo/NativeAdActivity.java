/*
 * Shows one native ad on its own screen. onCreate inflates the layout by resource name, requests
 * an ad with the activity itself as listener, and hides the app-ad view. onADLoaded keeps the
 * first item, and showAD renders it by ad type, reporting exposure and wiring click handlers that
 * forward to the ad. An empty result, onNoAD or the close button finishes the activity.
 */
package com.daldazo.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public class NativeAdActivity extends Activity implements NativeAdListener {

    private static final String TAG = "VivoSdk";
    private ViewGroup mAppDownloadAdView;
    private ViewGroup mWebSiteAdView;

    private NativeResponse adItem;
    private VivoNativeAd mVivoNativeAd;

    protected AQuery mAQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId("activity_native_ad2", "layout"));
        mAppDownloadAdView = findViewById(getResourceId("app_layout", "id"));
        mWebSiteAdView = findViewById(getResourceId("website_ad_layout", "id"));
        mAQuery = new AQuery(this);
        loadAD();

        mAQuery.id(getResourceId("close", "id")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays invisible until showAD makes it visible for a loaded ad.
        mAppDownloadAdView.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks resources up by name in this package instead of through the generated R ids;
     * getIdentifier returns 0 when the name is missing.
     */
    private int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    // 拉取广告
    public void loadAD() {
        mVivoNativeAd = new VivoNativeAd(this, Constants.NATIVE_POS, this);
        mVivoNativeAd.loadAd();
    }

    /**
     * Does nothing without an item. Type 1 fills the poster and logo and reports exposure on the
     * website view. Type 2 fills the icon or poster plus title and description and reports
     * exposure on the app view. Other types only make the app view visible. Images load with
     * memory caching off and file caching on.
     */
    private void showAD() {
        if (adItem != null) {
            Log.d(TAG, "showAD:" + adItem.getAdType() + " " + adItem.getDesc());
            mAppDownloadAdView.setVisibility(View.VISIBLE);

            if (adItem.getAdType() == 1) {
                mAQuery.id(getResourceId("img_poster", "id")).image(adItem.getImgUrl(), false, true);
                adItem.onExposured(mWebSiteAdView);
                mAQuery.id(getResourceId("website_ad_layout", "id")).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                    }
                });
                mAQuery.id(getResourceId("website_ad_logo", "id")).image(adItem.getAdLogo());
            } else if (adItem.getAdType() == 2) {
                // Without a poster URL the icon is shown, otherwise the poster; title and
                // description are shown either way.
                if (TextUtils.isEmpty(adItem.getImgUrl())) {
                    Log.e(TAG, "使用icon渲染");
                    mAQuery.id(getResourceId("app_icon_view", "id")).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view", "id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view", "id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                } else {
                    Log.e(TAG, "使用自定义素材渲染");
                    mAQuery.id(getResourceId("img_poster", "id")).image(adItem.getImgUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view", "id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view", "id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                }
                adItem.onExposured(mAppDownloadAdView);
                // The switch has only a default branch, so the block below runs for every app
                // status.
                switch (adItem.getAPPStatus()) {
                    default:
                        try {
                            adItem.getAdLogo();
                            Log.e(TAG, "getAdLogo");
                        } catch (Exception e) {
                            Log.e(TAG, "getAdLogo出错了，信息为：" + e.getMessage());
                        }
                        mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adItem.onClicked(v);
                                finish();
                            }
                        });
                        mWebSiteAdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adItem.onClicked(v);
                                finish();
                            }
                        });

                        // This id comes straight from R rather than by name. All three click
                        // targets forward the click to the ad and then close the screen.
                        mAQuery.id(R.id.install_btn).clicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adItem.onClicked(v);
                                finish();
                            }
                        });

                }
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first ad in the list is used; a null or empty list closes the screen.
        if (list != null && list.size() > 0) {
            adItem = list.get(0);
            showAD();
        }
        else{
            Log.i(TAG, "NOADReturn");
            finish();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAD:" + adError);
        finish();
    }
}

/*
 * App, store and ad-slot identifiers and the order signing key shared across the app; ORDER_URL
 * comes from the vivo.order.url system property when it is set, otherwise from the built-in
 * endpoint.
 */
package com.daldazo.vivo;

public final class Constants {
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String CP_ID = "YOUR_CP_ID";
	public static final String AD_APP_ID = "YOUR_AD_APP_ID";
	public static final String VIDEO_POS = "YOUR_VIDEO_POS_ID";
	public static final String BANNER_POS = "YOUR_BANNER_POS_ID";
	public static final String NATIVE_POS = "YOUR_NATIVE_POS_ID";
	public static final String ORDER_URL = System.getProperty("vivo.order.url", "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum");
}

/*
 * Robolectric tests of the pay flow. doPay gets an order from the server at Constants.ORDER_URL,
 * pays through VivoUnionSDK, and reports the outcome as a toast. The answer comes over a real
 * local HTTP round trip, so pay polls for a new toast, idling the main looper between short
 * sleeps. OrderServer answers orders here. A wrong app key, no server and a non-JSON reply each
 * lead to an error toast.
 */
package com.daldazo.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void start() throws Exception {
        // paid is static, so it is reset here; every payment then fails until a test sets it.
        VivoUnionSDK.paid = false;
        Launcher.start();
    }

    private static String pay(int type) throws InterruptedException {
        // Waits up to 200 rounds of 25 ms, about 5 s, for the toast count to rise. On timeout it
        // returns whichever toast was last, so the assert sees a wrong text.
        int shown = ShadowToast.shownToastCount();
        AppActivity.doPay(type);
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payTakesAnOrderAndPaysThroughTheSdk() throws Exception {
        OrderServer.start(Constants.APP_KEY);
        try {
            // Types 1, 2 and 3 must reach pay, payNow 1 and payNow 2 respectively.
            assertEquals("支付失败", pay(1));
            assertEquals("pay", VivoUnionSDK.lastCall);
            String order = VivoUnionSDK.lastPayInfo.getTransNo();
            assertEquals("支付失败", pay(2));
            assertEquals("payNow 1", VivoUnionSDK.lastCall);
            assertEquals("支付失败", pay(3));
            assertEquals("payNow 2", VivoUnionSDK.lastCall);
            // A different order number from the first call shows that each payment fetched its own
            // order.
            assertNotEquals(order, VivoUnionSDK.lastPayInfo.getTransNo());
            VivoUnionSDK.paid = true;
            assertEquals("支付成功", pay(1));
        } finally {
            OrderServer.stop();
        }
    }

    @Test
    public void orderErrorsAreShown() throws Exception {
        // Nothing listens on the order port yet, so the request fails and the parameter error
        // shows.
        assertEquals("获取参数错误", pay(1));
        // This server checks signatures with another key, so it answers 401, and the app must show
        // an order error.
        OrderServer.start("another key");
        try {
            assertEquals("获取订单错误", pay(1));
        } finally {
            OrderServer.stop();
        }
        // A server on the same port that answers plain text instead of JSON must also give the
        // order error.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(Constants.ORDER_URL).getPort()), 0);
        html.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        html.start();
        try {
            assertEquals("获取订单错误", pay(1));
        } finally {
            html.stop(0);
        }
    }

    @Test
    public void signatureSortsAndSkipsEmptyAndSignFields() {
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", "1.00");
        params.put("appId", "1");
        params.put("orderDesc", "");
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        // Signs appId=1&orderAmount=1.00 followed by the key's MD5; the empty orderDesc and both
        // sign fields are left out.
        assertEquals("d1f57711d41dbd5059f6514fcfaead92", VivoSignUtils.getVivoSign(params, "key"));
    }
}

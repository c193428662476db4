/*
 * Robolectric tests of the native ad screen that showIntersAd opens. open stores the given ad, or
 * none, for the native position and launches the app. It then asks for the ad and builds the
 * NativeAdActivity from the intent the app started. The checks read what the screen shows and what
 * the NativeResponse recorded: the view it was exposed on and its click count.
 */
package com.daldazo.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {
    private static NativeAdActivity open(NativeResponse ad) throws Exception {
        VivoAdManager.getInstance().clearAds();
        if (ad != null) {
            VivoAdManager.getInstance().putAd(Constants.NATIVE_POS, ad);
        }
        AppActivity app = (AppActivity) Launcher.start().get();
        AppActivity.showIntersAd();
        shadowOf(getMainLooper()).idle();
        // Robolectric only records started activities, so the intent is taken from the app's
        // shadow and the screen is built from it directly.
        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idled again so any ad load the new screen posts to the main thread is answered before
        // the checks.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @Test
    public void appAdShowsAndInstallOpensIt() throws Exception {
        // Type 2 is expected to show the app layout with its icon, title and description.
        NativeResponse ad = new NativeResponse(2, "Apple Park", "A fun game", null, null, 0);
        NativeAdActivity screen = open(ad);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_icon_view).getVisibility());
        assertEquals("Apple Park", ((TextView) screen.findViewById(R.id.app_title_view)).getText().toString());
        assertEquals("A fun game", ((TextView) screen.findViewById(R.id.app_desc_view)).getText().toString());
        // The screen must report its exposure on the app layout itself.
        assertSame(screen.findViewById(R.id.app_layout), ad.exposedView);

        // Install must count as one click and close the screen.
        screen.findViewById(R.id.install_btn).performClick();
        assertEquals(1, ad.clicks);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webAdNoAdAndClose() throws Exception {
        // Type 1 is expected to use the website layout, both as the exposed view and as the
        // clickable area.
        NativeResponse ad = new NativeResponse(1, "Web", "A page", null, null, 0);
        NativeAdActivity screen = open(ad);
        assertSame(screen.findViewById(R.id.website_ad_layout), ad.exposedView);
        screen.findViewById(R.id.website_ad_layout).performClick();
        assertEquals(1, ad.clicks);
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());

        // With no native ad stored, the screen must finish by itself.
        assertTrue(open(null).isFinishing());
    }
}

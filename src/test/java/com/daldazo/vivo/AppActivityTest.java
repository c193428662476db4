/*
 * Robolectric tests of the game activity's banner, rewarded video and exit flows. Each test gets a
 * fresh launch through Launcher.start. Before it, the ad store is cleared so only a banner ad is
 * stored, and the static counters of native calls into the game are zeroed. Work that the
 * activity's static calls leave on the main thread runs by idling the main looper before the
 * checks.
 */
package com.daldazo.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<Activity> app;

    @Before
    public void start() throws Exception {
        // VivoAdManager and the ShadowAppActivity counters are static, so they are reset before
        // every launch.
        VivoAdManager.getInstance().clearAds();
        VivoAdManager.getInstance().putAd(Constants.BANNER_POS, "banner");
        ShadowAppActivity.exits = 0;
        ShadowAppActivity.videoCallBacks = 0;
        app = Launcher.start();
    }

    /**
     * Relies on the banner container being the last view added under android.R.id.content.
     */
    private static ViewGroup bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Each VivoBannerAd.destroy call logs one "destroyed" line under this tag, so the count equals
     * the number of destroy calls.
     */
    private static long bannersDestroyed() {
        return ShadowLog.getLogsForTag("VivoBannerAd").stream().filter(l -> l.msg.equals("destroyed")).count();
    }

    @Test
    public void startShowsBannerAtBottomCentre() {
        assertTrue(app.get() instanceof AppActivity);
        ViewGroup container = bannerContainer(app.get());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("banner", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void hidingOrLeavingRemovesAndDestroysBanner() throws Exception {
        // Idling the looper lets any work the call posts to the main thread run before the
        // container is checked.
        AppActivity.setBannerVisible(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, bannerContainer(app.get()).getChildCount());
        assertEquals(1, bannersDestroyed());

        // A second launch gets its own banner. Taking it through pause, stop and destroy must
        // empty its container and raise the destroy count from 1 to 2.
        ActivityController<Activity> other = Launcher.start();
        other.pause().stop().destroy();
        assertEquals(0, bannerContainer(other.get()).getChildCount());
        assertEquals(2, bannersDestroyed());
    }

    @Test
    public void videoRewardsTheGameOnlyWhenPlayed() {
        // Only a banner ad is stored, so the video load fails: the failure toast shows and the
        // game gets no callback.
        AppActivity.playVideoAD();
        shadowOf(getMainLooper()).idle();
        assertEquals("视频广告请求失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowAppActivity.videoCallBacks);

        // Once a video ad is stored, VideoADResponse plays it straight to completion, giving the
        // reward toast and exactly one callback.
        VivoAdManager.getInstance().putAd(Constants.VIDEO_POS, "video");
        AppActivity.playVideoAD();
        shadowOf(getMainLooper()).idle();
        assertEquals("奖励发放成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowAppActivity.videoCallBacks);
    }

    /**
     * The first idle lets the exit dialog appear. The second lets the clicked button's callback
     * and its effects run.
     */
    private static void answerExit(int button) {
        AppActivity.exitMyGame();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void exitConfirmEndsTheGameAndCancelKeepsIt() {
        // Cancel must leave the activity running with no myExit call. Confirm then finishes it and
        // records one exit.
        answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(app.get().isFinishing());
        assertEquals(0, ShadowAppActivity.exits);

        answerExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.get().isFinishing());
        assertEquals(1, ShadowAppActivity.exits);
    }
}

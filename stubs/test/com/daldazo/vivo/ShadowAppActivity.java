// Stand-in for the game's C++ side: a Robolectric shadow of AppActivity's two native methods
// that records each call the game receives.
package com.daldazo.vivo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static int exits;
    public static int videoCallBacks;

    @Implementation
    protected static void myExit() {
        exits++;
        System.out.println("game: myExit()");
    }

    @Implementation
    protected static void onVideoCallBack() {
        videoCallBacks++;
        System.out.println("game: onVideoCallBack()");
    }
}

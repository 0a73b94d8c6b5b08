/*
 * Drives MainActivity under Robolectric from launch to destruction and checks what it tells
 * analytics, Unity and the ad libraries, read back from the log under the tags UMGameAgent,
 * UnityPlayer and MainActivity. Each test starts from launch(), which builds and resumes the
 * activity and then waits and drains the main looper so the delayed ad preloads have run. Helpers
 * find the top and bottom banner containers in the window, gather the log messages of one tag and
 * return the dialog that is showing. Several tests reach into the activity's static ad fields by
 * reflection to set up or compare state.
 */
package com.ym.gamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.ad.video.VideoAdResponse;
import com.ym.gamesdk.service.MusicService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tests of what MainActivity does, started as the manifest's launcher entry, with the stand-ins of
 * stubs/ in the SDKs' place. MainActivity's ad state is static and shared by every instance.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that tests can drive the lifecycle further, for example pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so it is already visible
        // when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitAndIdle(1500); // the ads are preloaded one second after onCreate
    }

    private static void waitAndIdle(long millis) throws InterruptedException {
        // Both steps are needed: the sleep lets real time pass, and idle() then runs whatever
        // main-looper work is due by then.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the FrameLayout on the window root whose gravity is the given vertical gravity
     * combined with CENTER_HORIZONTAL, such as TOP | CENTER_HORIZONTAL for the top container, and
     * returns null if none matches. The cast assumes every FrameLayout child carries
     * FrameLayout.LayoutParams.
     */
    private FrameLayout container(int gravity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == (gravity | Gravity.CENTER_HORIZONTAL)) {
                return (FrameLayout) child;
            }
        }
        return null;
    }

    /**
     * Returns only the messages, in logging order, of each entry logged under tag.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Drains the main looper first so that a dialog posted to it has appeared. It returns the
     * latest dialog only while that dialog is still showing, so a dismissed one reads as null.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void launchReadsTheConfigAttachesContainersStartsAnalyticsAndPreloadsAds() {
        // The package's launcher intent must resolve to MainActivity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.ym.gamesdk");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Both containers must exist right after launch and be empty; if container() returned
        // null, this line would throw NullPointerException.
        assertEquals(0, container(Gravity.TOP).getChildCount());
        assertEquals(0, container(Gravity.BOTTOM).getChildCount());
        assertTrue(logs("UMGameAgent").contains("init " + MainActivity.class.getName()));
        List<String> logs = logs("MainActivity");
        // Each preload must be logged: the banner becoming ready, interstitial slots 1 and 2, and
        // the reward-video request.
        assertTrue(logs.contains("Banner广告已准备ok"));
        assertTrue(logs.contains("预加载插屏广告位：adPosId=1"));
        assertTrue(logs.contains("预加载插屏广告位：adPosId=2"));
        assertTrue(logs.contains("激励视频广告请求成功"));
        // No launch message may contain the failure word.
        assertFalse(logs.toString().contains("失败"));
    }

    @Test
    public void resumeAndPauseAreToldToAnalytics() {
        // The resume that setup() logged must come before the pause, and the pause must be the
        // last UMGameAgent line.
        controller.pause();
        List<String> logs = logs("UMGameAgent");
        assertTrue(logs.contains("onResume " + MainActivity.class.getName()));
        assertEquals("onPause " + MainActivity.class.getName(), logs.get(logs.size() - 1));
    }

    @Test
    public void showBannerPutsItsViewInOneContainerAndIgnoresOtherWords() throws Exception {
        FrameLayout top = container(Gravity.TOP);
        FrameLayout bottom = container(Gravity.BOTTOM);
        // A banner view moves between containers and is not copied: asking for BOTTOM takes the
        // same object out of the top container, and an unknown word such as LEFT leaves it where
        // it is.
        activity.showBannerAd("TOP");
        assertEquals(1, top.getChildCount());
        View adView = top.getChildAt(0);
        activity.showBannerAd("BOTTOM");
        assertEquals(0, top.getChildCount());
        assertSame(adView, bottom.getChildAt(0));
        activity.showBannerAd("LEFT");
        assertSame(adView, bottom.getChildAt(0));
        assertEquals(0, top.getChildCount());

        // with no banner yet, showing one only loads it
        Field banner = MainActivity.class.getDeclaredField("mVivoBanner");
        banner.setAccessible(true);
        activity.closeBannerAd();
        // set(null, null) works because the field is static, so no receiver is needed. Clearing it
        // after a close makes the next show only load, and the second show attaches the view.
        banner.set(null, null);
        activity.showBannerAd("TOP");
        assertEquals(0, top.getChildCount());
        activity.showBannerAd("TOP");
        assertEquals(1, top.getChildCount());
    }

    @Test
    public void closingTheBannerEmptiesTheContainersAndLoadsANewOne() {
        FrameLayout top = container(Gravity.TOP);
        activity.showBannerAd("TOP");
        View first = top.getChildAt(0);
        // Closing detaches the view from its parent, and the next show gets a new view, so a
        // closed banner is not shown again.
        activity.closeBannerAd();
        assertEquals(0, top.getChildCount());
        assertNull(first.getParent());
        activity.showBannerAd("TOP");
        View second = top.getChildAt(0);
        assertNotSame(first, second);

        // the banner's own close control
        Button close = (Button) ((ViewGroup) second).getChildAt(1);
        // Child 1 of the banner view is expected to be its close button, after the ad's label.
        assertEquals("关闭", close.getText().toString());
        // The close control acts like closeBannerAd: the container empties, and the next show,
        // here at the bottom, gets a fresh view.
        close.performClick();
        assertEquals(0, top.getChildCount());
        activity.showBannerAd("BOTTOM");
        View third = container(Gravity.BOTTOM).getChildAt(0);
        assertNotNull(third);
        assertNotSame(second, third);
    }

    @Test
    public void interstitialIsShownLaterReloadedOnCloseAndDroppedWhenItFailsToLoad() throws InterruptedException {
        // The interstitial appears only later: nothing is showing right after the call, and after
        // a 400 ms wait the dialog is up.
        activity.showInterstitialAd(1);
        assertNull(shownDialog());
        waitAndIdle(400);
        AlertDialog ad = shownDialog();
        assertNotNull(ad);
        // Closing dismisses the dialog, and the close starts a new load, so asking for slot 1
        // again shows a different dialog.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shownDialog());
        activity.showInterstitialAd(1); // reloaded by the close
        waitAndIdle(400);
        assertNotSame(ad, shownDialog());
        // Dismissed so that it is not still the showing dialog during the slot-3 checks below.
        shownDialog().dismiss();

        activity.showInterstitialAd(3); // not in the config: loaded instead, fails, dropped
        waitAndIdle(400);
        assertNull(shownDialog());
        // The log proves that a load was tried for slot 3; after it fails, nothing is shown.
        assertTrue(logs("MainActivity").contains("预加载插屏广告位：adPosId=3"));
        // Asking again still shows nothing, so a failed slot is not kept as if it had loaded.
        activity.showInterstitialAd(3);
        waitAndIdle(400);
        assertNull(shownDialog());
    }

    @Test
    public void rewardVideoNeedsTheNetworkAndALoadedSlot() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the video refuses at once with a toast, and isReward() reports
        // no reward with music on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.showRewardVideoAd(1);
        assertEquals("请连接网络观看视频获取奖励！", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"isReward\":false,\"openMusic\":true}", activity.isReward());
        // Restored so that the rest of the test runs with a network.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        activity.showRewardVideoAd(2); // no such video slot: interstitial slot 2 instead
        // A slot with no video shows a failure toast, falls back to the interstitial of the same
        // number and starts loading a video for that number.
        assertEquals("获取失败，请稍后重试...", ShadowToast.getTextOfLatestToast());
        waitAndIdle(400);
        assertNotNull(shownDialog());
        assertTrue(logs("MainActivity").contains("预加载激励视频adPosId=2"));
    }

    @Test
    public void completedVideoGrantsTheRewardOnceAndReloads() {
        activity.showRewardVideoAd(1);
        // While a video plays, isReward() reports music off.
        assertEquals("{\"isReward\":false,\"openMusic\":false}", activity.isReward());
        // Cleared so that the reload check below sees only logs from after the video ended.
        ShadowLog.clear();
        // Advances the looper clock by the whole video length so that the completion callback
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(VideoAdResponse.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals("{\"isReward\":true,\"openMusic\":true}", activity.isReward());
        // The reward is reported once: the first read after completion gives true, and the next
        // gives false, so isReward() consumes it.
        assertEquals("{\"isReward\":false,\"openMusic\":true}", activity.isReward());
        assertTrue(logs("MainActivity").contains("预加载激励视频adPosId=1"));
    }

    @Test
    public void backGoesToThePlayingVideoFirst() throws Exception {
        // The static map of loaded video responses by slot, read before and after a play to show
        // that the played one was replaced.
        Field responses = MainActivity.class.getDeclaredField("mVideoADResponseMaps");
        responses.setAccessible(true);
        Object played = ((Map<?, ?>) responses.get(null)).get(1);
        activity.showRewardVideoAd(1);
        // Back during a video stops the video instead of finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(VideoAdResponse.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        // Even after the full video length, a video stopped early gives no reward.
        assertEquals("{\"isReward\":false,\"openMusic\":true}", activity.isReward());
        Object fresh = ((Map<?, ?>) responses.get(null)).get(1); // a closed video is not played again
        assertNotNull(fresh);
        assertNotSame(played, fresh);
        // With nothing playing, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stoppingGameMusicRunsTheServiceThatHoldsTheAudioFocus() {
        // stopGameMusic must start MusicService.
        activity.stopGameMusic();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(new ComponentName(activity, MusicService.class), started.getComponent());
        // The service is built here from the recorded intent, because the started intent is only
        // checked from its record; creating the service makes the audio-focus request checked
        // below.
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, started).create();
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.getLastAudioFocusRequest().durationHint);
        assertEquals(AudioManager.STREAM_MUSIC, audio.getLastAudioFocusRequest().streamType);

        // openGameMusic stops that same service, and destroying the service abandons focus with
        // the service itself as the listener.
        activity.openGameMusic();
        assertEquals(started.getComponent(), shadowOf(activity).getNextStoppedService().getComponent());
        service.destroy();
        assertSame(service.get(), audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void messagesReachUnityAsJson() throws Exception {
        // The two-argument form must default the type to INTERSTITIAL. Both calls must reach the
        // game object AndroidCallUnity, method AndroidSdkResult, as JSON, read back from the
        // UnityPlayer log line.
        activity.androidCallUnity("onAdClose", "");
        activity.androidCallUnity("VIDEO", "onAdReward", "ok");
        List<String> sent = logs("UnityPlayer");
        String prefix = "AndroidCallUnity.AndroidSdkResult: ";
        JSONObject first = new JSONObject(sent.get(0).substring(prefix.length()));
        assertEquals("INTERSTITIAL", first.getString("type"));
        assertEquals("onAdClose", first.getString("adListener"));
        assertEquals("", first.getString("msg"));
        assertTrue(sent.get(1).startsWith(prefix));
        // The expected string fixes the key order type, adListener, msg, so a change in
        // serialisation order fails this check.
        assertEquals("{\"type\":\"VIDEO\",\"adListener\":\"onAdReward\",\"msg\":\"ok\"}", sent.get(1).substring(prefix.length()));
    }

    @Test
    public void showToastToastsTheMessage() {
        activity.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quitAsksFirstAndConfirmEndsTheProcess() {
        activity.quit();
        // Cancel closes the exit dialog and leaves the activity running.
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shownDialog());
        assertFalse(activity.isFinishing());

        activity.quit();
        SecurityManager before = System.getSecurityManager();
        // This security manager throws on checkExit, which turns System.exit into an exception the
        // test can catch. checkPermission allows everything else, including putting the old
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The exit runs in a main-looper task after the click, so idle() is what throws, with
            // status 0.
            SecurityException exit = assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so that a failed assertion does not leave System.exit blocked
            // for later tests.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // Before exiting, the activity must finish and clear its static mActivity reference.
        assertNull(MainActivity.mActivity);
    }

    @Test
    public void destroyingTheActivityDestroysTheBanner() {
        activity.showBannerAd("TOP");
        View adView = container(Gravity.TOP).getChildAt(0);
        // The lifecycle is run down in order, and after that the banner's view must be detached
        // from its container.
        controller.pause().stop().destroy();
        assertNull(adView.getParent());
    }
}

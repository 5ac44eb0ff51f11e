/*
 * Robolectric tests of the main screen's ads against the stub server. They cover server ads with
 * click tracking and link choice, native result and guess ads, the interstitial's timing and
 * failure, and the container chosen for source 10 rows. Helpers lay out the ad list, find rows by
 * title, and search broadcasts and logs.
 */
package com.sydelia.wifix.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeRes;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {
    private static RecyclerView ads(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_ads);
        // A headless RecyclerView has no children until it is laid out; the 20000 px height makes
        // room for every row at once.
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static View item(MainActivity activity, String title) {
        RecyclerView list = ads(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.ad_title).equals(title)) {
                return list.getChildAt(i);
            }
        }
        // Returns null when no row has that title, which lets until poll for the row.
        return null;
    }

    private boolean announced() {
        // Checks every broadcast sent so far for this action.
        return shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.native.listview.loaded".equals(intent.getAction()));
    }

    private static boolean logged(String text) {
        // Needs an exact match against a message logged under that tag.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.equals(text));
    }

    @Test
    public void serverAdsAreShownCutAndTheirClicksTracked() throws Exception {
        MainActivity activity = start();
        // Waits for the server ads to arrive over HTTP before reading any row.
        until(() -> item(activity, "Signal Meter") != null);
        // The expected texts are exact, and both end mid-word as the views display them.
        View ad = item(activity, "Fast Cleaner: free up yo");
        assertEquals("Remove junk files and old cac", text(ad, R.id.ad_desc));
        // Loading the settings is expected to store 1 under both keys.
        assertEquals(1, Prefs.getInt(activity, "splash"));
        assertEquals(1, Prefs.getInt(activity, "list"));

        ad.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/apps/cleaner", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The click is also expected to reach the server with the ad's id.
        until(() -> server.received.contains("GET /click?ad=1 "));

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sydelia.wifix"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        // With checking on, starting an intent that nothing resolves fails, so the second click
        // succeeds only if it picks the registered store intent.
        shadowOf(app).checkActivities(true); // only the store page opens
        ad.performClick();
        assertTrue(store.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void resultAdsAreAnnouncedThenGuessAdsShown() {
        MainActivity activity = start();
        // Nothing is announced at start; after one second of main-looper time the broadcast must
        // have gone out.
        assertFalse(announced());
        idle(1000);
        assertTrue(announced());
        // Each list is expected to hold three ads.
        assertEquals(3, AppData.resultAds.size());
        assertEquals(3, AppData.guessAds.size());
        View ad = item(activity, "wifix_guess ad 0");
        assertEquals("Native ad 0 of wifix_guess", text(ad, R.id.ad_desc));
        assertEquals("Install", text(ad, R.id.btn_ad_install));
    }

    @Test
    public void interstitialShowsTwoSecondsAfterLoadingAndIsDestroyedOnError() {
        MainActivity activity = start();
        // The interstitial is expected on screen between 1 and 2 seconds after start, not before.
        idle(1000);
        assertFalse(logged("shown wifix_splash"));
        idle(1000);
        assertTrue(logged("shown wifix_splash"));

        // This ad is expected to fail to load, and its listener must then destroy it, as the log
        // line shows.
        InterstitialAd failing = new InterstitialAd(activity, "");
        failing.setAdListener(new FacebookInterstitialListener(activity, failing));
        failing.loadAd();
        idle(0);
        assertTrue(logged("destroyed "));
    }

    @Test
    public void sourceTenItemsShowTheirNetworksContainer() {
        MainActivity activity = start();
        List<AdWrapper> ads = new ArrayList<>();
        // Types 5 and 6 both come from source 10 but are expected in different containers.
        for (int type = 5; type <= 6; type++) {
            AdWrapper ad = new AdWrapper();
            ad.source = 10;
            ad.adType = type;
            ad.payload = new NativeRes("unit", type);
            ads.add(ad);
        }
        activity.view.showAds(ads);
        RecyclerView list = ads(activity);
        // showAds appends, so the two new rows are the last two children.
        View facebook = list.getChildAt(list.getChildCount() - 2);
        View admob = list.getChildAt(list.getChildCount() - 1);
        assertTrue(facebook.findViewById(R.id.ll_ad_container_facebook).isShown());
        assertFalse(facebook.findViewById(R.id.rl_ad_container_admob).isShown());
        assertEquals("Install", text(facebook, R.id.btn_ad_install));
        assertFalse(admob.findViewById(R.id.ll_ad_container_facebook).isShown());
        assertTrue(admob.findViewById(R.id.rl_ad_container_admob).isShown());
    }
}

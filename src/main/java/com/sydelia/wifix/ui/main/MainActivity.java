/*
 * Main screen: it keeps a repeating Wi-Fi scan going, lists the hotspots, and loads ads from the
 * app's server, a native ad SDK and an interstitial. onCreate builds the view, queues the first
 * scan and starts the ad requests; onScanFinished shows each scan and queues the next one.
 * SortTask caches a sorted copy of a scan for sharing, and the handler turns message 2 into a
 * guess ad request. State shared with other code lives in AppData, SettingsHolder and the static
 * sortPending.
 */
package com.sydelia.wifix.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.CacheManager;
import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.data.state.SettingsHolder;
import com.sydelia.wifix.ui.adapter.AdListAdapter;
import com.sydelia.wifix.util.Prefs;
import com.sydelia.wifix.util.ThreadUtil;
import com.sydelia.wifix.util.WifiScanner;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import open.lib.supplies.sdk.request.NativeClient;

public class MainActivity extends Activity {
    /**
     * Delay in milliseconds given to the first ScanRunnable; ScanTest waits this long for a
     * rescan.
     */
    static final long SCAN_INTERVAL = 10000;
    /** True until the first scan's hotspots are handed to SortTask. */
    static boolean sortPending = true;

    Context context;
    Resources resources;
    MainView view;
    String serverUrl;
    final AtomicBoolean firstScanReported = new AtomicBoolean(false);
    /**
     * Whatever hotspot is passed in, null included, becomes AppData.currentHotspot.
     */
    final HotspotCallback hotspotCallback = hotspot -> AppData.currentHotspot = hotspot;
    /**
     * Only what == 2 has an effect, and it loads a guess ad on the main thread; every message is
     * consumed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 2) {
            new NativeClient(context, getString(R.string.guess_ad_unit_id)).load(new ToolboxGuessListener(this));
        }
        return true;
    });

    interface HotspotCallback {
        void onPreferredHotspot(WifiHotspots hotspot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before MainView is built, because its constructor looks up views.
        setContentView(R.layout.activity_main);
        context = this;
        resources = getResources();
        view = new MainView();
        WifiScanner.init(this);
        // post only queues the first scan, mode 0, so it runs after onCreate returns and the view
        // exists.
        ThreadUtil.mainHandler().post(new ScanRunnable(this, 0, SCAN_INTERVAL));

        String server = getString(R.string.server_url);
        serverUrl = server + "/ads.json";
        AsyncHttpClient client = new AsyncHttpClient();
        // Both requests are asynchronous, so their handlers may run in either order.
        client.get(server + "/settings.json", new QueryAdHandler(this));
        client.get(serverUrl, new ServerAdHandler(this));
        new NativeClient(this, getString(R.string.result_ad_unit_id)).load(new ToolboxResultListener(this));

        // getInt returns -1 for a key that was never stored, so a first run loads the interstitial
        // just as splash == 1 does.
        int splash = Prefs.getInt(this, "splash");
        if (1 == splash || -1 == splash) {
            InterstitialAd interstitial = new InterstitialAd(this, getString(R.string.interstitial_placement_id));
            interstitial.setAdListener(new FacebookInterstitialListener(this, interstitial));
            interstitial.loadAd();
        }
        ThreadUtil.mainHandler().post(new ShareCacheRunnable(this));

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // A runnable carrying the Wi-Fi settings action and request code 1 is queued for one
        // second later; MainActivityTest expects that screen to open then.
        if (!wifiManager.isWifiEnabled()) {
            ThreadUtil.mainHandler().postDelayed(new DelayedCallRunnable(this, Settings.ACTION_WIFI_SETTINGS, 1), 1000);
        }

        findViewById(R.id.btn_clear).setOnClickListener(v -> new MaterialDialog.Builder(this)
                .content(R.string.text_clear_question)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new ClearHotspotsCallback(this))
                .show());
    }

    void runDelayedAction(String action, int code) {
        startActivityForResult(new Intent(action), code);
    }

    /**
     * Replaces the list, then queues the next scan with the same mode, nextScanTime milliseconds
     * later.
     */
    void onScanFinished(int mode, List<WifiHotspots> hotspots, long nextScanTime) {
        view.showHotspots(hotspots);
        ThreadUtil.mainHandler().postDelayed(new ScanRunnable(this, mode, nextScanTime), nextScanTime);
    }

    void sendMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }

    class SortTask extends AsyncTask<Void, Void, Void> {
        final List<WifiHotspots> hotspots;

        SortTask(List<WifiHotspots> hotspots) {
            this.hotspots = hotspots;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sorts the caller's list in place, strongest first, off the main thread, so the
            // caller must leave the list alone until this finishes.
            Collections.sort(hotspots);
            try {
                // The cached copy is always a Serializable ArrayList, whatever list type was
                // passed in; sharing is queued only after the write succeeds.
                CacheManager.get(context).putObject("SHARE_CACHE", new ArrayList<>(hotspots));
                ThreadUtil.mainHandler().post(new ShareCacheRunnable(MainActivity.this));
            } catch (IOException e) {
                // If the write fails, the error goes to the crash reporter and nothing is shared.
                CrashReport.postCatchedException(e);
            }
            return null;
        }
    }

    class MainView {
        final ArrayAdapter<WifiHotspots> hotspotAdapter =
                new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1);
        final AdListAdapter adAdapter = new AdListAdapter();

        MainView() {
            ListView hotspotList = findViewById(R.id.lv_hotspots);
            hotspotList.setAdapter(hotspotAdapter);
            // A tap stores the SSID process-wide; ScanTest expects that hotspot first after the
            // next scan.
            hotspotList.setOnItemClickListener((parent, item, position, id) ->
                    SettingsHolder.selectedSsid = hotspotAdapter.getItem(position).getSsid());
            RecyclerView adList = findViewById(R.id.rv_ads);
            adList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            adList.setAdapter(adAdapter);
        }

        void showMessage(String text) {
            Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
        }

        void showAds(List<AdWrapper> ads) {
            adAdapter.addAll(ads);
        }

        void showHotspots(List<WifiHotspots> hotspots) {
            // Clear followed by addAll replaces the whole list, unlike showAds, which appends.
            hotspotAdapter.clear();
            hotspotAdapter.addAll(hotspots);
        }
    }
}

/*
 * Wraps the platform Wi-Fi service. startScan runs one scan and hands the raw ScanResult list to a
 * callback. toHotspots, updateKnown, filterHotspots and findPreferred turn such a list into
 * hotspots: they mark saved ones, drop blanks and weaker repeats, and pick the saved hotspot of
 * highest priority. upload posts one hotspot to the server and records accepted SSIDs in the
 * singleton, so init must run first; findIndex reads that record.
 */
package com.sydelia.wifix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.entity.WifiHotspots;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiScanner {
    public interface WifiScanCallback {
        void onResult(Object result, int code);
    }

    private static WifiScanner instance;

    private final Context context;
    private final WifiManager wifiManager;
    /**
     * SSIDs the server answered with 200, in order and with repeats; a new instance from init
     * starts with this list empty.
     */
    private final List<String> sharedSsids = new ArrayList<>();

    private WifiScanner(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Once for each application. */
    public static synchronized void init(Context context) {
        // Keeping the application context means the singleton never holds an activity; a different
        // application context gets a fresh instance.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WifiScanner(app);
        }
    }

    public static WifiScanner getInstance() {
        return instance;
    }

    public void startScan(final WifiScanCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each receiver delivers only once, and any broadcast of this action ends the
                // wait, even one from another app's scan.
                context.unregisterReceiver(this);
                // Refreshed before the callback runs, so the callback reads saved networks
                // alongside the results.
                AppData.knownHotspots = wifiManager.getConfiguredNetworks();
                callback.onResult(wifiManager.getScanResults(), 0);
            }
        };
        // Registered before the scan starts so that a fast result broadcast is not missed.
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // On refusal the receiver is removed, and the caller gets the exception.
        if (!wifiManager.startScan()) {
            context.unregisterReceiver(receiver);
            throw new IllegalStateException("the platform refused the Wi-Fi scan");
        }
    }

    public static List<WifiHotspots> toHotspots(List<ScanResult> results) {
        List<WifiHotspots> hotspots = new ArrayList<>();
        for (ScanResult result : results) {
            WifiHotspots hotspot = new WifiHotspots();
            hotspot.ssid = result.SSID;
            hotspot.bssid = result.BSSID;
            hotspot.level = result.level;
            // "[WPA2-PSK-CCMP]" gives 1 and "[ESS]" gives 0.
            hotspot.lockType = result.capabilities.matches(".*(WEP|WPA|PSK|EAP|SAE).*") ? 1 : 0;
            hotspots.add(hotspot);
        }
        return hotspots;
    }

    public static void updateKnown(List<WifiConfiguration> known, List<WifiHotspots> hotspots) {
        for (WifiConfiguration config : known) {
            for (WifiHotspots hotspot : hotspots) {
                // Config SSIDs are stored in double quotes, so hotspot Home matches a config
                // holding Home in quotes; when two configs match, the later one's priority stays.
                if (("\"" + hotspot.ssid + "\"").equals(config.SSID)) {
                    hotspot.saved = true;
                    hotspot.priority = config.priority;
                }
            }
        }
    }

    /** Leaves out hidden hotspots and weaker repeats of an SSID. */
    public static List<WifiHotspots> filterHotspots(List<WifiHotspots> hotspots) {
        // Each SSID keeps its first position even when a stronger repeat replaces it. For Cafe at
        // -30 then -80, the -30 entry stays; equal levels keep the earlier entry, and null SSIDs
        // are dropped as well.
        Map<String, WifiHotspots> strongest = new LinkedHashMap<>();
        for (WifiHotspots hotspot : hotspots) {
            WifiHotspots other = strongest.get(hotspot.ssid);
            if (!TextUtils.isEmpty(hotspot.ssid) && (other == null || hotspot.level > other.level)) {
                strongest.put(hotspot.ssid, hotspot);
            }
        }
        return new ArrayList<>(strongest.values());
    }

    public static WifiHotspots findPreferred(List<WifiHotspots> hotspots) {
        WifiHotspots preferred = null;
        for (WifiHotspots hotspot : hotspots) {
            // Ties keep the earlier hotspot, and null means none is saved; with Home at 5 and
            // Office at 2, Home wins.
            if (hotspot.saved && (preferred == null || hotspot.priority > preferred.priority)) {
                preferred = hotspot;
            }
        }
        return preferred;
    }

    /** Its index among the hotspots that the server accepted, or -1. */
    public int findIndex(WifiHotspots hotspot) {
        // indexOf gives the first position, so repeats do not move it.
        return sharedSsids.indexOf(hotspot.ssid);
    }

    /** The callback gets the HTTP status, 0 when no server answers. */
    public static void upload(Context context, final WifiHotspots hotspot, int mode, final WifiScanCallback callback) {
        RequestParams params = new RequestParams();
        params.put("ssid", hotspot.ssid);
        params.put("bssid", hotspot.bssid);
        params.put("lockType", String.valueOf(hotspot.lockType));
        params.put("level", String.valueOf(hotspot.level));
        params.put("mode", String.valueOf(mode));
        new AsyncHttpClient().post(context.getString(R.string.server_url) + "/share", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (statusCode == 200) {
                            // Only a 200 is recorded; other success codes still reach the
                            // callback.
                            instance.sharedSsids.add(hotspot.ssid);
                        }
                        callback.onResult(content, statusCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, String content) {
                        callback.onResult(content, statusCode);
                    }
                });
    }
}

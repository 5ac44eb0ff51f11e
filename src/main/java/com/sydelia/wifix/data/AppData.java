/*
 * Process-wide static fields shared by the scanning, connection and ad code; each stays null or 0
 * until some code assigns it, and WifiScanner refreshes knownHotspots on every scan result.
 */
package com.sydelia.wifix.data;

import android.net.wifi.WifiConfiguration;

import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.entity.WifiHotspots;

import java.util.List;

public class AppData {
    public static WifiHotspots currentHotspot;
    public static int connectState;
    public static int connectProgress;
    public static List<WifiConfiguration> knownHotspots;
    public static List<WifiHotspots> unrankedHotspots;
    public static List<ResultAD> resultAds;
    public static List<ResultAD> guessAds;
}

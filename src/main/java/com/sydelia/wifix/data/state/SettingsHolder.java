/*
 * Holds the SSID last tapped in the hotspot list; null until a tap.
 */
package com.sydelia.wifix.data.state;

public class SettingsHolder {
    public static String selectedSsid;
}

/*
 * One scanned access point held in public fields that WifiScanner fills; Serializable so hotspot
 * lists can be cached, and shown in lists as its SSID.
 */
package com.sydelia.wifix.data.entity;

import java.io.Serializable;

/** A hotspot seen by a scan; stronger signals sort first. */
public class WifiHotspots implements Serializable, Comparable<WifiHotspots> {
    public String ssid;
    public String bssid;
    public int level;
    public int lockType;
    public boolean saved;
    public int priority = -1;

    public String getSsid() {
        return ssid;
    }

    public int getLockType() {
        return lockType;
    }

    public boolean isSaved() {
        return saved;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(WifiHotspots other) {
        // Stronger first: with levels -40 and -70, the -40 hotspot gets compare(-70, -40) < 0 and
        // sorts ahead; equal levels compare as 0.
        return Integer.compare(other.level, level);
    }

    @Override
    public String toString() {
        return ssid;
    }
}

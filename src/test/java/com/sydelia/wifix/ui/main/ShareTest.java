/*
 * Tests the share path: the cache of hotspots still to upload and the server's record of what it
 * received.
 */
package com.sydelia.wifix.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sydelia.wifix.data.CacheManager;
import com.sydelia.wifix.data.entity.WifiHotspots;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ShareTest extends AppTest {
    private String cache() {
        try {
            // String.valueOf prints null when nothing is cached; list contents print as SSIDs.
            return String.valueOf(CacheManager.get(app).getObject("SHARE_CACHE"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstScanIsSharedOneHotspotAtATime() throws Exception {
        shadowOf(wifi()).setScanResults(List.of(scanResult("Cafe", "[ESS]", -60),
                scanResult("Attic", "[WPA2-PSK-CCMP]", -40)));
        MainActivity activity = start();
        // 150 seconds of simulated time let the timed share steps run.
        idle(150000);
        // Only Attic is expected to be uploaded, once, with Cafe left in the cache.
        until(() -> cache().equals("[Cafe]"));
        assertEquals(1, Files.readAllLines(shared).size());
        assertTrue(Files.readString(shared).contains("ssid=Attic"));
        idle(MainActivity.SCAN_INTERVAL);
        assertEquals(List.of("Attic", "Cafe"), ScanTest.shown(activity));
    }

    @Test
    public void refusedUploadLeavesTheCache() throws Exception {
        // The first entry has no SSID, so the list prints as [null, Cafe].
        ArrayList<WifiHotspots> hotspots = new ArrayList<>(List.of(new WifiHotspots(), new WifiHotspots()));
        hotspots.get(1).ssid = "Cafe";
        CacheManager.get(app).putObject("SHARE_CACHE", hotspots);
        start();
        until(() -> server.received.stream().anyMatch(request -> request.startsWith("POST /share")));
        // Gives the server's reply time to arrive before the looper runs its handler; the cache
        // must still be unchanged afterwards.
        Thread.sleep(500);
        idle(0);
        assertEquals("[null, Cafe]", cache());
    }
}

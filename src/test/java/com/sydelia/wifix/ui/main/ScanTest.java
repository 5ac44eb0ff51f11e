/*
 * Tests how a scan becomes the hotspot list and how a refused scan is reported.
 */
package com.sydelia.wifix.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiConfiguration;
import android.widget.ListView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.state.SettingsHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScanTest extends AppTest {
    private void save(String ssid, int priority) {
        WifiConfiguration config = new WifiConfiguration();
        // Saved configs carry the SSID in double quotes, the form updateKnown matches.
        config.SSID = "\"" + ssid + "\"";
        config.priority = priority;
        wifi().addNetwork(config);
    }

    static List<String> shown(MainActivity activity) {
        ListView list = activity.findViewById(R.id.lv_hotspots);
        List<String> ssids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            ssids.add(list.getItemAtPosition(i).toString());
        }
        return ssids;
    }

    @Test
    public void listsHotspotsGroupedWithPreferredAndSelectedOnTop() {
        save("Home", 5);
        save("Office", 2);
        // The data holds a blank SSID, a weaker Cafe repeat, Home and Office saved with priorities
        // 5 and 2, and Neighbour as the only locked hotspot without a saved config.
        shadowOf(wifi()).setScanResults(List.of(scanResult("Office", "[WPA2-PSK-CCMP]", -40),
                scanResult("Cafe", "[ESS]", -30), scanResult("Home", "[WPA2-PSK-CCMP]", -70),
                scanResult("Neighbour", "[WPA2-PSK-CCMP]", -50), scanResult("", "[ESS]", -20),
                scanResult("Cafe", "[ESS]", -80), scanResult("Shop", "[ESS]", -60)));
        SettingsHolder.selectedSsid = "Shop";
        MainActivity activity = start();
        // Expected order: selected Shop, then preferred Home, then Office and Cafe, then
        // Neighbour, which is also expected to be the only unranked hotspot.
        assertEquals(List.of("Shop", "Home", "Office", "Cafe", "Neighbour"), shown(activity));
        assertEquals("Home", AppData.currentHotspot.getSsid());
        assertEquals("[Neighbour]", AppData.unrankedHotspots.toString());

        ((ListView) activity.findViewById(R.id.lv_hotspots)).performItemClick(null, 3, 0);
        idle(MainActivity.SCAN_INTERVAL);
        assertEquals(List.of("Cafe", "Home", "Office", "Shop", "Neighbour"), shown(activity));
    }

    @Test
    public void refusedScanShowsAnError() {
        shadowOf(wifi()).setStartScanSucceeds(false);
        MainActivity activity = start();
        // startScan throws on refusal, and the screen is expected to show the scan error as a
        // toast.
        assertEquals(activity.getString(R.string.text_scan_error), ShadowToast.getTextOfLatestToast());
    }
}

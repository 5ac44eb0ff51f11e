/*
 * Tests the screen's start-up, the clear dialog and the Wi-Fi-off path, each on a freshly started
 * MainActivity.
 */
package com.sydelia.wifix.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
    @Test
    public void startsWithItsScreen() {
        MainActivity activity = start();
        assertEquals("Clear", ((Button) activity.findViewById(R.id.btn_clear)).getText().toString());
        // With Wi-Fi on, two seconds pass without any other screen opening.
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearDialogResetsTheCurrentHotspot() {
        MainActivity activity = start();
        // Dirty state is set first so that the reset can be seen.
        AppData.currentHotspot = null;
        AppData.connectState = 2;
        AppData.connectProgress = 80;
        activity.findViewById(R.id.btn_clear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The current hotspot is expected to be replaced by one with no SSID, not set to null.
        assertNull(AppData.currentHotspot.getSsid());
        assertEquals(0, AppData.connectState);
        assertEquals(0, AppData.connectProgress);
    }

    @Test
    public void wifiOffOpensWifiSettings() {
        // Wi-Fi must be off before start, because onCreate checks it only once.
        wifi().setWifiEnabled(false);
        MainActivity activity = start();
        idle(2000);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

/*
 * Dialog button callback that resets the shared connection state in AppData. The current hotspot
 * becomes a fresh empty WifiHotspots, and both the connect state and the progress return to 0.
 * Nothing on the owning activity is touched.
 */
package com.sydelia.wifix.ui.main;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.entity.WifiHotspots;

class ClearHotspotsCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity owner;
    ClearHotspotsCallback(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

        AppData.currentHotspot = new WifiHotspots();
        AppData.connectState = 0;
        AppData.connectProgress = 0;
    }
}

/*
 * Turns a raw WiFi scan result into the ordered hotspot list handed to MainActivity.onScanFinished
 * along with the scan's mode and next scan time. Results are converted to WifiHotspots, counted
 * once per activity and possibly copied to a delayed sort task. Known hotspots are then refreshed
 * and the list is filtered and sorted. The sorted list is regrouped as saved, then found by
 * findIndex, then lockType 0, then the rest. Finally, a preferred hotspot and then any hotspot
 * matching the selected SSID are moved to the front.
 */
package com.sydelia.wifix.ui.main;

import android.text.TextUtils;

import com.sydelia.wifix.analytics.Analytics;
import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.data.state.SettingsHolder;
import com.sydelia.wifix.util.ThreadUtil;
import com.sydelia.wifix.util.WifiScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanResultCallback implements WifiScanner.WifiScanCallback {
    final ScanRunnable task;
    ScanResultCallback(ScanRunnable task) {
        this.task = task;
    }
    @Override
    public void onResult(Object result, int code) {
        List<WifiHotspots> apList = WifiScanner.toHotspots((List) result);

        // compareAndSet lets only the first result after the flag was false log the count, even if
        // callbacks overlap.
        if (task.owner.firstScanReported.compareAndSet(false, true)) {
             Analytics.getInstance().logScanResultCount(apList.size());
        }

        // sortPending is static and is cleared only when a non-empty list is copied, so an empty
        // scan leaves the sort for a later result. The copy runs on the worker handler 150000 ms
        // (150 s) later.
        if (MainActivity.sortPending) {
            if (apList != null && apList.size() > 0) {
                final List sortList = new ArrayList();
                sortList.addAll(apList);
                MainActivity.sortPending = false;
                ThreadUtil.workerHandler().postDelayed(new SortTaskRunnable(this, sortList), 150000);
            }
        }
        List list = new ArrayList();
        // Known hotspots are updated from the unfiltered list, before filtering drops any entries.
        WifiScanner.updateKnown(AppData.knownHotspots, apList);
        list.addAll(WifiScanner.filterHotspots(apList));


        List openRaw = new ArrayList();
        List savedRaw = new ArrayList();
        List homesRaw = new ArrayList();
        List lockedRaw = new ArrayList();

        // Sorting first keeps each group in WifiHotspots' natural order, because the groups are
        // filled in sorted sequence.
        Collections.sort(list);
        AppData.unrankedHotspots = new ArrayList<WifiHotspots>();

        for (int i = 0; i < list.size(); i++) {
            // Each hotspot lands in exactly one group, tested in this order: lockType 0, then
            // saved, then a findIndex result other than -1, and otherwise the last group.
            if (((WifiHotspots) list.get(i)).getLockType() == 0) {
                openRaw.add(list.get(i));
            } else if (((WifiHotspots) list.get(i)).isSaved()) {
                savedRaw.add(list.get(i));
            } else if (WifiScanner.getInstance().findIndex((WifiHotspots) list.get(i)) != -1) {
                homesRaw.add(list.get(i));
            } else {
                lockedRaw.add(list.get(i));
            }
            // Separately from the grouping, any locked hotspot with priority -1 or lower is also
            // added to AppData.unrankedHotspots, which is rebuilt on every result.
            if (((WifiHotspots) list.get(i)).getLockType() != 0
                    && ((WifiHotspots) list.get(i)).getPriority() <= -1) {
                ((List) AppData.unrankedHotspots).add(list.get(i));
            }
        }

        list.clear();
        list.addAll(savedRaw);
        list.addAll(homesRaw);
        list.addAll(openRaw);
        list.addAll(lockedRaw);

        // move the preferred hotspot to the top
        WifiHotspots preferred = WifiScanner.findPreferred(list);
        if (preferred != null) {
            // The preferred hotspot is reported to hotspotCallback before it is moved to index 0.
            task.owner.hotspotCallback.onPreferredHotspot(preferred);
            list.remove(preferred);
            list.add(0, preferred);
        }

        // move the network matching the selected SSID to the top
        if (!TextUtils.isEmpty(SettingsHolder.selectedSsid)) {
            // This runs after the preferred move, so a hotspot whose SSID matches, ignoring case,
            // is placed ahead of the preferred one.
            for (int i = 0; i < list.size(); i++) {
                WifiHotspots h = (WifiHotspots) list.get(i);
                if (SettingsHolder.selectedSsid.equalsIgnoreCase(h.getSsid())) {
                    list.remove(h);
                    list.add(0, h);
                }
            }
        }

        task.owner.onScanFinished(task.mode, list, task.nextScanTime);
    }
}

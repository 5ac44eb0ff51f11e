/*
 * Completes one upload started by ShareCacheRunnable. On code 200 it logs analytics and rewrites
 * SHARE_CACHE without its first element; any other code leaves the cache unchanged.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.analytics.Analytics;
import com.sydelia.wifix.data.CacheManager;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.WifiScanner;

import java.util.ArrayList;

class ShareUploadCallback implements WifiScanner.WifiScanCallback {
    final ShareCacheRunnable owner;
    ShareUploadCallback(ShareCacheRunnable task) {
        this.owner = task;

    }
    @Override
    public void onResult(Object result, int code) {
        if (code == 200) {
            Analytics.getInstance().logShareUploaded();
            try {
                // The cache is read again here, so the rewrite reflects its contents now rather
                // than at upload time.
                ArrayList<WifiHotspots> shareList = (ArrayList)CacheManager.get(owner.owner.context).getObject("SHARE_CACHE");
                if (shareList != null) {
                    ArrayList<WifiHotspots> newList = new ArrayList<>();
                    // Starting at index 1 drops the head, so [a, b, c] becomes [b, c] and a
                    // one-element list becomes empty.
                    for (int i = 1; i < shareList.size(); i++) {
                        newList.add(shareList.get(i));
                    }

                    CacheManager.get(owner.owner.context).putObject("SHARE_CACHE", newList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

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
                ArrayList<WifiHotspots> ship_list = (ArrayList)CacheManager.get(owner.owner.context).getObject("SHARE_CACHE");
                if (ship_list != null) {
                    ArrayList<WifiHotspots> new_list = new ArrayList<>();
                    for (int i = 1; i < ship_list.size(); i++) {
                        new_list.add(ship_list.get(i));
                    }

                    CacheManager.get(owner.owner.context).putObject("SHARE_CACHE", new_list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Uploads the first cached shared hotspot by reading the list stored under SHARE_CACHE and passing
 * its head to WifiScanner.upload with the shared sort mode. ShareUploadCallback removes that entry
 * only after a 200 result. So one hotspot is sent per run, and an entry whose upload failed is
 * sent again on the next run.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.data.CacheManager;
import com.sydelia.wifix.data.SortOrder;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.WifiScanner;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

class ShareCacheRunnable implements Runnable {
    final MainActivity owner;
    ShareCacheRunnable(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {

        try {
            ArrayList<WifiHotspots> shareList = (ArrayList)CacheManager.get(owner.context).getObject("SHARE_CACHE");
            if (shareList != null && shareList.size() > 0) {
                WifiScanner.upload(owner.context, shareList.get(0),
                        SortOrder.shareMode, new ShareUploadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}

/*
 * Starts a WiFi scan through WifiScanner, giving ScanResultCallback a reference back to this task
 * so it can read the owner, mode and next scan time. If starting the scan throws, the exception
 * goes to the crash reporter and the view shows the scan-error message.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.R;
import com.sydelia.wifix.util.WifiScanner;
import com.tencent.bugly.crashreport.CrashReport;

class ScanRunnable implements Runnable {
    final MainActivity owner;
    final int mode;
    final long nextScanTime;
    ScanRunnable(MainActivity activity, int mode, long nextScanTime) {
        this.owner = activity;
        this.mode = mode;
        this.nextScanTime = nextScanTime;
    }

    @Override
    public void run() {
        try {
            WifiScanner.getInstance().startScan(new ScanResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            owner.view.showMessage(owner.resources.getString(R.string.text_scan_error));
        }
    }
}

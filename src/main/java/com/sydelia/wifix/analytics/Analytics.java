package com.sydelia.wifix.analytics;

import com.sydelia.wifix.util.Logger;

/** The app has no analytics service: events go to the log. */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logScanResultCount(int count) {
        Logger.debug("event scan_result_count=" + count);
    }

    public void logShareUploaded() {
        Logger.debug("event share_uploaded");
    }
}

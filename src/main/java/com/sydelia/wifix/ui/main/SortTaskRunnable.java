/*
 * Posted by ScanResultCallback with a copy of the scanned hotspots; when run, it creates
 * MainActivity's inner SortTask over that copy and executes it.
 */
package com.sydelia.wifix.ui.main;

import java.util.List;

class SortTaskRunnable implements Runnable {

    final ScanResultCallback owner;
    final List hotspots;

    SortTaskRunnable(ScanResultCallback callback, List hotspots) {

        this.owner = callback;
        this.hotspots = hotspots;
    }

    @Override
    public void run() {
        owner.task.owner.new SortTask(hotspots).execute();
    }
}

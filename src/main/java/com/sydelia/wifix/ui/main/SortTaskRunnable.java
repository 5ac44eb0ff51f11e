package com.sydelia.wifix.ui.main;

import java.util.List;

class SortTaskRunnable implements Runnable {

    final ScanResultCallback owner;
    final List hotspots;

    SortTaskRunnable(ScanResultCallback callback, List sort_list) {

        this.owner = callback;
        this.hotspots = sort_list;
    }

    @Override
    public void run() {
        owner.task.owner.new SortTask(hotspots).execute();
    }
}

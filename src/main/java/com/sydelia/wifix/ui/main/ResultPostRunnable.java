/*
 * Runs on the main handler after result ads load. It stores the list into AppData.resultAds,
 * broadcasts the com.native.listview.loaded action, and then has MainActivity send message 2 with
 * no delay.
 */
package com.sydelia.wifix.ui.main;

import android.content.Intent;

import com.sydelia.wifix.data.AppData;

import java.util.ArrayList;

class ResultPostRunnable implements Runnable {

    final ToolboxResultListener owner;
    final ArrayList results;
    ResultPostRunnable(ToolboxResultListener toolboxResultListener, ArrayList resultAds) {
        this.owner = toolboxResultListener;
        this.results = resultAds;

    }
    @Override
    public void run() {
        // The list is stored before the broadcast, so receivers that read AppData already see it.
        AppData.resultAds = results;

        Intent intent = new Intent("com.native.listview.loaded");
        owner.owner.context.sendBroadcast(intent);

        owner.owner.sendMessageDelayed(2, 0L);
    }
}

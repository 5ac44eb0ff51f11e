/*
 * Handles a tap on a server-supplied ad. It opens the ad's URL through a browsable VIEW intent,
 * started from the holder's Context. Then, if the wrapper carries an event URL, it fires an
 * asynchronous GET to that URL, whose reply ClickTrackHandler only logs.
 */
package com.sydelia.wifix.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.data.bean.ServerAd;
import com.sydelia.wifix.util.Logger;
import com.loopj.android.http.AsyncHttpClient;

class AdClickListener implements View.OnClickListener {
    final AdViewHolder holder;
    final ServerAd ad;
    final AdWrapper item;

    AdClickListener(AdViewHolder holder, ServerAd ad, AdWrapper item) {
        this.holder = holder;
        this.ad = ad;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(ad.getAdUrl());

        try {
            Intent intent =new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector leaves resolution to whatever app handles the URI's
            // scheme rather than a fixed target.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                holder.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If nothing can view the ad URI, the same intent is retargeted to the store
                // details page for this app's own package. A failure there falls to the outer
                // catch, which only prints the exception.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+holder.context.getPackageName()));
                holder.context.startActivity(intent);
            }
        } catch (Exception e) {
            //if Browser App Not Found on devices
            e.printStackTrace();
        }
        //ClickEvent post async to server
        if (!TextUtils.isEmpty(item.eventUrl) ) {
            // Tracking runs whether or not an activity was started, because every launch error is
            // caught above.
            Logger.debug("ad click event " + item.eventUrl);

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                // A new client is created per click, and the handler keeps a reference back to
                // this listener.
                client.get(item.eventUrl, new ClickTrackHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Handles the reply to the server ad request, which is a JSON array of objects. Each object
 * becomes a ServerAd wrapped in an AdWrapper with source 13 and adType 1, which
 * AdViewHolder.bindItem routes to bindServerAd. A non-empty array reaches the view as one list,
 * while an empty one only logs. Before parsing, the activity's server URL is replaced unless the
 * device's country code is CN.
 */
package com.sydelia.wifix.ui.main;

import android.text.TextUtils;

import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.data.bean.ServerAd;
import com.sydelia.wifix.util.Logger;
import com.sydelia.wifix.util.LocaleUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerAdHandler extends AsyncHttpResponseHandler {
    final MainActivity owner;
    ServerAdHandler(MainActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onStart() {
        Logger.debug("loadServerAD startNews");
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        Logger.debug("loadServerAD onSuccess");
        Logger.debug(content);

        ArrayList<AdWrapper> list = new ArrayList<>();
        try {
            String localeCode = LocaleUtil.getCountryCode(owner.context);
            // This runs on every successful reply, whether or not the content then parses.
            if (!localeCode.equals("CN")) {
                owner.serverUrl = "http://ads.example";
            }

            // Text that is not a JSON array throws JSONException, which only prints and shows
            // nothing.
            JSONArray root = new JSONArray(content);
            if (root != null && root.length() > 0) {
                for (int i = 0; i < root.length(); i++) {
                    JSONObject obj = root.optJSONObject(i);
                    ServerAd sa = new ServerAd();
                    // optString gives an empty string for a missing key, so absent fields become
                    // empty rather than null.
                    sa.setIcon(obj.optString("icon"));
                    sa.setTitle(obj.optString("title"));
                    sa.setDescription(obj.optString("des"));
                    sa.setAdUrl(obj.optString("adUrl"));

                    AdWrapper wrapper = new AdWrapper();
                    wrapper.source = 13;
                    wrapper.adType = 1;
                    wrapper.payload = sa;
                    // A missing or empty event gives an empty eventUrl, which makes
                    // AdClickListener skip the tracking request.
                    wrapper.eventUrl = (TextUtils.isEmpty(obj.optString("event"))) ? "" : obj.optString("event");
                    list.add(wrapper);
                }
                owner.view.showAds(list);
            }
            else {
                Logger.debug("server no data ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Logger.debug("loadServerAD failed " + content);
    }
}

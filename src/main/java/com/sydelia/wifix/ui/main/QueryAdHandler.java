/*
 * Handles the reply to the ad-settings query: a JSON object whose integer fields splash and list
 * are copied into Prefs under the same keys. ToolboxResultListener later reads the stored list
 * value to decide whether loaded result ads are published.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.util.Logger;
import com.sydelia.wifix.util.Prefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class QueryAdHandler extends AsyncHttpResponseHandler {
    final MainActivity owner;
    QueryAdHandler(MainActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onStart() {
        // called before the request starts

        Logger.debug("startNews");
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);

        Logger.debug("queryAD" + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt gives 0 for a missing or non-numeric key, so an incomplete reply still
            // overwrites both stored values with 0. Malformed JSON only prints the exception and
            // leaves Prefs unchanged.
            int splash = jsonObject.optInt("splash");
            int list = jsonObject.optInt("list");
            Prefs.putInt(owner.context, "splash", splash);
            Prefs.putInt(owner.context, "list", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // 请求失败

        super.onFailure(error, content);
        Logger.debug(content);
    }
}

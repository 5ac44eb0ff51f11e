/*
 * Receives native ads for the result slot and wraps each as a ResultAD with 3. If the stored list
 * setting allows, it posts ResultPostRunnable to the main handler one second later to publish
 * them. An empty result or a failure leaves AppData untouched.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.util.Logger;
import com.sydelia.wifix.util.Prefs;
import com.sydelia.wifix.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

class ToolboxResultListener implements NativeClient.LoaderListener {
    final MainActivity owner;
    ToolboxResultListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<NativeRes> nativeRes) {
        Logger.debug("toolbox end loadLJAdResult");
        if (nativeRes.size() > 0) {
            final ArrayList<ResultAD> resultAds = new ArrayList<>();
            for (int i = 0; i < nativeRes.size(); i++) {
                NativeRes r = nativeRes.get(i);
                Logger.debug(r.toString());

                resultAds.add(new ResultAD(r, 3));
            }
            // QueryAdHandler stores this value. Only 1 or -1 publishes the ads; any other value,
            // such as 0, drops them.
            int listSetup = Prefs.getInt(owner.context, "list");
            if (1 == listSetup || -1 == listSetup) {
                ThreadUtil.mainHandler().postDelayed(new ResultPostRunnable(this, resultAds), 1000);
            }
        }
    }

    @Override
    public void onFailed(int errorCode) {
        Logger.debug("toolbox loadLJAdResult onFailed code=" + errorCode);
    }
}

/*
 * Receives native ads from NativeClient for the guess slot and feeds two consumers. Each ad is
 * wrapped as an AdWrapper with source 13 and adType 5, which AdViewHolder.bindItem routes to
 * bindNativeContent. Each is also wrapped as a ResultAD with 3 and stored in AppData.guessAds. An
 * empty result changes nothing, and a failure only logs the code.
 */
package com.sydelia.wifix.ui.main;

import com.sydelia.wifix.data.AppData;
import com.sydelia.wifix.data.bean.AdWrapper;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.util.Logger;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeClient;
import open.lib.supplies.sdk.request.NativeRes;

class ToolboxGuessListener implements NativeClient.LoaderListener {
    final MainActivity owner;
    ToolboxGuessListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<NativeRes> nativeRes) {
        Logger.debug("toolbox end loadLJAdGuess");
        if (nativeRes.size() > 0) {
            ArrayList<AdWrapper> list = new ArrayList<>();
            ArrayList<ResultAD> guessAds = new ArrayList<>();
            for (int i = 0; i < nativeRes.size(); i++) {
                NativeRes r = nativeRes.get(i);
                Logger.debug(r.toString());
                AdWrapper wrapper = new AdWrapper();
                wrapper.adType = 5;
                wrapper.source = 13;
                wrapper.payload = r;
                // An empty eventUrl marks the wrapper as having no click-tracking request.
                wrapper.eventUrl = "";
                list.add(wrapper);
                guessAds.add(new ResultAD(r, 3));
            }
            // The list is replaced, not appended to, and only when at least one ad arrived, so a
            // later empty load keeps the previous list.
            AppData.guessAds = guessAds;
            owner.view.showAds(list);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        Logger.debug("toolbox loadLJAdGuess onFailed code=" + errorCode);
    }
}

/*
 * Response handler for the click-tracking GET sent by AdClickListener. It logs the start, the body
 * on success and the body on failure, and changes no state.
 */
package com.sydelia.wifix.ui.adapter;

import com.sydelia.wifix.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

class ClickTrackHandler extends AsyncHttpResponseHandler {
    final AdClickListener clickListener;
    ClickTrackHandler(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onStart() {
        Logger.debug("startNews");
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        Logger.debug(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {                      
        super.onFailure(error, content);
        Logger.debug(content);                
    }

}

// Stand-in for a native ad SDK that no registry serves.
package open.lib.supplies.sdk.request;

import android.util.Log;
import android.view.View;

public class NativeRes {
    private final String adUnitId;
    private final int index;

    public NativeRes(String adUnitId, int index) {
        this.adUnitId = adUnitId;
        this.index = index;
    }

    public String getAdTitle() {
        return adUnitId + " ad " + index;
    }

    public String getAdDescription() {
        return "Native ad " + index + " of " + adUnitId;
    }

    public String getAdIconImageUrl() {
        return "file:///android_asset/" + adUnitId + "/icon" + index + ".png";
    }

    public String getAdCoverImageUrl() {
        return "file:///android_asset/" + adUnitId + "/cover" + index + ".png";
    }

    /**
     * Only logs; the view gets no click or impression tracking.
     */
    public void registerAdView(View view) {
        Log.d("NativeRes", "registered " + getAdTitle() + " on " + view);
    }
}

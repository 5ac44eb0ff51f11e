// Stand-in for a native ad SDK that no registry serves.
package open.lib.supplies.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeClient {
    public interface LoaderListener {
        void onLoaded(List<NativeRes> nativeRes);

        void onFailed(int errorCode);
    }

    private final String adUnitId;

    public NativeClient(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Requests nothing: non-empty unit ids get three local ads, empty ones error code 1.
     */
    public void load(final LoaderListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onFailed(1);
                return;
            }
            List<NativeRes> ads = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ads.add(new NativeRes(adUnitId, i));
            }
            listener.onLoaded(ads);
        });
    }
}

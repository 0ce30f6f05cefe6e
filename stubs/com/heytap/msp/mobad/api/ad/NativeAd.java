// Stand-in for the ad SDK: serves only the ads handed to serve(), on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd
{
    private static final Map<String, List<INativeAdData>> SERVED = new HashMap<>();
    private final String adId;
    private final INativeAdListener listener;
    private boolean destroyed;

    public static void serve(String adId, List<INativeAdData> ads)
    {
        SERVED.put(adId, ads);
    }

    public NativeAd(Context context, String adId, INativeAdListener listener)
    {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<INativeAdData> ads = SERVED.get(adId);
            if (destroyed) {
                return;
            }
            if (ads == null) {
                listener.onAdFailed(new NativeAdError(1001, "no ad for " + adId));
            }
            else if (!ads.isEmpty() && !ads.get(0).isAdValid()) {
                listener.onAdError(new NativeAdError(1002, "ad expired"), ads.get(0));
            }
            else {
                listener.onAdSuccess(new ArrayList<>(ads));
            }
        });
    }

    public void destroyAd()
    {
        destroyed = true;
    }
}

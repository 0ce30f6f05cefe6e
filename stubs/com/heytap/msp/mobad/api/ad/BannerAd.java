// Stand-in for the ad SDK: serves only the ids handed to serve(), on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import java.util.HashSet;
import java.util.Set;

public class BannerAd
{
    private static final Set<String> SERVED = new HashSet<>();
    private final String adId;
    private final FrameLayout adView;
    private IBannerAdListener listener;
    private boolean destroyed;

    public static void serve(String adId)
    {
        SERVED.add(adId);
    }

    public BannerAd(Activity activity, String adId)
    {
        this.adId = adId;
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.YELLOW);
        Button close = new Button(activity);
        close.setText("Close ad " + adId);
        close.setTag("close");
        close.setOnClickListener(v -> listener.onAdClose());
        adView.addView(close);
    }

    public void setAdListener(IBannerAdListener listener)
    {
        this.listener = listener;
    }

    public View getAdView()
    {
        return adView;
    }

    public void loadAd()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (SERVED.contains(adId)) {
                listener.onAdReady();
            }
            else {
                listener.onAdFailed(1001, "no ad for " + adId);
            }
        });
    }

    public void destroyAd()
    {
        destroyed = true;
    }
}

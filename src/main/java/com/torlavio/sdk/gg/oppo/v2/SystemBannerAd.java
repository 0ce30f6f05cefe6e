package com.torlavio.sdk.gg.oppo.v2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.AdInst;
import com.torlavio.sdk.utils.MARGgUtils;

/**
 * System banner that reloads itself periodically while shown.
 */
public class SystemBannerAd extends AdInst
{
    private BannerAd bannerAd;

    private View adView;

    private ViewGroup bannerAdContainer;

    private int showPos = 0;

    private int autoReloadTicker = 0;

    public SystemBannerAd() {
        // Ten-second spacing used for recording shows.
        recordShowTimeSpace = 10000;
    }
    @Override
    protected void doInit()
    {
        super.doInit();
    }

    @Override
    protected void doLoad(String adId)
    {
        super.doLoad(adId);

        Activity activity = MARSDK.getInstance().getContext();

        if(bannerAd != null){
            bannerAd.destroyAd();
        }

        bannerAd = new BannerAd(activity, adId);
        bannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                onLoad(true, null);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e("MARSDK-AD", "SystemBannerAd onAdFailed2. code:" + code + " msg:" + msg);
                onLoad(false, null);
            }

            @Override
            public void onAdFailed(String s) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                hide();
            }
        });

        // The view is taken before loadAd and reused by doShow, so a show attaches it even before
        // onAdReady.
        adView = bannerAd.getAdView();

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
        }
        bannerAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        onShow(true, null);

        Activity activity = MARSDK.getInstance().getContext();

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
        }

        // A new container is generated on every show at the current showPos; the previous one is
        // only emptied.
        bannerAdContainer = MARGgUtils.generateBannerViewContainer(activity, showPos);
        if (adView != null) {
            bannerAdContainer.addView(adView);
        }
    }

    @Override
    public void setShowPos(int position)
    {
        // Takes effect on the next show, since the container is built there.
        showPos = position;
    }

    @Override
    protected void doHide() {
        super.doHide();
        if (bannerAdContainer != null) {
            bannerAdContainer.setVisibility(View.GONE);
        }
        onHide();
    }

    @Override
    protected void doTick() {
        super.doTick();
        // Counts ticks only while shown and loaded; at 6 ticks it hides, reloads and shows again,
        // then restarts the count from zero.
        if(isShow && loadState == LoadState.LOADED) {
            autoReloadTicker ++;

            if(autoReloadTicker >= 6){
                autoReloadTicker = 0;
                hide();
                load();
                show();
            }
        }
    }
}

// Stand-in for the ad SDK.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener
{
    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick();

    void onAdClose();
}

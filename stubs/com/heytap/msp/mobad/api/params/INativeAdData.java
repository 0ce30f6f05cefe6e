// Stand-in for the ad SDK.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData
{
    boolean isAdValid();

    void onAdShow(View view);

    void onAdClick(View view);

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    String getTitle();

    String getDesc();

    INativeAdFile getLogoFile();
}

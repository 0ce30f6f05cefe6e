// Stand-in for the ad SDK: one native ad's content; it keeps the views of its impressions and clicks.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAdData implements INativeAdData
{
    public boolean valid = true;
    public final List<View> shows = new ArrayList<>();
    public final List<View> clicks = new ArrayList<>();
    private final String title, desc, iconUrl, imgUrl, logoUrl;

    public NativeAdData(String title, String desc, String iconUrl, String imgUrl, String logoUrl)
    {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.logoUrl = logoUrl;
    }

    @Override public boolean isAdValid() { return valid; }

    @Override public void onAdShow(View view) { shows.add(view); }

    @Override public void onAdClick(View view) { clicks.add(view); }

    @Override public List<INativeAdFile> getIconFiles() { return files(iconUrl); }

    @Override public List<INativeAdFile> getImgFiles() { return files(imgUrl); }

    @Override public String getTitle() { return title; }

    @Override public String getDesc() { return desc; }

    @Override public INativeAdFile getLogoFile() { return logoUrl == null ? null : () -> logoUrl; }

    private static List<INativeAdFile> files(String url)
    {
        return url == null ? Collections.emptyList() : Collections.singletonList(() -> url);
    }
}

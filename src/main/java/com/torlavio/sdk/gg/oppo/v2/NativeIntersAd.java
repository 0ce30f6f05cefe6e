package com.torlavio.sdk.gg.oppo.v2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.AdInst;
import com.torlavio.sdk.utils.ResourceHelper;

import java.util.List;

/**
 * Native interstitial built from a layout inflated into the activity's content view; the ad data
 * is rendered into it and it is toggled between GONE and VISIBLE rather than re-created per show.
 */
public class NativeIntersAd extends AdInst
{
    private ViewGroup mNativeIntersAdView;
    protected AQuery mAQuery;
    private NativeAd mNativeIntersAd;
    private INativeAdData adItem;
    private View view;

    public NativeIntersAd()
    {
        recordShowTimeSpace = 500;
    }

    @Override
    protected void doInit()
    {
        super.doInit();

        Activity activity = MARSDK.getInstance().getContext();

        // Re-init would otherwise stack a second overlay on the content view; the old one is
        // detached before a fresh one is inflated.
        if(view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup)view.getParent();
            parent.removeView(view);
        }

        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Layout and ids are looked up by name at runtime, so the host app must ship
        // "activity_more_native" and the "mar_inters_*" ids or inflation and the later lookups
        // fail.
        view = inflater.inflate(activity.getResources().getIdentifier("activity_more_native", "layout", activity.getPackageName()),null);
        view.setAlpha(0.8f);
        activity.addContentView(view,params);

        mNativeIntersAdView =view.findViewById(activity.getResources().getIdentifier("mar_inters_layout", "id", activity.getPackageName()));
        mAQuery = new AQuery(activity);
        // Added hidden so the overlay covers nothing until doShow.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void doLoad(String adId)
    {
        // Only one native request is kept alive; the previous one is destroyed before replacing
        // it.
        if (mNativeIntersAd != null) {
            mNativeIntersAd.destroyAd();
        }

        mNativeIntersAd = new NativeAd(MARSDK.getInstance().getContext(), adId, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> nativeResponses)
            {
                Log.d("MARSDK-AD", "NativeIntersAd onAdSuccess. adNum:" + (nativeResponses == null ? 0 : nativeResponses.size()));

                if (nativeResponses != null && nativeResponses.size() > 0) {
                    // Only the first returned item is used; any extra items are ignored.
                    adItem = nativeResponses.get(0);
                    // Views are filled before onLoad reports success, so a show right after load
                    // already has content.
                    canvasView();
                    onLoad(true, null);
                }
                else {
                    onLoad(false, null);
                }
            }
            @Override
            public void onAdFailed(NativeAdError nativeAdError)
            {
                Log.e("MARSDK-AD", "NativeIntersAd onAdFailed. code:" + nativeAdError.getCode() + " msg:" + nativeAdError.getMsg());
                onLoad(false, null);
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData data) {
                Log.e("MARSDK-AD", "NativeIntersAd onAdError. code:" + nativeAdError.getCode() + " msg:" + nativeAdError.getMsg());
                onLoad(false, null);
            }
        });
        mNativeIntersAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Shows only when an item is loaded and still reported valid by the SDK; otherwise the
        // show is reported as failed.
        if(view != null && adItem != null && adItem.isAdValid()) {
            view.setClickable(true);
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.95f);
            if (null != mar_inters_click_img) {
                // The button background must be an AnimationDrawable or this cast throws.
                AnimationDrawable spinner = (AnimationDrawable) mar_inters_click_img.getBackground();
                spinner.start();
            }
            // Reports the impression against the ad container view.
            adItem.onAdShow(mNativeIntersAdView);
            onShow(true, null);
        }
        else {
            onShow(false, null);
        }
    }

    @Override
    protected void doHide()
    {
        super.onHide();

        if (view != null) {
            view.setVisibility(View.GONE);
        }

        // Result code 101 with "0" is sent every time the interstitial is hidden.
        MARSDK.getInstance().onResult(101, "0");
    }


    TextView mar_inters_click_btn;
    // 动态旋转的图标
    ImageView mar_inters_click_img;

    public void canvasView() {

        Activity activity = MARSDK.getInstance().getContext();

        // Nothing to render until both the overlay and an ad item exist.
        if (view == null || adItem == null) {
            return;
        }

        if (adItem.getIconFiles() != null && adItem.getIconFiles().size() > 0) {
            loadImage(activity, adItem.getIconFiles().get(0).getUrl(), activity.findViewById( activity.getResources().getIdentifier("mar_inters_icon_img", "id", activity.getPackageName())), ResourceHelper.getResource(activity, "R.mipmap.ic_launcher"));
            // The icon is loaded into the big image too as a fallback; if image files exist, the
            // next block loads the first one into the same view afterwards.
            loadImage(activity, adItem.getIconFiles().get(0).getUrl(), activity.findViewById( activity.getResources().getIdentifier("mar_inters_big_img", "id", activity.getPackageName())), ResourceHelper.getResource(activity, "R.mipmap.ic_launcher"));
        }
        if (adItem.getImgFiles() != null && adItem.getImgFiles().size() > 0) {
            loadImage(activity, adItem.getImgFiles().get(0).getUrl(), activity.findViewById( activity.getResources().getIdentifier("mar_inters_big_img", "id", activity.getPackageName())), ResourceHelper.getResource(activity, "R.mipmap.ic_launcher"));
        }
        if (adItem.getTitle() != null) {
            mAQuery.id(activity.getResources().getIdentifier("mar_inters_title", "id", activity.getPackageName())).text(adItem.getTitle());
        }
        if (adItem.getDesc() != null) {
            mAQuery.id(activity.getResources().getIdentifier("mar_inters_desc", "id", activity.getPackageName())).text(adItem.getDesc());
        }

        if (null != adItem.getLogoFile()) {
            loadImage(activity, adItem.getLogoFile().getUrl(), activity.findViewById( activity.getResources().getIdentifier("mar_inters_ad_logo", "id", activity.getPackageName())), ResourceHelper.getResource(activity, "R.mipmap.mar_paster_logo"));
        }

        mar_inters_click_btn = activity.findViewById(activity.getResources().getIdentifier("mar_inters_click_btn", "id", activity.getPackageName()));

        mar_inters_click_img = activity.findViewById(activity.getResources().getIdentifier("mar_inters_btn_bg", "id", activity.getPackageName()));

        // Click, touch-up and a long press on the close button all report a click and hide the ad.
        mNativeIntersAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("MARSDK-AD", " native moreonClick ================= mNativeIntersAdView");

                adItem.onAdClick(mNativeIntersAdView);
                hide();
            }
        });

        mAQuery.id(activity.getResources().getIdentifier("mar_inters_click_btn", "id", activity.getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("MARSDK-AD", "native more onClick ================= install_btn");
                adItem.onAdClick(mNativeIntersAdView);
                hide();

            }
        });


        mNativeIntersAdView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    adItem.onAdClick(mNativeIntersAdView);
                    hide();
                }

                // Consumed, so the click listener doesn't report the same tap again.
                return true;
            }
        });

        // Views here are found through the activity, not the overlay, so ids must be unique in the
        // activity's hierarchy.
        View mar_inters_close = activity.findViewById(activity.getResources().getIdentifier("mar_inters_close", "id", activity.getPackageName()));
        mar_inters_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("MARSDK-AD", " NativeIntersAd inter close");
                hide();
            }
        });
        mar_inters_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                adItem.onAdClick(mNativeIntersAdView);
                hide();
                Log.d("MARSDK-AD", " NativeIntersAd inters click");
                return true;
            }
        });
    }

    public void loadImage(Activity activity, String uri, ImageView imageView, int resID) {
        // The fallback resource is used both while loading and on failure.
        Glide.with(activity).load(uri).error(resID).placeholder(resID).into(imageView);
    }

}

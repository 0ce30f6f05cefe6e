package com.torlavio.sdk.gg.oppo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.NativeAdData;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.R;
import com.torlavio.sdk.gg.AdInst.LoadState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeIntersAdTest
{
    private final List<String> results = new ArrayList<>();
    private final NativeAdData served = new NativeAdData("Castle Quest", "Build your castle", "none", "none", "none");
    private Activity activity;
    private final NativeIntersAd ad = new NativeIntersAd();

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MARSDK.getInstance().init(activity);
        MARSDK.getInstance().setResultListener((code, msg) -> results.add(code + " " + msg));
        NativeAd.serve("native", List.of(served));
    }

    private void load(String adId)
    {
        ad.init(adId);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(int id)
    {
        return activity.findViewById(id);
    }

    private int overlayVisibility()
    {
        return ((View) find(R.id.mar_inters_layout).getParent()).getVisibility();
    }

    private int imageRes(int id)
    {
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    private void touch(int id, long holdMs)
    {
        find(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        find(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initAddsOneHiddenOverlay()
    {
        ad.init("native");
        ad.init("native");
        assertEquals(1, ((ViewGroup) find(android.R.id.content)).getChildCount());
        assertEquals(View.GONE, overlayVisibility());
    }

    @Test
    public void loadFillsTheOverlay()
    {
        load("native");
        assertEquals("Castle Quest", ((TextView) find(R.id.mar_inters_title)).getText().toString());
        assertEquals("Build your castle", ((TextView) find(R.id.mar_inters_desc)).getText().toString());
        assertEquals(R.mipmap.ic_launcher, imageRes(R.id.mar_inters_icon_img));
        assertEquals(R.mipmap.ic_launcher, imageRes(R.id.mar_inters_big_img));
        assertEquals(R.mipmap.mar_paster_logo, imageRes(R.id.mar_inters_ad_logo));
        assertEquals(LoadState.LOADED, ad.loadState);
    }

    @Test
    public void loadFailsWithoutUsableContent()
    {
        NativeAdData expired = new NativeAdData("Old", "Gone", null, null, null);
        expired.valid = false;
        NativeAd.serve("expired", List.of(expired));
        NativeAd.serve("empty", List.of());
        for (String adId : new String[] {"unserved", "empty", "expired"}) {
            load(adId);
            assertEquals(adId, LoadState.FAILED, ad.loadState);
        }
    }

    @Test
    public void showMakesTheLoadedAdVisible()
    {
        load("native");
        ad.show();
        assertEquals(View.VISIBLE, overlayVisibility());
        assertTrue(((AnimationDrawable) find(R.id.mar_inters_btn_bg).getBackground()).isRunning());
        assertEquals(List.of(find(R.id.mar_inters_layout)), served.shows);
        assertTrue(ad.isShow);
    }

    @Test
    public void showFailsBeforeLoadOrOnceNoLongerValid()
    {
        ad.show();
        assertFalse(ad.isShow);
        load("native");
        served.valid = false;
        ad.show();
        assertFalse(ad.isShow);
        assertEquals(View.GONE, overlayVisibility());
        assertTrue(served.shows.isEmpty());
    }

    @Test
    public void closeHidesAndTellsTheGame()
    {
        load("native");
        ad.show();
        find(R.id.mar_inters_close).performClick();
        assertEquals(View.GONE, overlayVisibility());
        assertFalse(ad.isShow);
        ad.show();
        touch(R.id.mar_inters_close, 1000);
        assertEquals(List.of("101 0", "101 0"), results);
        assertEquals(1, served.clicks.size());
    }

    @Test
    public void clickOnTheAdReportsItAndHides()
    {
        load("native");
        View card = find(R.id.mar_inters_layout);
        ad.show();
        touch(R.id.mar_inters_layout, 0);
        assertEquals(View.GONE, overlayVisibility());
        assertFalse(ad.isShow);
        ad.show();
        find(R.id.mar_inters_click_btn).performClick();
        assertEquals(View.GONE, overlayVisibility());
        assertFalse(ad.isShow);
        assertEquals(List.of(card, card), served.clicks);
    }
}

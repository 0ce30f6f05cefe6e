package com.torlavio.sdk.gg.oppo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.AdInst.LoadState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SystemBannerAdTest
{
    private Activity activity;
    private SystemBannerAd ad;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MARSDK.getInstance().init(activity);
        BannerAd.serve("banner");
        ad = new SystemBannerAd();
        ad.init("banner");
        ad.load();
        idleFor(0);
    }

    private void idleFor(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View closeControl()
    {
        return activity.findViewById(android.R.id.content).findViewWithTag("close");
    }

    private View container()
    {
        return (View) closeControl().getParent().getParent();
    }

    @Test
    public void loadIsReadyOnlyForAServedId()
    {
        assertEquals(LoadState.LOADED, ad.loadState);
        ad.init("unserved");
        ad.load();
        idleFor(0);
        assertEquals(LoadState.FAILED, ad.loadState);
    }

    @Test
    public void showPutsTheBannerAtTheChosenEdge()
    {
        ad.show();
        idleFor(100);
        assertTrue(ad.isShow);
        int screenBottom = activity.findViewById(android.R.id.content).getHeight();
        assertEquals(screenBottom, container().getBottom());
        ad.setShowPos(1);
        ad.show();
        idleFor(100);
        assertEquals(0, container().getTop());
        assertTrue(container().getBottom() < screenBottom);
    }

    @Test
    public void hideAndTheAdsOwnCloseHideTheBanner()
    {
        for (Runnable close : new Runnable[] {ad::hide, () -> closeControl().performClick()}) {
            ad.show();
            View container = container();
            close.run();
            assertEquals(View.GONE, container.getVisibility());
            assertFalse(ad.isShow);
        }
    }

    @Test
    public void reloadsAtTheSixthTickWhileShown()
    {
        ad.show();
        View first = closeControl();
        idleFor(29_000);
        assertSame(first, closeControl());
        idleFor(1_000);
        View second = closeControl();
        assertNotSame(first, second);
        assertTrue(ad.isShow);
        assertEquals(View.VISIBLE, container().getVisibility());
        idleFor(29_000);
        assertSame(second, closeControl());
    }

    @Test
    public void countsNothingWhileHiddenOrNotLoaded()
    {
        ad.show();
        ad.hide();
        idleFor(30_000);
        assertFalse(ad.isShow);
        ad.init("unserved");
        ad.load();
        ad.show();
        View unloaded = closeControl();
        idleFor(30_000);
        assertSame(unloaded, closeControl());
    }
}

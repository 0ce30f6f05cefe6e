package com.torlavio.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.NativeAdData;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.R;
import com.torlavio.sdk.gg.oppo.v2.NativeIntersAd;
import com.torlavio.sdk.gg.oppo.v2.SystemBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The game app's part, with the ad SDK's stand-in serving the ads. */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
    @Test
    public void run()
    {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MARSDK.getInstance().init(game);
        MARSDK.getInstance().setResultListener((code, msg) -> System.out.println("game got result " + code + " " + msg));
        String image = "android.resource://" + game.getPackageName() + "/mipmap/ic_launcher";
        NativeAd.serve("native-1", List.of(new NativeAdData("Castle Quest", "Build your castle", image, image, image)));
        BannerAd.serve("banner-1");

        NativeIntersAd inters = new NativeIntersAd();
        inters.init("native-1");
        inters.load();
        SystemBannerAd banner = new SystemBannerAd();
        banner.init("banner-1");
        banner.load();
        shadowOf(Looper.getMainLooper()).idle();
        inters.show();
        banner.show();
        TextView title = game.findViewById(R.id.mar_inters_title);
        System.out.println("interstitial " + inters.loadState + ", shown " + inters.isShow + ", title: " + title.getText());
        System.out.println("banner " + banner.loadState + ", shown " + banner.isShow);
        game.findViewById(R.id.mar_inters_close).performClick();
        System.out.println("interstitial closed, shown " + inters.isShow);
    }
}

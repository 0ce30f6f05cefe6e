package com.torlavio.sdk.gg;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * Base of every ad: keeps the ad id, load state and shown flag, and runs the subclass's hooks.
 * From the first init on, doTick runs every five seconds on the main looper.
 */
public class AdInst
{
    public enum LoadState { NOT_LOADED, LOADING, LOADED, FAILED }

    public LoadState loadState = LoadState.NOT_LOADED;
    public boolean isShow;
    // Shows closer together than this (ms) are recorded once.
    protected long recordShowTimeSpace;
    private long lastRecordShowTime = -1;
    private String adId;
    private Handler tickHandler;

    public void init(String adId)
    {
        this.adId = adId;
        doInit();
        if (tickHandler == null) {
            tickHandler = new Handler(Looper.getMainLooper());
            tickHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doTick();
                    tickHandler.postDelayed(this, 5000);
                }
            }, 5000);
        }
    }

    public void load()
    {
        loadState = LoadState.LOADING;
        doLoad(adId);
    }

    public void show()
    {
        doShow();
    }

    public void hide()
    {
        doHide();
    }

    public void setShowPos(int position) {}

    protected void doInit() {}

    protected void doLoad(String adId) {}

    protected void doShow() {}

    protected void doHide() {}

    protected void doTick() {}

    protected void onLoad(boolean success, String msg)
    {
        Log.d("MARSDK-AD", this + " onLoad " + success + " msg:" + msg);
        loadState = success ? LoadState.LOADED : LoadState.FAILED;
    }

    protected void onShow(boolean success, String msg)
    {
        Log.d("MARSDK-AD", this + " onShow " + success + " msg:" + msg);
        isShow = success;
        long now = SystemClock.elapsedRealtime();
        if (success && (lastRecordShowTime < 0 || now - lastRecordShowTime >= recordShowTimeSpace)) {
            lastRecordShowTime = now;
            Log.d("MARSDK-AD", this + " show recorded");
        }
    }

    protected void onHide()
    {
        isShow = false;
    }
}

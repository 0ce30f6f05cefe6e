package com.torlavio.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * The SDK's entry point: holds the game's activity and hands the SDK's results to the game.
 */
public class MARSDK
{
    /** What the game implements to receive results, such as 101 when an interstitial closes. */
    public interface ResultListener
    {
        void onResult(int code, String msg);
    }

    private static final MARSDK instance = new MARSDK();
    private Activity context;
    private ResultListener listener;

    public static MARSDK getInstance()
    {
        return instance;
    }

    public void init(Activity context)
    {
        this.context = context;
    }

    public Activity getContext()
    {
        return context;
    }

    public void setResultListener(ResultListener listener)
    {
        this.listener = listener;
    }

    public void onResult(int code, String msg)
    {
        Log.d("MARSDK", "onResult code:" + code + " msg:" + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }
}

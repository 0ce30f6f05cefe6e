package com.torlavio.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MARGgUtils
{
    /** A new full-width container over the content: at the bottom for showPos 0, the top for 1. */
    public static ViewGroup generateBannerViewContainer(Activity activity, int showPos)
    {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, showPos == 1 ? Gravity.TOP : Gravity.BOTTOM));
        return container;
    }
}

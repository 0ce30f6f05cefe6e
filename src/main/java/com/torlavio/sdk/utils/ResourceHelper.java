package com.torlavio.sdk.utils;

import android.content.Context;

public class ResourceHelper
{
    /** The id of "R.<type>.<name>" in the app's package, 0 when there is none. */
    public static int getResource(Context context, String name)
    {
        String[] parts = name.split("\\.", 3);
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}

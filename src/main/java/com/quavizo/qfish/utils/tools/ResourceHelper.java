package com.quavizo.qfish.utils.tools;

import android.content.Context;

public class ResourceHelper {

    /**
     * Looks a resource up by its written name, e.g. "R.color.transparent". Returns 0 when the
     * name is not of that form or no such resource exists.
     */
    public static int getId(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length != 3) {
            return 0;
        }
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}

package com.x.x.fbnative;

import android.content.Context;

public class ModUtils {
    /** The id resource of that name in the context's package; 0 when there is none. */
    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

/*
 * Adds a full-width red strip 100 pixels tall to a PreferenceActivity, in the ancestor three
 * levels above its list view.
 */
package com.x.x.fbnative;

import android.graphics.Color;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

public class Test {

    public static void AddBanner(PreferenceActivity activity){
        View v=new View(activity);
        v.setBackgroundColor(Color.RED);

        ViewGroup.LayoutParams lp=    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100);
        v.setLayoutParams(lp);


        // The list must have three ancestors, the last of them a ViewGroup; the strip is appended
        // after that container's existing children.
        ViewGroup container=(ViewGroup) activity.findViewById(android.R.id.list).getParent().getParent().getParent();
        container.addView(v);
    }
}

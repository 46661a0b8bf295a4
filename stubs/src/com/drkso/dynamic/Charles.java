/*
 * Stand-in for the Matisse-style picker fork com.drkso.dynamic's Charles (not served): the option chain's entry.
 */
package com.drkso.dynamic;

import android.app.Activity;

public class Charles {
    private final Activity activity;

    private Charles(Activity activity) {
        this.activity = activity;
    }

    public static Charles from(Activity activity) {
        return new Charles(activity);
    }

    public SelectionCreator choose() {
        return new SelectionCreator(activity);
    }
}

/*
 * Stand-in for the picker fork com.drkso.dynamic's Charles (the fork, a Matisse-style picker, is
 * not served): the entry of the picker's option chain, Charles.from(activity).choose()...
 * .forImageResult(requestCode).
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

/*
 * Stand-in for the picker fork com.drkso.dynamic's option chain (the fork, a Matisse-style picker,
 * is not served): it records the options, and forImageResult starts the system image picker
 * (ACTION_GET_CONTENT, or ACTION_PICK where nothing handles that) for the given request code; the
 * picked images come back to the activity's onActivityResult as the Intent's data / clip data.
 */
package com.drkso.dynamic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.drkso.dynamic.engine.impl.GlideEngine;

public class SelectionCreator {
    private final Activity activity;
    private int maxSelectable = 1;
    private boolean progressRate;
    private GlideEngine imageEngine;
    private int themeId;
    private int orientation;

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator progressRate(boolean progressRate) {
        this.progressRate = progressRate;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void forImageResult(int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(pick, requestCode);
        }
    }
}

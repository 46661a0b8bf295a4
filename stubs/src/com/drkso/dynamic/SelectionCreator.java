/*
 * Stand-in for the picker fork com.drkso.dynamic's option chain: forImageResult starts the system image picker, whose
 * images come back to onActivityResult.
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

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator progressRate(boolean progressRate) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public void forImageResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startPicker(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    private void startPicker(Intent intent, int requestCode) {
        // maxSelectable only switches multi-select on; the system picker sets no cap on the count,
        // unlike Matisse, whose own picker stops selection at the limit.
        intent.setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}

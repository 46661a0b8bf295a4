/*
 * Stand-in for the app's PictureSelector fork's IApp (the fork is not served): what the application gives the picker.
 */
package com.luck.picture.tool.app;

import android.content.Context;

import com.luck.picture.tool.engine.PictureSelectorEngine;

public interface IApp {
    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}

/*
 * Stand-in for the app's PictureSelector fork's IApp (the fork is not served; the real library
 * has it under com.luck.picture.lib): what the application gives the picker.
 */
package com.luck.picture.tool.app;

import android.content.Context;

import com.luck.picture.tool.engine.PictureSelectorEngine;

public interface IApp {
    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}

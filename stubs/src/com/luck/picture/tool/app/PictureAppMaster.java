/*
 * Stand-in for the app's PictureSelector fork's PictureAppMaster: takes the application's IApp, which nothing reads.
 */
package com.luck.picture.tool.app;

public class PictureAppMaster {
    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private PictureAppMaster() {
    }

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
    }
}

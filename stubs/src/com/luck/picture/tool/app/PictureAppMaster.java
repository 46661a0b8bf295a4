/*
 * Stand-in for the app's PictureSelector fork's PictureAppMaster (the fork is not served; the real
 * library has it under com.luck.picture.lib): holds the application's IApp.
 */
package com.luck.picture.tool.app;

public class PictureAppMaster {
    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    private PictureAppMaster() {
    }

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }
}

/*
 * Stand-in for the app's PictureSelector fork's PictureSelectorEngine: the engine an IApp hands to the picker.
 */
package com.luck.picture.tool.engine;

public interface PictureSelectorEngine {
}

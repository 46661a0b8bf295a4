/*
 * Stand-in for the app's PictureSelector fork's PictureSelectorEngine (the fork is not served;
 * the real library has it under com.luck.picture.lib): the engine an IApp hands to the picker. The
 * app calls none of its members.
 */
package com.luck.picture.tool.engine;

public interface PictureSelectorEngine {
}

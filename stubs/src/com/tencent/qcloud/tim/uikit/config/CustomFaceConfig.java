/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it):
 * CustomFaceConfig, the (empty) custom emoji settings the app hands to TUIKitConfigs.
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}

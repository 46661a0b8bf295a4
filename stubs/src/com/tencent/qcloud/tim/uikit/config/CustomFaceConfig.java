/*
 * Stand-in for the app's TUIKit module's CustomFaceConfig: the (empty) custom emoji settings.
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}

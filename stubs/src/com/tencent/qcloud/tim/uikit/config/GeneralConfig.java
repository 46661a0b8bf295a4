/*
 * Stand-in for the app's TUIKit module's GeneralConfig: the (default) general settings.
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}

/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it): GeneralConfig,
 * the (default) general settings the app hands to TUIKitConfigs.
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}

/*
 * Stand-in for the app's TUIKit module's ImStyleConfig: the chat colours ("#RRGGBB") MyApplication.initIMStyle sets.
 */
package com.tencent.qcloud.tim.uikit.config;

public class ImStyleConfig {
    public static String background_im;
    public static String background_chat;
    public static String background_message_self;
    public static String background_message_other;
    public static String background_input;
    public static String background_input_input;
    public static String font_input_hidi;
    public static String font_input_text;
    public static String background_tips;
    public static String font_tips;
    public static String font_system_text;
    public static String font_system_line;
    public static String font_tips_heart;
    public static String font_button_send;
    public static String background_button_send;
    public static String font_message_time;
    public static String font_message_tips;
    public static String font_message_self;
    public static String font_message_other;
    public static String font_conversation_title;
    public static String background_conversation_line;
}

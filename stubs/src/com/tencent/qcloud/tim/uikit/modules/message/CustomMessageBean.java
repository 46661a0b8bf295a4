/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it):
 * CustomMessageBean, the JSON payload of a custom message element as Gson reads it
 * (MessageInfoUtil.messageInfoToCustomMessageBean, MyApplication's message listener).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomMessageBean {
    public DataBean data;

    public static class DataBean {
        public UserBean fromUser;

        public String msgSource;

        public long time;

        public String msgType;
        public String content;

        public static class UserBean {
            public String memberId;
            public String nickname;
        }
    }
}

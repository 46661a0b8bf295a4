/*
 * Stand-in for the app's TUIKit module's CustomMessageBean: a custom message element's JSON as Gson reads it.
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

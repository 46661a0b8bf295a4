package com.bean;

import java.io.Serializable;

/**
 * 私信收益记录（getMessageChatIncomeList）
 */
public class MessageIncomeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 对方用户 id */
    private int memberId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** 消息条数 */
    private int msgCount;
    /** 收益，如 "+2" */
    private String amount;
    /** 时间，毫秒时间戳 */
    private long createTime;

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}

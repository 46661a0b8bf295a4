/*
 * Records private-message income from one member: memberId, nickname, photo, msgCount, the amount
 * as text and createTime. msgCount is numeric but amount is a String, so any arithmetic combining
 * the two must parse amount first.
 */
package com.bean;

import java.io.Serializable;

/**
 * 私信收益记录（getMessageChatIncomeList）
 */
public class MessageIncomeBean implements Serializable {
    private int id;
    private int memberId;
    private String nickname;
    private String photo;
    private int msgCount;
    private String amount;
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

package com.bean;

import java.io.Serializable;

/**
 * 礼物收益 / 消费记录（getGiftCostList）
 */
public class GiftIncomeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 记录 id */
    private int id;
    /** 对方用户 id */
    private int memberId;
    /** 对方昵称 */
    private String nickname;
    /** 对方头像 */
    private String photo;
    /** 礼物名称 */
    private String giftName;
    /** 礼物图标 */
    private String giftIcon;
    /** 数量 */
    private int giftCount;
    /** 收益或花费，如 "+20" */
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

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}

package com.bean;

import java.io.Serializable;

/**
 * 搭讪语设置（queryAccost）
 */
public class AccostBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 搭讪语 id */
    private int id;
    /** 搭讪文字 */
    private String accostText;
    /** 外貌要求 */
    private String appearance;
    /** 禁忌 */
    private String partyTaboo;
    /** 是否收费：1 是，0 否 */
    private int chargeStatus;

    public int getId() {
        return id;
    }

    public String getAccostText() {
        return accostText;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getPartyTaboo() {
        return partyTaboo;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }
}

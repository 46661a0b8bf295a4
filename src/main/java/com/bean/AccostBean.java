/*
 * Holds one greeting setting. Its text fields and chargeStatus mirror the parameters of
 * saveAccost, and id fits the int accostId that saveAccost and deleteAccost take.
 */
package com.bean;

import java.io.Serializable;

/**
 * 搭讪语设置（queryAccost）
 */
public class AccostBean implements Serializable {
    private int id;
    private String accostText;
    private String appearance;
    private String partyTaboo;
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

/*
 * Stand-in for the WeChat OpenSDK's PayReq (the WeChat SDK is not served): the order that
 * IWXAPI.sendReq hands to WeChat. This stand-in SDK always answers unpaid (see
 * WXAPIFactory.paid). Only the fields that cl.dorvoria.jy.util.PayUtils fills are here.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

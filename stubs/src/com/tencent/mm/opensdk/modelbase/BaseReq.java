/*
 * Stand-in for the WeChat OpenSDK's BaseReq (the WeChat SDK is not served): the request type that
 * IWXAPI.sendReq takes. This stand-in SDK always answers unpaid (see WXAPIFactory.paid).
 * Only what cl.dorvoria.jy.util.PayUtils uses is here.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}

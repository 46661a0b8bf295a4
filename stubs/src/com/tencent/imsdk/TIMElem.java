/*
 * Stand-in for Tencent IM SDK's TIMElem (the served AAR needs its native library and Tencent's
 * service): the base of the parts a TIMMessage is made of.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
}

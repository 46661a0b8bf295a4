/*
 * Stand-in for Tencent IM SDK's TIMElem: the base of the parts a TIMMessage is made of.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
}

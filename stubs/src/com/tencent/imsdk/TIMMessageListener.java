/*
 * Stand-in for Tencent IM SDK's TIMMessageListener: told each incoming batch; returning true stops its delivery.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}

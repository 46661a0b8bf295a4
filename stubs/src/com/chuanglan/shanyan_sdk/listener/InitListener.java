/*
 * Stand-in for the ShanYan one-key log-in SDK's InitListener: told how OneKeyLoginManager.init went.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

/*
 * Stand-in for the ShanYan one-key log-in SDK's InitListener (the vendor's AAR has no Maven
 * coordinates and its service is not rebuilt): told how OneKeyLoginManager.init went.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

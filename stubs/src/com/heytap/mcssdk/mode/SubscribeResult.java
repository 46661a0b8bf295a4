/*
 * Stand-in for OPPO push's SubscribeResult: an entry of the lists PushCallback gets; the app reads none of it.
 */
package com.heytap.mcssdk.mode;

public class SubscribeResult {
}

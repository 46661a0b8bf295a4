/*
 * Stand-in for OPPO push's SubscribeResult (OPPO's push SDK is not served and its service is not
 * rebuilt): an entry of the alias, account and tag lists PushCallback gets; the app reads none of
 * it.
 */
package com.heytap.mcssdk.mode;

public class SubscribeResult {
}

/*
 * Stand-in for vivo push's VivoPushException (vivo's push SDK is not served and its service is not
 * rebuilt): the checked exception PushClient.initialize declares.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    private static final long serialVersionUID = 1L;
}

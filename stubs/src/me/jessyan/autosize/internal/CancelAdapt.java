/*
 * Stand-in for AndroidAutoSize's CancelAdapt (AutoSize is not served): marks an activity that is
 * not adapted to screen size. Nothing in this build adapts screen sizes, so it is only the type.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

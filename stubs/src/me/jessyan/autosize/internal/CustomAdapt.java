/*
 * Stand-in for AndroidAutoSize's CustomAdapt (AutoSize is not served): an activity that sets its
 * own screen-size adaptation. Nothing in this build adapts screen sizes, so it is only the type.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

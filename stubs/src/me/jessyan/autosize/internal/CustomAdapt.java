/*
 * Stand-in for AndroidAutoSize's CustomAdapt (not served): only the type, as nothing here adapts screen sizes.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

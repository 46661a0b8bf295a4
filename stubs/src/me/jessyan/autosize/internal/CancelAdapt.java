/*
 * Stand-in for AndroidAutoSize's CancelAdapt (not served): only the type, as nothing here adapts screen sizes.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

/*
 * Stand-in for the picker fork com.drkso.dynamic's GlideEngine: the system picker draws its own thumbnails.
 */
package com.drkso.dynamic.engine.impl;

public class GlideEngine {
}

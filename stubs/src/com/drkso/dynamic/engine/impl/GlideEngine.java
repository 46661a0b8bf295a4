/*
 * Stand-in for the picker fork com.drkso.dynamic's GlideEngine (the fork, a Matisse-style picker,
 * is not served): the image loader handed to the picker. The system picker that the stand-in
 * starts draws its own thumbnails, so it loads nothing.
 */
package com.drkso.dynamic.engine.impl;

public class GlideEngine {
}

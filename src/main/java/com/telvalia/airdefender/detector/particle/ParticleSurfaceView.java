/*
 * Sets up a GL surface for OpenGL ES 2.0 that draws above other views on a transparent background.
 * It uses an RGBA 8-8-8-8 config with a 16-bit depth buffer and no stencil, and keeps the screen
 * on while shown.
 */
package com.telvalia.airdefender.detector.particle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class ParticleSurfaceView extends GLSurfaceView {

    public ParticleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setEGLContextClientVersion(2);

        setZOrderOnTop(true);
        setKeepScreenOn(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
}

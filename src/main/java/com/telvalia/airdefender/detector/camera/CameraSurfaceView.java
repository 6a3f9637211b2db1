/*
 * Ties a camera preview to this view's surface lifecycle. The camera opens when the surface is
 * created, the preview starts on a size change while none is running, and the camera stops when
 * the surface is destroyed, with CameraHelper holding the camera state between these callbacks.
 */
package com.telvalia.airdefender.detector.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

    private CameraHelper cameraHelper;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraHelper = new CameraHelper();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraHelper.openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The isPreviewing check stops later size changes from restarting a preview that is
        // already running.
        if (!cameraHelper.isPreviewing()){
            cameraHelper.startPreview(holder, 1.33f, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraHelper.stopCamera();
    }
}

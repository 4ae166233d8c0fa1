/*
 * Shows the camera's live preview on a surface view that registers itself as its holder's
 * callback. When the surface is created, it opens the camera and binds it to the holder. On each
 * size or format change, it restarts the preview. When the surface is destroyed, it releases the
 * camera.
 */
package it.zalrotia.mylib.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Live preview of the back camera, behind the augmented reality layers. The camera is opened
 * when the surface appears and released when it goes.
 */
@SuppressWarnings("deprecation")
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraSurface(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when the device has no back camera, and the preview then
            // stays blank.
            camera = Camera.open();
            if (camera == null)
                return;
            // In portrait the preview is rotated by 90 degrees so that it appears upright.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.e("CameraSurface", "Camera not available", e);
            // Frees a camera that opened but could not be bound, so it is not left held.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null)
            return;
        // Android calls surfaceChanged after surfaceCreated, so this is where the preview first
        // starts; stopping it first lets a restart pick up the new size.
        camera.stopPreview();
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that a later release or surface change does nothing.
            camera = null;
        }
    }
}

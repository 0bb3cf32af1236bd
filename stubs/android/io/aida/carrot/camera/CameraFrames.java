package io.aida.carrot.camera;

import android.graphics.Bitmap;

/**
 * Stand-in for the device camera's preview (there is no camera here). While open, every frame
 * handed to deliver goes to the callback; closed, frames are dropped.
 */
public class CameraFrames {
    private static FrameCallback callback;

    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    public static void open(FrameCallback frameCallback) {
        callback = frameCallback;
    }

    public static void close() {
        callback = null;
    }

    public static void deliver(Bitmap frame) {
        if (callback != null) {
            callback.onFrame(frame);
        }
    }
}

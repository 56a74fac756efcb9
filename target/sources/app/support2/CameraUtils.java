package app.support2;

import android.hardware.Camera;

public final class CameraUtils {
    // Returns the orientation of the first camera with the given facing, or 90 if there is none.
    public static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        int resultId = -1;
        
        for (int i = 0; i < numberOfCameras; ++i) {
            Camera.getCameraInfo(i, info);
            // cameraId is compared with facing, not an index, so pass CAMERA_FACING_BACK or
            // CAMERA_FACING_FRONT.
            if (info.facing == cameraId) {
                resultId = i;
                break;
            }
        }
        
        // info still holds the matched camera because the loop breaks right after filling it.
        return resultId >= 0 ? info.orientation : 90;
    }
}

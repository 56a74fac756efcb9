/*
 * Carries a face limit in a Runnable so the caller can choose the thread that runs it; run logs
 * the value, then passes it unchanged to the FaceUnity native call.
 */
package app.faceunity;

import android.util.Log;

import com.faceunity.wrapper.faceunity;

public final class MaxFacesTask implements Runnable {
    public final int maxFaces;

    public MaxFacesTask(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    @Override
    public final void run() {
        Log.d("o0OO000", "setMaxFaces() called with: maxFaces = [" + maxFaces + "]");
        faceunity.fuSetMaxFaces(maxFaces);
    }
}

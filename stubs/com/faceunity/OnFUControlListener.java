// Stand-in for FaceUnity's Nama SDK (com.faceunity, no registry serves it: it ships as nama.jar with the
// native libnama.so/libfuai.so and a licence file): what the beauty control panel tells the renderer
// when the user moves a beauty slider (levels 0..1).
package com.faceunity;

public interface OnFUControlListener {
    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onRedLevelSelected(float level);

    void onEyeEnlargeSelected(float level);

    void onCheekThinningSelected(float level);
}

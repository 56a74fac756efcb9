// Stand-in for FaceUnity's Nama SDK (com.faceunity, no registry serves it: it ships as nama.jar with the
// native libnama.so/libfuai.so, a licence file and a demo UI module): the beauty levels currently chosen
// (0..1), shared by the control panel and the renderers; saved levels are read back on the next run.
package com.faceunity.entity;

import com.blankj.utilcode.util.SPUtils;

public class BeautyParameterModel {
    private static final String STORE = "faceunity_beauty";

    /** 磨皮 (skin smoothing). */
    public static float sBlurLevel = stored("blur_level", 0.7f);
    /** 美白 (whitening). */
    public static float sColorLevel = stored("color_level", 0.3f);
    /** 红润 (rosy). */
    public static float sRedLevel = stored("red_level", 0.3f);
    /** 大眼 (bigger eyes). */
    public static float sEyeEnlarging = stored("eye_enlarging", 0.4f);
    /** 瘦脸 (thinner cheeks). */
    public static float sCheekThinning = stored("cheek_thinning", 0f);

    /** Keeps the current levels for the next runs. */
    public static void saveParams() {
        SPUtils store = SPUtils.getInstance(STORE);
        store.put("blur_level", sBlurLevel);
        store.put("color_level", sColorLevel);
        store.put("red_level", sRedLevel);
        store.put("eye_enlarging", sEyeEnlarging);
        store.put("cheek_thinning", sCheekThinning);
    }

    private static float stored(String key, float defaultLevel) {
        return SPUtils.getInstance(STORE).getFloat(key, defaultLevel);
    }
}

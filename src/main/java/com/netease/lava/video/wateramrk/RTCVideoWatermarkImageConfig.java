/*
 * Holds the settings for an image watermark as public fields filled by one constructor: opacity,
 * size, offset from the video's top-left corner, the image file list, frame rate and looping. The
 * fields stay public and mutable. Each getter marked @CalledByNative returns its field unchanged
 * for native code to read, so native code sees whatever value a field holds at the time of that
 * read. toString lists all eight fields for logging.
 */
package com.netease.lava.video.wateramrk;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.util.ArrayList;

/**
 * <p>
 * 视频图片水印参数
 * </p>
 */
@Keep
public class RTCVideoWatermarkImageConfig {
    /**
     * alpha 值
     */
    public float wmAlpha;
    /**
     * 图片宽
     */
    public int wmWidth;
    /**
     * 图片高
     */
    public int wmHeight;

    /**
     * 水印图片相对于视频左上角的左偏移
     */
    public int offsetX;

    /**
     * 水印图片相对于视频左上角的上偏移
     */
    public int offsetY;

    /**
     * 图片的文件路径
     */
    public ArrayList<String> imagePaths;

    /**
     * 帧率
     */
    public int fps;

    /**
     * true：重复播放
     * false：只播放一次
     */
    public boolean loop;

    /**
     * @param wmAlpha ：alpha 值
     * @param wmWidth： 图片宽
     * @param wmHeight ：图片高
     * @param offsetX： 图片相对左上角左偏移量
     * @param offsetY： 图片相对左上角上偏移量
     * @param imagePaths： 文件路径
     * @param fps： 帧率
     * @param loop： 是否无限循环   true 重复播放 false 只播放一次
     */
    public RTCVideoWatermarkImageConfig(float wmAlpha, int wmWidth, int wmHeight, int offsetX, int offsetY, ArrayList<String> imagePaths, int fps, boolean loop) {
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Stores the caller's list reference rather than a copy, so adding or removing paths in
        // that list later changes what imagePaths() hands to native code.
        this.imagePaths = imagePaths;
        this.fps = fps;
        this.loop = loop;
    }
    @Keep
    @CalledByNative
    public int fps() {
        return fps;
    }
    @Keep
    @CalledByNative
    public  ArrayList<String> imagePaths() {
        // Returns that same shared list, and returns null if the constructor was given null.
        return imagePaths;
    }
    @Keep
    @CalledByNative
    public boolean loop() {
        return loop;
    }
    @Keep
    @CalledByNative
    public int offsetX() {
        return offsetX;
    }
    @Keep
    @CalledByNative
    public int offsetY() {
        return offsetY;
    }

    @Keep
    @CalledByNative
    public float wmAlpha() {
        return wmAlpha;
    }
    @Keep
    @CalledByNative
    public int wmHeight() {
        return wmHeight;
    }
    @Keep
    @CalledByNative
    public int wmWidth() {
        return wmWidth;
    }
    @Override
    public String toString() {
        return "RTCVideoWatermarkImageConfig{" +
                "wmAlpha=" + wmAlpha +
                ", wmWidth=" + wmWidth +
                ", wmHeight=" + wmHeight +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                ", imagePaths=" + imagePaths +
                ", fps=" + fps +
                ", loop=" + loop +
                '}';
    }
}

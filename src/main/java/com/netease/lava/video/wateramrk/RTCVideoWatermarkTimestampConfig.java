/*
 * Holds the settings for a timestamp watermark: the same font, color, opacity, size and offset
 * values as the text watermark, but with no content field. Colors arrive as int and are stored as
 * long through CommonUtils.intToUnsignedLong, and each getter marked @CalledByNative returns its
 * field exactly as stored. The one constructor sets all nine fields, so the initial values on the
 * declarations never outlast construction.
 */
package com.netease.lava.video.wateramrk;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;
import com.netease.lava.base.util.CommonUtils;

@Keep
public class RTCVideoWatermarkTimestampConfig {
    public String fontPath; //字体文件路径
    public long fontColor = 0xFFFFFFFF;//字体颜色
    public int fontSize = 0x0000000A;      //字体大小
    public long wmColor = 0x88000000;
    public float wmAlpha = 1.0f;
    public int wmWidth;
    public int wmHeight;
    public int offsetX = 0;
    public int offsetY = 0;

    public RTCVideoWatermarkTimestampConfig(String fontPath,
                                             int fontColor,      //字体颜色
                                             int fontSize,       //字体大小
                                             int wmColor,
                                             float wmAlpha,
                                             int wmWidth,
                                             int wmHeight,
                                             int offsetX,
                                             int offsetY) {

        this.fontPath = fontPath;
        // Converts the int color argument to the long form kept in fontColor, and fontColor()
        // later returns this converted value.
        this.fontColor = CommonUtils.intToUnsignedLong(fontColor);
        this.fontSize = fontSize;
        // The background color goes through the same int-to-long conversion, and wmColor() returns
        // the converted value.
        this.wmColor = CommonUtils.intToUnsignedLong(wmColor);
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Keep
    @CalledByNative
    public long fontColor() {
        return fontColor;
    }
    @Keep
    @CalledByNative
    public String fontPath() {
        return fontPath;
    }
    @Keep
    @CalledByNative
    public int fontSize() {
        return fontSize;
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
    public long wmColor() {
        return wmColor;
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
        // The output starts with a label that differs from this class name, so searching logs by
        // the class name will not find these entries.
        return "NERtcVideoWatermarkTimestampConfig{" +
                "fontPath='" + fontPath + '\'' +
                ", fontColor=" + fontColor +
                ", fontSize=" + fontSize +
                ", wmColor=" + wmColor +
                ", wmAlpha=" + wmAlpha +
                ", wmWidth=" + wmWidth +
                ", wmHeight=" + wmHeight +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                '}';
    }

}

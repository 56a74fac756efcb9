/*
 * Holds the settings for a text watermark and exposes each one through a getter marked
 * @CalledByNative for native code: the text, font file, font color and size, opacity, background
 * color, box size and offset. Colors arrive as int in the constructor and are kept as long, so
 * fontColor() and wmColor() return long while the other getters return their field's own type. The
 * single constructor assigns all ten fields, so the values written on the field declarations never
 * survive construction.
 */
package com.netease.lava.video.wateramrk;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;
import com.netease.lava.base.util.CommonUtils;

@Keep
public class RTCVideoWatermarkTextConfig {

    public String content;
    public String fontPath;//字体文件路径
    public long fontColor = 0xFFFFFFFF; //字体颜色
    public int fontSize = 0x0000000A;
    public float wmAlpha = 1.0f;
    public int wmWidth;
    public long wmColor = 0x88000000;
    public int wmHeight;
    public int offsetX = 0;
    public int offsetY = 0;

    public RTCVideoWatermarkTextConfig(String content,
                                        String fontPath ,//字体文件路径
                                        int fontColor  , //字体颜色
                                        int fontSize  ,
                                        float wmAlpha,
                                        int wmWidth,
                                        int wmColor,
                                        int wmHeight,
                                        int offsetX,
                                        int offsetY) {
        this.content = content;
        this.fontPath = fontPath;
        // Widens the int color argument through CommonUtils.intToUnsignedLong before storing it.
        // fontColor() returns this converted long, so anything reading the field gets the
        // converted form, not the raw int argument.
        this.fontColor = CommonUtils.intToUnsignedLong(fontColor);
        this.fontSize = fontSize;
        this.wmAlpha = wmAlpha;
        this.wmWidth = wmWidth;
        // The background color goes through the same int-to-long conversion as fontColor, and
        // wmColor() returns the converted value.
        this.wmColor = CommonUtils.intToUnsignedLong(wmColor);
        this.wmHeight = wmHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    @Keep
    @CalledByNative
    public String content() {
        return this.content;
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
        // the class name will not find these lines.
        return "NERtcVideoWatermarkTextConfig{" +
                "content='" + content + '\'' +
                ", fontPath='" + fontPath + '\'' +
                ", fontColor=" + fontColor +
                ", fontSize=" + fontSize +
                ", wmAlpha=" + wmAlpha +
                ", wmWidth=" + wmWidth +
                ", wmColor=" + wmColor +
                ", wmHeight=" + wmHeight +
                ", offsetX=" + offsetX +
                ", offsetY=" + offsetY +
                '}';
    }
}

/*
 * Holds virtual background settings: a source type, a color, a source string and a blur degree.
 * The fields are public, and native code uses the annotated getters and setters to reach them.
 * toString renders all four for logging.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCVirtualBackgroundSource {
	public int backgroundSourceType;
	public int color;
	/**
	 * Stays null until set; toString then prints it quoted, as 'null'.
	 */
	public String source = null;
	public int blur_degree;

	@CalledByNative
    @Keep
    public int getBackgroundSourceType() {
		return backgroundSourceType;
	}

	@CalledByNative
    @Keep
    public int getBlurDegree() {
		return blur_degree;
	}

	@CalledByNative
    @Keep
    public int getColor() {
		return color;
	}

	@CalledByNative
    @Keep
    public String getSource() {
		return source;
	}

	@CalledByNative
    @Keep
    public void setBackgroundSourceType(int backgroundSourceType) {
		this.backgroundSourceType = backgroundSourceType;
	}

	@CalledByNative
    @Keep
    public void setBlurDegree(int blur_degree) {
		this.blur_degree = blur_degree;
	}

	@CalledByNative
    @Keep
    public void setColor(int color) {
		this.color = color;
	}

	@CalledByNative
    @Keep
    public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String toString() {
		// For a default instance this produces RTCVirtualBackgroundSource{backgroundSourceType=0,
		// color=0, source='null', blur_degree=0}.
		final StringBuilder sb = new StringBuilder("RTCVirtualBackgroundSource{");
		sb.append("backgroundSourceType=").append(backgroundSourceType);
		sb.append(", color=").append(color);
		sb.append(", source='").append(source).append('\'');
		sb.append(", blur_degree=").append(blur_degree);
		sb.append('}');
		return sb.toString();
	}
}

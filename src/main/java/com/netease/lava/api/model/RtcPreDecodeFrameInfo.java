/*
 * Carries one frame's payload and metadata from native code before decoding: the buffer and its
 * length, uid, stream flag, timestamp, codec, plus video size and key-frame flag or audio
 * channels, sample rate, per-time and toc. Instances are pooled through a static RTCMemoryPool
 * created with 3 and an RTCPoolImpl. obtain() and release() delegate to that pool, and the
 * callback either constructs a new object or clears one coming back.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class RtcPreDecodeFrameInfo {
	/**
	 * 100 is the starting value here, and the pool callback restores it on release.
	 */
	public int mediaType = 100;
	public ByteBuffer data;
	public int length;

	public long uid;
	public boolean isMainStream;

	public long timestamp;

	public int width;
	public int height;
	public boolean isKeyFrame;

	public int channels;
	public int sampleRate;
	public long perTime;
	public int toc;

	public String codec;

	/**
	 * Raw construction needs the rawtypes and unchecked suppressions to assign to the generic
	 * field.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private static final RTCMemoryPool<RtcPreDecodeFrameInfo> mPool =
			new RTCMemoryPool(3, new RTCPoolImpl());

	@CalledByNative
    @Keep
    public static RtcPreDecodeFrameInfo obtain() {
		RtcPreDecodeFrameInfo ret = mPool.obtain();
		return ret;
	}

	@CalledByNative
    @Keep
    public static void release(RtcPreDecodeFrameInfo obj) {
		mPool.release(obj);
	}

	@CalledByNative
    @Keep
    public void setAudioInfo(int channels, int sampleRate, long perTime, int toc) {
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.perTime = perTime;
		this.toc = toc;	}

	@CalledByNative
    @Keep
    public void setCodec(String codec) {
		this.codec = codec;
	}

	@CalledByNative
    @Keep
    public void setData(ByteBuffer data) {
		this.data = data;
	}

	@CalledByNative
    @Keep
    public void setLength(int length) {
		this.length = length;
	}

	@CalledByNative
    @Keep
    public void setMainStream(boolean mainStream) {
		isMainStream = mainStream;
	}

	@CalledByNative
    @Keep
    public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	@CalledByNative
    @Keep
    public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@CalledByNative
    @Keep
    public void setUid(long uid) {
		this.uid = uid;
	}

	@CalledByNative
    @Keep
    public void setVideoInfo(int width, int height, boolean isKeyFrame) {
		this.width = width;
		this.height = height;
		this.isKeyFrame = isKeyFrame;
	}

	public static class RTCPoolImpl implements RTCMemoryPool.OnPoolCallback<RtcPreDecodeFrameInfo> {

		@Override
		public void onObjectBackToPool(RtcPreDecodeFrameInfo obj) {
			// Only data, mediaType, uid and the video and audio fields are cleared; codec, length,
			// timestamp and isMainStream keep their previous values on a returned object.
			obj.data = null;
			obj.mediaType = 100;
			obj.uid = 0;
			obj.setVideoInfo(0, 0, false);
			obj.setAudioInfo(0, 0, 0, 0);
		}

		@Override
		public RtcPreDecodeFrameInfo onObjectObtain() {
			return new RtcPreDecodeFrameInfo();
		}

		/**
		 * The private constructor limits creation to this class, where the pool field builds the
		 * only instance.
		 */
		private RTCPoolImpl() {
		}
	}
}

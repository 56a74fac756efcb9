/*
 * Native code fills and reads this event record through its annotated getters and setters. The
 * private constructor means instances come from obtain(), which reuses an object from a small
 * static pool of soft references when one is still alive, and otherwise allocates. Either way,
 * obtain() clears all three fields before returning.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

public class RTCEventData {
	private static final int MAX_CACHE_SIZE = 2;
	/**
	 * Soft references let the garbage collector reclaim pooled objects under memory pressure;
	 * MAX_CACHE_SIZE is only the deque's initial capacity here.
	 */
	private static Queue<SoftReference<RTCEventData>> mPool = new ArrayDeque<> (MAX_CACHE_SIZE);
	private static final Object mPoolSync = new Object ();
	private String data;
	private int popResult;
	private long timestamp;

	private RTCEventData() {

	}

	@CalledByNative
    @Keep
    public static RTCEventData obtain() {
	    // Locking on mPoolSync serialises pool access across threads.
	    synchronized (mPoolSync) {
	        RTCEventData ret = null;
			if (mPool.size() > 0) {
				SoftReference<RTCEventData> ref = mPool.poll();
				// get() returns null if the object was collected, which the null check below turns
				// into a fresh allocation.
				ret = ref.get();
			}

			if (ret == null){
				ret = new RTCEventData();
			}

			ret.reset();

			return ret;
        }
    }

	private void reset() {
		popResult = 0;
		data = null;
		timestamp = 0;
	}


	@CalledByNative
    @Keep
    public String getData() {
		return data;
	}

	@CalledByNative
    @Keep
    public int getPopResult() {
		return popResult;
	}

	@CalledByNative
    @Keep
    public long getTimestamp() {
		return timestamp;
	}

	@CalledByNative
    @Keep
    public void setData(String data) {
		this.data = data;
	}

	@CalledByNative
    @Keep
    public void setPopResult(int popResult) {
		this.popResult = popResult;
	}

	@CalledByNative
    @Keep
    public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}

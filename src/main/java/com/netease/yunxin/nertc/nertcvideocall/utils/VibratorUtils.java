/*
 * Wraps the system vibrator service in static helpers. The service is looked up from the
 * application context on first use and cached. vibrate plays a pattern tagged as a notification
 * sound, vibrateContinued loops a fixed pattern through it, and cancelVibrate stops whatever is
 * playing.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

public class VibratorUtils {

    private static Vibrator vibrator;

    private VibratorUtils() {
    }

    private static Vibrator getVibrator() {
        if (vibrator == null) {
            // Looked up lazily; if the lookup returns null, it is retried on the next call.
            vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /**
     * 开启震动
     */
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            // repeat is the index in pattern where looping restarts: -1 plays once, and 0 loops
            // from the start.
            vibrator.vibrate(pattern, repeat, audioAttributes);
        } catch (Throwable throwable) {
            // 震动失败时忽略
        }
    }

    /**
     * 使用默认配置进行震动
     */
    public static void vibrateContinued() {
        // 先等待200ms，再震动500ms，循环执行
        vibrate(new long[]{200,500}, 0);
    }

    /**
     * 停止震动
     */
    public static void cancelVibrate() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        vibrator.cancel();
    }
}

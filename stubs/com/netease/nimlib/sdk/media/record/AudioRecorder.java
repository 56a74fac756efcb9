// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// records the microphone into a file under the cache directory with android.media.MediaRecorder,
// reporting to an IAudioRecordCallback; onRecordReachedMaxTime fires after maxDuration seconds.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    /** maxDuration is in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(recordType.getOutputFormat());
            recorder.setAudioEncoder(recordType.getAudioEncoder());
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            audioFile.delete();
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(audioFile, recordType);
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
    }

    /** Ends the recording: cancel drops the file (onRecordCancel), otherwise it is kept (onRecordSuccess). */
    public void completeRecord(boolean cancel) {
        end(!cancel, true);
    }

    /** Ends the recording once the time limit was reported; duration is that limit in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        end(isSuccess, false);
    }

    public void destroyAudioRecorder() {
        if (recorder != null) {
            release();
        }
        handler.removeCallbacks(maxTimeReached);
    }

    private void end(boolean keep, boolean cancelled) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(maxTimeReached);
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded
            stopped = false;
        }
        release();
        if (keep && stopped) {
            callback.onRecordSuccess(audioFile, length, recordType);
            return;
        }
        audioFile.delete();
        if (keep || !cancelled) {
            callback.onRecordFail();
        } else {
            callback.onRecordCancel();
        }
    }

    private void release() {
        recorder.release();
        recorder = null;
    }
}

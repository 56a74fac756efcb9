// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// plays one audio file or URL with android.media.MediaPlayer and reports to an OnPlayListener.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private static final long PROGRESS_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String filePath;
    private OnPlayListener listener;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer(Context context) {
        this(context, null, null);
    }

    public AudioPlayer(Context context, String filePath, OnPlayListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    public void setDataSource(String audioFile) {
        filePath = audioFile;
    }

    /** Starts from the beginning, stopping a playback that is going on. */
    public void start(int audioStreamType) {
        if (player != null) {
            stop();
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioStreamType(audioStreamType);
        mp.setOnPreparedListener(p -> {
            if (player != mp) {
                return;
            }
            if (listener != null) {
                listener.onPrepared();
            }
            mp.start();
            handler.post(progress);
        });
        mp.setOnCompletionListener(p -> {
            if (player != mp) {
                return;
            }
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (player == mp) {
                fail("MediaPlayer error " + what + "/" + extra);
            }
            return true;
        });
        try {
            mp.setDataSource(filePath);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(e.toString());
        }
    }

    /** Ends the playback; the listener hears onInterrupt. */
    public void stop() {
        if (player == null) {
            return;
        }
        release();
        if (listener != null) {
            listener.onInterrupt();
        }
    }

    /** True from start until the playback ends, fails or is stopped. */
    public boolean isPlaying() {
        return player != null;
    }

    private void fail(String error) {
        release();
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        MediaPlayer mp = player;
        player = null;
        mp.release();
    }
}

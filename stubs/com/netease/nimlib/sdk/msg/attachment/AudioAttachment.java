// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// the recorded file and length (milliseconds) of a voice message (MessageBuilder.createAudioMessage).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment implements MsgAttachment {
    private final String path;
    private final long duration;

    public AudioAttachment(File file, long duration) {
        this.path = file.getAbsolutePath();
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":\"" + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"dur\":" + duration + "}";
    }
}

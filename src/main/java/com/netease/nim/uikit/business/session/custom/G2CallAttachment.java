package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息通知-通话结果
 */

public class G2CallAttachment extends CustomAttachment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DURATION = "duration";

    /**
     * G2Type value of the call: "audio" or "video".
     */
    public String type = "";
    /**
     * 1 finished, 2 cancelled, 3 rejected, 4 not answered, 5 busy, 6 balance too low.
     */
    public int status;
    /**
     * Call length in seconds; only status 1 shows it.
     */
    public long duration;

    public G2CallAttachment() {
        super(CustomAttachmentType.G2CALL);
    }

    public G2CallAttachment(String type, int status, long duration) {
        super(CustomAttachmentType.G2CALL);
        this.type = type;
        this.status = status;
        this.duration = duration;
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing type stays "", which the view holder shows as a video call.
        if (data.getString(KEY_TYPE) != null) {
            this.type = data.getString(KEY_TYPE);
        }
        this.status = data.getIntValue(KEY_STATUS);
        this.duration = data.getLongValue(KEY_DURATION);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TYPE, this.type);
        data.put(KEY_STATUS, this.status);
        data.put(KEY_DURATION, this.duration);
        return data;
    }
}

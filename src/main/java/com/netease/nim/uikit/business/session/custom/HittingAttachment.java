/*
 * Carries a prompt message made of its text and a charged flag. The flag defaults to true and
 * stays true when the incoming data has no charged key.
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 心动提示
 */

public class HittingAttachment extends CustomAttachment {

    private static final String KEY_TEXT = "text";
    private static final String KEY_CHARGED = "charged";

    public String content; // 提示内容
    public Boolean charged = true; // 是否扣款

    public HittingAttachment() {
        super(CustomAttachmentType.HITTING);
    }

    public HittingAttachment(String content) {
        super(CustomAttachmentType.HITTING);
        this.content = content;
    }

    @Override
    public void parseData(JSONObject data) {
        // Any error here is swallowed. Because content is assigned first, a charged value that
        // fails to read leaves content updated and charged unchanged.
        try {
            this.content = data.getString(KEY_TEXT);
            if (data.containsKey(KEY_CHARGED)) {
                this.charged = data.getBoolean(KEY_CHARGED);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TEXT, this.content);
        data.put(KEY_CHARGED, this.charged);
        return data;
    }
}

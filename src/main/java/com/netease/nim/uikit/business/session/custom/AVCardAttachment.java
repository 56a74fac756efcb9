package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息通知-音视频名片
 */
public class AVCardAttachment extends CustomAttachment {

    public AVCardAttachment() {
        super(CustomAttachmentType.AVCARD);
    }

    /**
     * The card carries no fields: it packs an empty object and parsing reads nothing.
     */
    @Override
    public JSONObject packData() {
        return new JSONObject();
    }

    @Override
    public void parseData(JSONObject data) {

    }
}

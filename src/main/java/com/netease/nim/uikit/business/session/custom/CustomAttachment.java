/*
 * Base class for custom attachments. Each subclass fixes its type number in the constructor and
 * supplies parseData and packData. toJson wraps the result of packData in the type envelope from
 * CustomAttachParser and ignores the send flag.
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类
 */

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();

}

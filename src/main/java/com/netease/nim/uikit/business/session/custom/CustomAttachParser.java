/*
 * Converts custom message attachments to and from a JSON envelope that holds an integer type plus
 * the payload stored as a JSON string. parse reads the type, creates the matching CustomAttachment
 * subclass and hands it the decoded payload. packData, which CustomAttachment.toJson also uses,
 * builds the envelope. For example, packData(1, {"id":"7"}) gives type 1 with a data string of
 * {"id":"7"}, and parse turns that back into a GiftAttachment with id "7".
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            // The payload is stored as a string rather than a nested object, so it has to be
            // parsed a second time.
            JSONObject data = JSON.parseObject(object.getString(KEY_DATA));
            switch (type) {
                case CustomAttachmentType.G2CALL:
                    attachment = new G2CallAttachment();
                    break;
                case CustomAttachmentType.AVCARD:
                    attachment = new AVCardAttachment();
                    break;
                case CustomAttachmentType.GIFT:
                    attachment = new GiftAttachment();
                    break;
                case CustomAttachmentType.HITTING:
                    attachment = new HittingAttachment();
                    break;
                case CustomAttachmentType.WECHAT_INVITE:
                    attachment = new WechatInviteAttachment();
                    break;
                case CustomAttachmentType.STOP_SINGLE_CERT:
                    attachment = new StopSingleCertAttachment();
                    break;
                // An unknown type number leaves attachment null, and null is returned.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // Any failure becomes a null result instead of an exception. Examples are malformed
            // JSON, or a missing type key whose null Integer fails to unbox to int.
            attachment = null;

        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data.toJSONString());
        }
        return object.toJSONString();
    }
}

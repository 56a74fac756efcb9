/*
 * Attachment with no payload: it packs to an empty JSON object and ignores whatever data it is
 * given.
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;

public class WechatInviteAttachment extends CustomAttachment {

    public WechatInviteAttachment(){
        super(5);
    }
    @Override
    public JSONObject packData() {
        return new JSONObject();
    }

    @Override
    public void parseData(JSONObject jsonObject) {

    }

}

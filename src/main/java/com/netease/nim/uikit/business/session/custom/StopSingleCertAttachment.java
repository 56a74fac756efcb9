/*
 * Attachment carrying a single paid flag, true by default, written to and read from JSON under the
 * key paid.
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;

public class StopSingleCertAttachment extends CustomAttachment {
    private static final String KEY_PAID = "paid";
    public Boolean paid = true;
    public StopSingleCertAttachment(){
        super(6);
    }
    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_PAID, paid);
        return data;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // Any failure while reading is swallowed and leaves paid at its previous value.
        try {
            paid = jsonObject.getBoolean(KEY_PAID);
        } catch (Throwable e) {
        }
    }

}

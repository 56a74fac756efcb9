/*
 * Carries a gift message: an id, an icon URL, a title, two descriptions and two animation URLs,
 * read from and written to JSON under fixed snake_case keys. CustomAttachParser uses the
 * no-argument constructor and then calls parseData. The Gift constructor builds an outgoing
 * message.
 */
package com.netease.nim.uikit.business.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.zalmeza.sanaig.library.model.Gift;

/**
 * 礼物自定义消息
 */

public class GiftAttachment extends CustomAttachment {

    private static final String KEY_ID = "id";
    private static final String KEY_ICON_URL = "icon_url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "description";
    private static final String KEY_RECEIVE_DESC = "received_description";
    private static final String KEY_SVGA_URL = "svga_url";
    private static final String KEY_VAP_URL = "vap_url";

    public String id;
    public String iconUrl;
    public String title;
    public String description;
    public String receivedDescription;
    public String svgaUrl;
    public String vapUrl;

    public GiftAttachment() {
        super(CustomAttachmentType.GIFT);
    }

    public GiftAttachment(Gift gift, String userName) {
        super(CustomAttachmentType.GIFT);
        this.id = gift.getId();
        this.iconUrl = gift.getIconUrl();
        // The title embeds the recipient's name. For example, userName "u1" with gift title "rose"
        // gives "送@u1 rose". receivedDescription starts out empty.
        this.title = "送@" + userName + " " + gift.getTitle();
        this.description = gift.getDescription();
        this.receivedDescription = "";
        this.svgaUrl = gift.getSvgaUrl();
        this.vapUrl = gift.getVapUrl();
    }

    @Override
    public void parseData(JSONObject data) {
        this.id = data.getString(KEY_ID);
        this.iconUrl = data.getString(KEY_ICON_URL);
        this.title = data.getString(KEY_TITLE);
        this.description = data.getString(KEY_DESC);
        this.receivedDescription = data.getString(KEY_RECEIVE_DESC);
        this.svgaUrl = data.getString(KEY_SVGA_URL);
        // A missing svga_url or vap_url becomes an empty string, so these two fields are never
        // null after parsing. The other five fields can still be null.
        if (this.svgaUrl == null) {
            this.svgaUrl = "";
        }
        this.vapUrl = data.getString(KEY_VAP_URL);
        if (this.vapUrl == null) {
            this.vapUrl = "";
        }
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        // Writes the same seven keys that parseData reads, so parseData can read back each field
        // written here.
        data.put(KEY_ID, this.id);
        data.put(KEY_ICON_URL, this.iconUrl);
        data.put(KEY_TITLE, this.title);
        data.put(KEY_DESC, this.description);
        data.put(KEY_RECEIVE_DESC, this.receivedDescription);
        data.put(KEY_SVGA_URL, this.svgaUrl);
        data.put(KEY_VAP_URL, this.vapUrl);
        return data;
    }
}

/*
 * Text-message holder that shows the text from a HittingAttachment. Only for a received, charged
 * message viewed by a female session user, it adds a red-pack icon, which switches to the unable
 * image when the message's local extension has red_pack_unable set to true.
 */
package com.netease.nim.uikit.business.session.custom;

import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zalmeza.sanaig.library.model.Gender;

import app.session.UserSession;

public class MsgViewHolderHitting extends MsgViewHolderText {

    public MsgViewHolderHitting(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        HittingAttachment attachment = (HittingAttachment) message.getAttachment();
        if (isReceivedMessage() && UserSession.INSTANCE.getGender() == Gender.FEMALE && attachment.charged) {
            // Defaults to the active icon when there is no local extension or no red_pack_unable
            // key.
            Boolean unable = false;
            if (message.getLocalExtension() != null && message.getLocalExtension().containsKey("red_pack_unable")) {
                unable = (Boolean)message.getLocalExtension().get("red_pack_unable");
            }

            if (unable) {
                attachImageView.setImageResource(R.drawable.ic_red_pack_unable);
            } else {
                attachImageView.setImageResource(R.drawable.ic_red_pack);
            }
            attachImageView.setVisibility(View.VISIBLE);
        } else {
            // Hidden in every other case, so a reused holder never keeps a previous message's
            // icon.
            attachImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDisplayText() {
        // Falls back to the plain message content when the attachment is null or of another type.
        if (message.getAttachment() instanceof HittingAttachment) {
            HittingAttachment attachment = (HittingAttachment) message.getAttachment();
            return attachment.content;
        } else {
            return message.getContent();
        }
    }
}

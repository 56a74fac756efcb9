/*
 * Renders a gift message in the chat list. It looks up the bubble's views once, then on every bind
 * mirrors their layout by message direction, fills the texts from the GiftAttachment and loads its
 * icon with Glide. Received gifts show the received description and a return-gift hint; sent gifts
 * show the sender description and a send-again hint. Clicks go to the adapter's event listener
 * when one is set. Because holders are reused, the direction-dependent layout is reapplied on
 * every bind rather than once at inflation.
 */
package com.netease.nim.uikit.business.session.custom;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义消息ViewHolder
 */

public class MsgViewHolderGift extends MsgViewHolderBase {

    private TextView giftTitle;
    private TextView giftSubTitle;
    private TextView giftHint;
    private ImageView giftImageView;
    private View containerView;
    private View titleContainerView;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_gift;
    }

    @Override
    public void inflateContentView() {
        // Looks up the views once; layoutByDirection and bindContentView use these fields, so they
        // must be set before either runs.
        containerView = findViewById(R.id.gift_container);
        titleContainerView = findViewById(R.id.gift_text_container);
        giftTitle = (TextView) findViewById(R.id.message_item_gift_title);
        giftSubTitle = (TextView) findViewById(R.id.message_item_gift_subtitle);
        giftHint = (TextView) findViewById(R.id.message_item_gift_hint);
        giftImageView = (ImageView) findViewById(R.id.message_item_gift_thumb);
    }

    @SuppressLint("RtlHardcoded")
    private void layoutByDirection() {
        if (isReceivedMessage()) {
            containerView.setBackgroundResource(R.drawable.ic_gift_receive_bubble);
            containerView.setPadding(ScreenUtil.dip2px(2), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
            setAlignParent(titleContainerView, RelativeLayout.ALIGN_PARENT_LEFT);
            setAlignParent(giftImageView, RelativeLayout.ALIGN_PARENT_RIGHT);
            setGravity(giftHint, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleContainerView.setPadding(ScreenUtil.dip2px(2), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
        } else {
            containerView.setBackgroundResource(R.drawable.ic_gift_send_bubble);
            containerView.setPadding(ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(2), ScreenUtil.dip2px(0));
            setAlignParent(giftImageView, RelativeLayout.ALIGN_PARENT_LEFT);
            setAlignRelative(titleContainerView, RelativeLayout.RIGHT_OF, giftImageView);
            setGravity(giftHint, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            titleContainerView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0), ScreenUtil.dip2px(0));
        }
    }

    private void setAlignParent(View view, int rule) {
        // Builds fresh params from only the width and height, so any rule or margin from the
        // previous bind is dropped before the new rule is added. Otherwise a stale
        // ALIGN_PARENT_LEFT would sit beside a new ALIGN_PARENT_RIGHT. The cast requires the
        // view's parent to be a RelativeLayout.
        LayoutParams rawLayoutParams = (LayoutParams) view.getLayoutParams();
        LayoutParams layoutParams = new LayoutParams(rawLayoutParams.width, rawLayoutParams.height);
        layoutParams.addRule(rule);
        view.setLayoutParams(layoutParams);
    }

    private void setAlignRelative(View view, int rule, View above) {
        LayoutParams rawLayoutParams = (LayoutParams) view.getLayoutParams();
        LayoutParams layoutParams = new LayoutParams(rawLayoutParams.width, rawLayoutParams.height);
        // With an anchor, the rule points at the anchor's id, so the anchor must have one; without
        // an anchor, the rule is added as a plain verb.
        if (above != null) {
            layoutParams.addRule(rule, above.getId());
        } else {
            layoutParams.addRule(rule);
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public int leftBackground() {
        // Returns 0 instead of a drawable id; the visible bubble is the background that
        // layoutByDirection sets on containerView.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void bindContentView() {
        layoutByDirection();
        // The cast assumes every message bound here carries a GiftAttachment.
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            giftSubTitle.setText(attachment.receivedDescription);
            giftHint.setText("回赠一个礼物");
        } else {
            giftSubTitle.setText(attachment.description);
            giftHint.setText("继续送礼物");
        }
        giftTitle.setText(attachment.title);
        // Glide shows the default image until the icon loads, then scales it with FitCenter to fit
        // the view without cropping.
        Glide.with(giftImageView).load(attachment.iconUrl)
                .placeholder(R.drawable.nim_default_img)
                .apply(new RequestOptions().transform(new FitCenter()))
                .into(giftImageView);
    }

    @Override
    public void onItemClick() {
        // The click is dropped silently when the adapter has no event listener.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener().onGiftMessageClick(message);
        }
    }
}

// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a tip message (e.g. a local notice) shown as small grey text in the middle of the chat.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

class MsgViewHolderTip extends MsgViewHolderText {
    MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        bodyTextView.setTextSize(12);
        bodyTextView.setTextColor(Color.GRAY);
    }
}
